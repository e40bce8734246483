/*
 * Holds a LinearLayout root and twenty-nine child views: a LinearLayout with a TextView and an
 * ImageView, eight groups of one LinearLayout followed by two TextViews, a RecyclerView and a
 * MaterialButton. The inflate overloads build the view tree from the layout resource and hand its
 * root to bind. bind resolves every child in declaration order and either returns the binding or
 * throws a NullPointerException naming the first id it could not find. The constructor is private,
 * so these static methods are the only way to get an instance.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_leverage_asset.
 */
public final class DialogLeverageAssetBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so outside code reaches the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleLayout;

  public final TextView tvTitle;

  public final ImageView ivClose;

  /**
   * Each row_ LinearLayout and the two TextViews declared after it are separate lookups. A row
   * container being present does not mean its TextViews are.
   */
  public final LinearLayout rowTotal;

  public final TextView tvTotalTitle;

  public final TextView tvTotalBalance;

  public final LinearLayout rowNet;

  public final TextView tvNetTitle;

  public final TextView tvNetBalance;

  public final LinearLayout rowInitial;

  public final TextView tvInitialTitle;

  public final TextView tvInitialMargin;

  public final LinearLayout rowMaintenance;

  public final TextView tvMaintenanceTitle;

  public final TextView tvMaintenanceMargin;

  public final LinearLayout rowCushion;

  public final TextView tvCushionTitle;

  public final TextView tvCushion;

  public final LinearLayout rowLeverage;

  public final TextView tvCurrentLeverageTitle;

  public final TextView tvCurrentLeverage;

  public final LinearLayout rowMaxLeverage;

  public final TextView tvMaxLeverageTitle;

  public final TextView tvMaxLeverage;

  public final LinearLayout rowPoints;

  public final TextView tvPointsTitle;

  public final TextView tvPointsBalance;

  /**
   * Only the reference is stored; nothing here sets an adapter or layout manager, so the caller
   * must supply them before the list shows items.
   */
  public final RecyclerView recyclerView;

  public final MaterialButton btnTransfer;

  /**
   * Takes thirty parameters in the order bind passes them. Because it is private, every instance
   * has passed all twenty-nine lookups and the root cast.
   */
  private DialogLeverageAssetBinding(LinearLayout rootView, LinearLayout titleLayout, TextView tvTitle, ImageView ivClose, LinearLayout rowTotal, TextView tvTotalTitle, TextView tvTotalBalance, LinearLayout rowNet, TextView tvNetTitle, TextView tvNetBalance, LinearLayout rowInitial, TextView tvInitialTitle, TextView tvInitialMargin, LinearLayout rowMaintenance, TextView tvMaintenanceTitle, TextView tvMaintenanceMargin, LinearLayout rowCushion, TextView tvCushionTitle, TextView tvCushion, LinearLayout rowLeverage, TextView tvCurrentLeverageTitle, TextView tvCurrentLeverage, LinearLayout rowMaxLeverage, TextView tvMaxLeverageTitle, TextView tvMaxLeverage, LinearLayout rowPoints, TextView tvPointsTitle, TextView tvPointsBalance, RecyclerView recyclerView, MaterialButton btnTransfer) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.rowTotal = rowTotal;
    this.tvTotalTitle = tvTotalTitle;
    this.tvTotalBalance = tvTotalBalance;
    this.rowNet = rowNet;
    this.tvNetTitle = tvNetTitle;
    this.tvNetBalance = tvNetBalance;
    this.rowInitial = rowInitial;
    this.tvInitialTitle = tvInitialTitle;
    this.tvInitialMargin = tvInitialMargin;
    this.rowMaintenance = rowMaintenance;
    this.tvMaintenanceTitle = tvMaintenanceTitle;
    this.tvMaintenanceMargin = tvMaintenanceMargin;
    this.rowCushion = rowCushion;
    this.tvCushionTitle = tvCushionTitle;
    this.tvCushion = tvCushion;
    this.rowLeverage = rowLeverage;
    this.tvCurrentLeverageTitle = tvCurrentLeverageTitle;
    this.tvCurrentLeverage = tvCurrentLeverage;
    this.rowMaxLeverage = rowMaxLeverage;
    this.tvMaxLeverageTitle = tvMaxLeverageTitle;
    this.tvMaxLeverage = tvMaxLeverage;
    this.rowPoints = rowPoints;
    this.tvPointsTitle = tvPointsTitle;
    this.tvPointsBalance = tvPointsBalance;
    this.recyclerView = recyclerView;
    this.btnTransfer = btnTransfer;
  }

  /**
   * Returns the root given to the constructor rather than doing a new lookup, so it is the same
   * view on each call.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is neither attached nor given layout params from a parent.
   */
  public static DialogLeverageAssetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLeverageAssetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root that bind needs. A non-null parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.dialog_leverage_asset, parent, false);
    if (attachToParent) {
      // Attaches by hand. With attachToParent true and a null parent this throws
      // NullPointerException. Attachment happens before bind, so a failing bind leaves the view
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static DialogLeverageAssetBinding bind(View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the failed
    // lookup.
    int id;
    missingId: {
      // The title views are checked first; with title_layout present but tv_title absent, the
      // exception names tv_title.
      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // From here on, each row is checked as container, then its first TextView, then its second.
      // A row with one TextView missing is therefore reported by that TextView's id.
      id = R.id.row_total;
      LinearLayout rowTotal = ViewBindings.findChildViewById(rootView, id);
      if (rowTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_balance;
      TextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      id = R.id.row_net;
      LinearLayout rowNet = ViewBindings.findChildViewById(rootView, id);
      if (rowNet == null) {
        break missingId;
      }

      id = R.id.tv_net_title;
      TextView tvNetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetTitle == null) {
        break missingId;
      }

      id = R.id.tv_net_balance;
      TextView tvNetBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvNetBalance == null) {
        break missingId;
      }

      id = R.id.row_initial;
      LinearLayout rowInitial = ViewBindings.findChildViewById(rootView, id);
      if (rowInitial == null) {
        break missingId;
      }

      id = R.id.tv_initial_title;
      TextView tvInitialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialTitle == null) {
        break missingId;
      }

      id = R.id.tv_initial_margin;
      TextView tvInitialMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialMargin == null) {
        break missingId;
      }

      id = R.id.row_maintenance;
      LinearLayout rowMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (rowMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_title;
      TextView tvMaintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_margin;
      TextView tvMaintenanceMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMargin == null) {
        break missingId;
      }

      id = R.id.row_cushion;
      LinearLayout rowCushion = ViewBindings.findChildViewById(rootView, id);
      if (rowCushion == null) {
        break missingId;
      }

      id = R.id.tv_cushion_title;
      TextView tvCushionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCushionTitle == null) {
        break missingId;
      }

      id = R.id.tv_cushion;
      TextView tvCushion = ViewBindings.findChildViewById(rootView, id);
      if (tvCushion == null) {
        break missingId;
      }

      id = R.id.row_leverage;
      LinearLayout rowLeverage = ViewBindings.findChildViewById(rootView, id);
      if (rowLeverage == null) {
        break missingId;
      }

      id = R.id.tv_current_leverage_title;
      TextView tvCurrentLeverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLeverageTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_leverage;
      TextView tvCurrentLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLeverage == null) {
        break missingId;
      }

      id = R.id.row_max_leverage;
      LinearLayout rowMaxLeverage = ViewBindings.findChildViewById(rootView, id);
      if (rowMaxLeverage == null) {
        break missingId;
      }

      id = R.id.tv_max_leverage_title;
      TextView tvMaxLeverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLeverageTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_leverage;
      TextView tvMaxLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLeverage == null) {
        break missingId;
      }

      id = R.id.row_points;
      LinearLayout rowPoints = ViewBindings.findChildViewById(rootView, id);
      if (rowPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_title;
      TextView tvPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsTitle == null) {
        break missingId;
      }

      id = R.id.tv_points_balance;
      TextView tvPointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsBalance == null) {
        break missingId;
      }

      // The view under recycler_view must be a RecyclerView or subclass. Otherwise the assignment
      // throws ClassCastException rather than breaking to the NullPointerException path.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Final check; reaching the constructor call means all twenty-nine lookups returned non-null
      // views.
      id = R.id.btn_transfer;
      MaterialButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after every lookup, so a missing child is reported
      // ahead of a root of another type.
      return new DialogLeverageAssetBinding((LinearLayout) rootView, titleLayout, tvTitle, ivClose, rowTotal, tvTotalTitle, tvTotalBalance, rowNet, tvNetTitle, tvNetBalance, rowInitial, tvInitialTitle, tvInitialMargin, rowMaintenance, tvMaintenanceTitle, tvMaintenanceMargin, rowCushion, tvCushionTitle, tvCushion, rowLeverage, tvCurrentLeverageTitle, tvCurrentLeverage, rowMaxLeverage, tvMaxLeverageTitle, tvMaxLeverage, rowPoints, tvPointsTitle, tvPointsBalance, recyclerView, btnTransfer);
    }
    // Example: if every id through tv_points_title is found but tv_points_balance is not, id holds
    // that id, and the message ends in :id/tv_points_balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
