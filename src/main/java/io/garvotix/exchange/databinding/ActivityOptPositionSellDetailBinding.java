/*
 * Holds typed references to the activity_opt_position_sell_detail layout. Under a LinearLayout
 * root sit a back icon, five TextViews, two EditText fields, a BubbleSeekBar, an estimate text and
 * a sell button. inflate creates the tree and passes its root to bind. bind resolves eleven
 * children in a fixed order and either constructs the holder or throws a NullPointerException with
 * the first missing id's name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import io.garvotix.exchange.widget.seekbar.BubbleSeekBar;

public final class ActivityOptPositionSellDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvName;

  public final TextView tvChart;

  public final TextView tvMarkPrice;

  public final TextView tvSize;

  public final TextView tvDeposit;

  public final EditText etAmount;

  public final EditText amountText;

  /**
   * BubbleSeekBar comes from the app's own widget package; bind only requires the view with
   * seek_bar to be one, or a subclass.
   */
  public final BubbleSeekBar seekBar;

  public final TextView tvEstimated;

  public final Button btnSell;

  /**
   * Arguments are stored unchecked; only bind verifies that each child was found.
   */
  public ActivityOptPositionSellDetailBinding(LinearLayout rootView, ImageView ivBack, TextView tvName, TextView tvChart, TextView tvMarkPrice, TextView tvSize, TextView tvDeposit, EditText etAmount, EditText amountText, BubbleSeekBar seekBar, TextView tvEstimated, Button btnSell) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvName = tvName;
    this.tvChart = tvChart;
    this.tvMarkPrice = tvMarkPrice;
    this.tvSize = tvSize;
    this.tvDeposit = tvDeposit;
    this.etAmount = etAmount;
    this.amountText = amountText;
    this.seekBar = seekBar;
    this.tvEstimated = tvEstimated;
    this.btnSell = btnSell;
  }

  /**
   * Uses no parent and no attach, so the returned root is detached and its own layout_ attributes
   * are ignored.
   */
  public static ActivityOptPositionSellDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOptPositionSellDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView does so when requested, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_opt_position_sell_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOptPositionSellDetailBinding bind(View rootView) {
    int id;
    // Any null lookup breaks out of this block with id set to the failed view, skipping the
    // constructor.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_chart;
      TextView tvChart = ViewBindings.findChildViewById(rootView, id);
      if (tvChart == null) {
        break missingId;
      }
      id = R.id.tv_mark_price;
      TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrice == null) {
        break missingId;
      }
      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }
      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }
      id = R.id.et_amount;
      EditText amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      // seek_bar is checked before tv_estimated, so a layout missing both reports seek_bar.
      id = R.id.seek_bar;
      BubbleSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.tv_estimated;
      TextView tvEstimated = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimated == null) {
        break missingId;
      }
      id = R.id.btn_sell;
      Button btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }
      // Argument order must follow the constructor's parameters, since several neighbours share
      // the TextView type and a swap would still compile.
      return new ActivityOptPositionSellDetailBinding((LinearLayout) rootView, ivBack, tvName, tvChart, tvMarkPrice, tvSize, tvDeposit, etAmount, amountText, seekBar, tvEstimated, btnSell);
    }
    // Example: if tv_deposit is absent, five lookups succeed, id holds R.id.tv_deposit, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
