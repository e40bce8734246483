/*
 * Gives typed access to ten child views of R.layout.fm_convert_result_layout. inflate creates the
 * tree, optionally adds it to a parent, then hands the root to bind. bind looks up each ID in a
 * fixed order and constructs the binding only if all of them are present; the first absent ID ends
 * the search with an exception naming it. The fields are final references into that one tree, and
 * the object holds nothing else.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fm_convert_result_layout that SwapSuccessFragment reaches.
 */
public final class FmConvertResultLayoutBinding implements ViewBinding {
  /**
   * Root handed to bind, cast to LinearLayout there; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConvertFromLogo;

  @NonNull
  public final ImageView ivReceiveLogo;

  /**
   * The view under ll_balance must be a LinearLayout or subclass, or bind fails at the assignment
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout llBalance;

  /**
   * When built through bind, every child field is non-null, since a null lookup exits before the
   * constructor.
   */
  @NonNull
  public final MaterialButton mbtDone;

  @NonNull
  public final MaterialButton mbtKeep;

  @NonNull
  public final TextView tvConvertAssetInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReceiveAndAmount;

  @NonNull
  public final TextView tvTransactionValue;

  /**
   * Stores arguments as given without checking; order must match bind's return, where two swapped
   * MaterialButton arguments would compile and wire mbtDone and mbtKeep the wrong way round.
   */
  public FmConvertResultLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivConvertFromLogo, @NonNull ImageView ivReceiveLogo,
      @NonNull LinearLayout llBalance, @NonNull MaterialButton mbtDone,
      @NonNull MaterialButton mbtKeep, @NonNull TextView tvConvertAssetInfo,
      @NonNull TextView tvPrice, @NonNull TextView tvReceiveAndAmount,
      @NonNull TextView tvTransactionValue) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConvertFromLogo = ivConvertFromLogo;
    this.ivReceiveLogo = ivReceiveLogo;
    this.llBalance = llBalance;
    this.mbtDone = mbtDone;
    this.mbtKeep = mbtKeep;
    this.tvConvertAssetInfo = tvConvertAssetInfo;
    this.tvPrice = tvPrice;
    this.tvReceiveAndAmount = tvReceiveAndAmount;
    this.tvTransactionValue = tvTransactionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmConvertResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent supplies layout params only; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fm_convert_result_layout, parent, false);
    if (attachToParent) {
      // Runs before bind, so the root is already in parent if a later lookup throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmConvertResultLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break exits with id holding the failed lookup; the block ends in a return, so the code
    // below runs only on a miss.
    missingId: {
      // findChildViewById searches the views under rootView and returns a generic type, so a view
      // of the wrong class fails here with ClassCastException, not null.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_convert_from_logo;
      ImageView ivConvertFromLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivConvertFromLogo == null) {
        break missingId;
      }

      id = R.id.iv_receive_logo;
      ImageView ivReceiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveLogo == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      // Worked case: with iv_close through ll_balance present and mbt_done absent, id ends as
      // R.id.mbt_done and the five later IDs are never checked.
      id = R.id.mbt_done;
      MaterialButton mbtDone = ViewBindings.findChildViewById(rootView, id);
      if (mbtDone == null) {
        break missingId;
      }

      id = R.id.mbt_keep;
      MaterialButton mbtKeep = ViewBindings.findChildViewById(rootView, id);
      if (mbtKeep == null) {
        break missingId;
      }

      id = R.id.tv_convert_asset_info;
      TextView tvConvertAssetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertAssetInfo == null) {
        break missingId;
      }

      // tv_price is shared with other layouts, which is harmless because the search covers only
      // this root's children.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_receive_and_amount;
      TextView tvReceiveAndAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAndAmount == null) {
        break missingId;
      }

      id = R.id.tv_transaction_value;
      TextView tvTransactionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmConvertResultLayoutBinding((LinearLayout) rootView, ivClose, ivConvertFromLogo,
          ivReceiveLogo, llBalance, mbtDone, mbtKeep, tvConvertAssetInfo, tvPrice,
          tvReceiveAndAmount, tvTransactionValue);
    }
    // getResourceName turns the failed int into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time rather than as a later null field read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
