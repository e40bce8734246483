/*
 * Gives typed access to the back icon, the price and balance labels, two edit fields, the
 * BubbleSeekBar, the total-cost label and the buy button of activity_contracts_detail. Each
 * inflate overload inflates the layout and passes the root to bind. Bind looks up the eleven
 * children by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find.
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

public final class ActivityContractsDetailBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both give the same LinearLayout that bind cast from the
   * inflated root.
   */
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvName;

  public final TextView tvChart;

  public final TextView tvPrice;

  public final TextView tvAvailable;

  public final TextView tvDeposit;

  public final EditText etQuantity;

  public final EditText amountText;

  public final BubbleSeekBar seekBar;

  public final TextView tvTotalCost;

  public final Button btnBuy;

  /**
   * Public, so an instance can also be built from views obtained elsewhere. It stores each
   * reference as given, with none of the null checks that bind makes.
   */
  public ActivityContractsDetailBinding(LinearLayout rootView, ImageView ivBack, TextView tvName, TextView tvChart, TextView tvPrice, TextView tvAvailable, TextView tvDeposit, EditText etQuantity, EditText amountText, BubbleSeekBar seekBar, TextView tvTotalCost, Button btnBuy) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvName = tvName;
    this.tvChart = tvChart;
    this.tvPrice = tvPrice;
    this.tvAvailable = tvAvailable;
    this.tvDeposit = tvDeposit;
    this.etQuantity = etQuantity;
    this.amountText = amountText;
    this.seekBar = seekBar;
    this.tvTotalCost = tvTotalCost;
    this.btnBuy = btnBuy;
  }

  /**
   * Passes a null parent, so the root's XML layout params are not applied and nothing is attached.
   */
  public static ActivityContractsDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true requires a non-null parent, or addView throws NullPointerException.
   */
  public static ActivityContractsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contracts_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContractsDetailBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id left on the missing view,
    // skipping the return below. For example, if tv_price is absent, tv_name and tv_chart have
    // already been found and the exception names tv_price.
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
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }
      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }
      id = R.id.et_quantity;
      EditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }
      id = R.id.et_quantity;
      EditText amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.seek_bar;
      BubbleSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.tv_total_cost;
      TextView tvTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCost == null) {
        break missingId;
      }
      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }
      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityContractsDetailBinding((LinearLayout) rootView, ivBack, tvName, tvChart, tvPrice, tvAvailable, tvDeposit, etQuantity, amountText, seekBar, tvTotalCost, btnBuy);
    }
    // getResourceName turns the int id into its package:type/entry form for the message, and
    // throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
