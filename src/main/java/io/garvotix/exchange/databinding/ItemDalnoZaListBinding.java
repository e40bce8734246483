/*
 * Binds the item_dalno_za_list layout, whose LinearLayout root holds a CheckBox, an ImageView and
 * three TextViews. inflate creates the tree detached, attaches it to parent only when asked, and
 * finishes through bind. bind resolves cb_check, iv_logo, tv_amount, tv_asset_name and
 * tv_btc_value in that order. The first null stops the search and is named in a
 * NullPointerException, so a binding exists only with all five views present.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of item_dalno_za_list that DalnoZaAdapter reaches.
 */
public final class ItemDalnoZaListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvBtcValue;

  /**
   * Takes already-resolved views; callers outside bind must supply non-null children of rootView
   * themselves, since nothing here checks that.
   */
  public ItemDalnoZaListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull ImageView ivLogo, @NonNull TextView tvAmount, @NonNull TextView tvAssetName,
      @NonNull TextView tvBtcValue) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivLogo = ivLogo;
    this.tvAmount = tvAmount;
    this.tvAssetName = tvAssetName;
    this.tvBtcValue = tvBtcValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalnoZaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dalno_za_list, parent, false);
    // attachToParent true with a null parent fails at addView, so callers wanting attachment must
    // pass a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDalnoZaListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The labelled block is left either by the return at its end or by a break, which skips to the
    // error path with id still set to the failed lookup.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tv_btc_value;
      TextView tvBtcValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBtcValue == null) {
        break missingId;
      }

      return new ItemDalnoZaListBinding((LinearLayout) rootView, cbCheck, ivLogo, tvAmount,
          tvAssetName, tvBtcValue);
    }
    // For instance, a tree lacking tv_btc_value passes the first four checks and breaks on the
    // fifth, so the message names tv_btc_value's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
