/*
 * Binds the views of the activity_deposit_coin layout to typed final fields. inflate creates the
 * tree with no parent and hands its root to bind. bind resolves ten views by id in a fixed order
 * and either builds the instance or throws, naming the first view it could not find. Callers reach
 * the toolbar, title texts, chooser row and asset labels through the fields, and getRoot returns
 * the LinearLayout root. Unlike the other bindings in this package, it offers no inflate overload
 * that takes a parent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of activity_deposit_coin that ActivityResultObserver reaches.
 */
public final class ActivityDepositCoinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bindTipText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout rlChooseCoin;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAssetCode;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without their own cast.
   */
  @NonNull
  public final View viewBindGoogle;

  public ActivityDepositCoinBinding(@NonNull LinearLayout rootView, @NonNull TextView bindTipText,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout rlChooseCoin,
      @NonNull Toolbar toolBar, @NonNull TextView tvAssetCode, @NonNull TextView tvAssetName,
      @NonNull TextView tvClick, @NonNull TextView tvTitleCenter, @NonNull TextView tvTitleRight,
      @NonNull View viewBindGoogle) {
    this.rootView = rootView;
    this.bindTipText = bindTipText;
    this.contentLayout = contentLayout;
    this.rlChooseCoin = rlChooseCoin;
    this.toolBar = toolBar;
    this.tvAssetCode = tvAssetCode;
    this.tvAssetName = tvAssetName;
    this.tvClick = tvClick;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleRight = tvTitleRight;
    this.viewBindGoogle = viewBindGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout parameters from a container.
    // Adding it to a window or parent is left to the caller.
    return bind(inflater.inflate(R.layout.activity_deposit_coin, null, false));
  }

  @NonNull
  public static ActivityDepositCoinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The labeled block has one normal exit, the return at its end, and every break lands on the
    // throw. So bind never returns a binding with a null view field, and a null rootView also ends
    // at the throw path, because no lookup can succeed on it.
    missingId: {
      id = R.id.bind_tip_text;
      TextView bindTipText = ViewBindings.findChildViewById(rootView, id);
      if (bindTipText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_choose_coin;
      RelativeLayout rlChooseCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseCoin == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_asset_code;
      TextView tvAssetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetCode == null) {
        break missingId;
      }

      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tv_click;
      TextView tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tv_title_center;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.view_bind_google;
      // Lookups run in declaration order. If both tv_click and view_bind_google are absent, the
      // exception names tv_click, the earlier of the two.
      View viewBindGoogle = ViewBindings.findChildViewById(rootView, id);
      if (viewBindGoogle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityDepositCoinBinding((LinearLayout) rootView, bindTipText, contentLayout,
          rlChooseCoin, toolBar, tvAssetCode, tvAssetName, tvClick, tvTitleCenter, tvTitleRight,
          viewBindGoogle);
    }
    // getResourceName turns the int id into its package:type/entry string, for example one ending
    // in id/tv_asset_code, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
