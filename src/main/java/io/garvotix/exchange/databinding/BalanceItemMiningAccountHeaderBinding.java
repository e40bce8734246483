/*
 * Binds a header layout rooted at a LinearLayout with two Buttons, a nested LinearLayout and five
 * TextViews. bind looks up each id below the root in the constructor's order, buttons first, and
 * returns a binding only once all eight are found. A missing id produces a NullPointerException
 * naming it, and a view of another type under an id produces a ClassCastException at its
 * assignment. Callers then reach the buttons and text views as fields without further lookups.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of balance_item_mining_account_header that MiningAccountListFragment reaches.
 */
public final class BalanceItemMiningAccountHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as Button, so the found view must be a Button or a subclass of it; a plain TextView
   * under btn_mining_electricity_bill would fail the cast in bind.
   */
  @NonNull
  public final Button btnMiningElectricityBill;

  @NonNull
  public final Button btnMiningRecords;

  /**
   * A container, not a leaf; bind only needs some LinearLayout with this id below the root, and
   * its children are not bound as a group.
   */
  @NonNull
  public final LinearLayout electricityBillLayout;

  @NonNull
  public final TextView tvBalanceMiningReceive;

  @NonNull
  public final TextView tvBalanceMiningTitle;

  @NonNull
  public final TextView tvMiningSpot;

  @NonNull
  public final TextView tvMiningSpotCny;

  @NonNull
  public final TextView tvMiningUnpaidElectricity;

  public BalanceItemMiningAccountHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMiningElectricityBill, @NonNull Button btnMiningRecords,
      @NonNull LinearLayout electricityBillLayout, @NonNull TextView tvBalanceMiningReceive,
      @NonNull TextView tvBalanceMiningTitle, @NonNull TextView tvMiningSpot,
      @NonNull TextView tvMiningSpotCny, @NonNull TextView tvMiningUnpaidElectricity) {
    this.rootView = rootView;
    this.btnMiningElectricityBill = btnMiningElectricityBill;
    this.btnMiningRecords = btnMiningRecords;
    this.electricityBillLayout = electricityBillLayout;
    this.tvBalanceMiningReceive = tvBalanceMiningReceive;
    this.tvBalanceMiningTitle = tvBalanceMiningTitle;
    this.tvMiningSpot = tvMiningSpot;
    this.tvMiningSpotCny = tvMiningSpotCny;
    this.tvMiningUnpaidElectricity = tvMiningUnpaidElectricity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemMiningAccountHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Breaking out skips the return, so the code after the block runs only for a missing id, and
    // id then holds that id.
    missingId: {
      id = R.id.btn_mining_electricity_bill;
      Button btnMiningElectricityBill = ViewBindings.findChildViewById(rootView, id);
      if (btnMiningElectricityBill == null) {
        break missingId;
      }

      id = R.id.btn_mining_records;
      Button btnMiningRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnMiningRecords == null) {
        break missingId;
      }

      id = R.id.electricity_bill_layout;
      LinearLayout electricityBillLayout = ViewBindings.findChildViewById(rootView, id);
      if (electricityBillLayout == null) {
        break missingId;
      }

      id = R.id.tv_balance_mining_receive;
      TextView tvBalanceMiningReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceMiningReceive == null) {
        break missingId;
      }

      id = R.id.tv_balance_mining_title;
      TextView tvBalanceMiningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceMiningTitle == null) {
        break missingId;
      }

      id = R.id.tv_mining_spot;
      TextView tvMiningSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvMiningSpot == null) {
        break missingId;
      }

      id = R.id.tv_mining_spot_cny;
      TextView tvMiningSpotCny = ViewBindings.findChildViewById(rootView, id);
      if (tvMiningSpotCny == null) {
        break missingId;
      }

      // Last lookup; if only tv_mining_unpaid_electricity is absent, all seven earlier lookups
      // still run before the exception names this one.
      id = R.id.tv_mining_unpaid_electricity;
      TextView tvMiningUnpaidElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvMiningUnpaidElectricity == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new BalanceItemMiningAccountHeaderBinding((LinearLayout) rootView,
          btnMiningElectricityBill, btnMiningRecords, electricityBillLayout,
          tvBalanceMiningReceive, tvBalanceMiningTitle, tvMiningSpot, tvMiningSpotCny,
          tvMiningUnpaidElectricity);
    }
    // getResourceName needs an id known to the app's resources, which holds here because id is
    // always one of the eight R.id values set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
