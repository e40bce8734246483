package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.CheckGroupTradeButtons;

/**
 * Binding for the dialog_change_margin_cross layout. Every field is final and set once in the
 * constructor.
 */
public final class DialogChangeMarginCrossBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardErrorLayout;

  @NonNull
  public final CheckGroupTradeButtons ckCrossButtons;

  @NonNull
  public final MaterialButton mbtCancle;

  @NonNull
  public final MaterialButton mbtOk;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  public DialogChangeMarginCrossBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardErrorLayout, @NonNull CheckGroupTradeButtons ckCrossButtons,
      @NonNull MaterialButton mbtCancle, @NonNull MaterialButton mbtOk, @NonNull TextView tvError,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardErrorLayout = cardErrorLayout;
    this.ckCrossButtons = ckCrossButtons;
    this.mbtCancle = mbtCancle;
    this.mbtOk = mbtOk;
    this.tvError = tvError;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates the layout and binds its children. If a view is dropped or renamed in the XML, this
   * throws at inflate time rather than later when the view is first used.
   */
  @NonNull
  public static DialogChangeMarginCrossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params. The caller must add the
    // returned root to a container itself.
    View rootView = inflater.inflate(R.layout.dialog_change_margin_cross, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.ViewIds.card_error_layout;
      CardView cardErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardErrorLayout == null) {
        break missingId;
      }

      id = R.ViewIds.ck_cross_buttons;
      CheckGroupTradeButtons ckCrossButtons = ViewBindings.findChildViewById(rootView, id);
      if (ckCrossButtons == null) {
        break missingId;
      }

      id = R.ViewIds.mbt_cancle;
      MaterialButton mbtCancle = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancle == null) {
        break missingId;
      }

      id = R.ViewIds.mbt_ok;
      MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtOk == null) {
        break missingId;
      }

      id = R.ViewIds.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The line view must exist in the layout but is not kept in the binding. Removing it from
      // the XML still makes inflate throw.
      id = R.ViewIds.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new DialogChangeMarginCrossBinding((ConstraintLayout) rootView, cardErrorLayout,
          ckCrossButtons, mbtCancle, mbtOk, tvError, tvTips, tvTitle);
    }
    // This is reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
