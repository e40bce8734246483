/*
 * Inflates activity_purchase_point_card and binds twenty views of a purchase form. They are a
 * title bar with back icon, title and records text; rows for points and price, for amount with a
 * CardAmountView and total points, for cost, and for balance; a Space; and a purchase
 * MaterialButton. Construction is private, so each instance comes from bind, which resolves the
 * ids from top to bottom and either returns a complete binding or throws NullPointerException for
 * the first absent id. Both inflate overloads end in bind, and the root LinearLayout is reachable
 * only through getRoot.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.balance.ui.margin.widget.CardAmountView;

/**
 * Views of activity_purchase_point_card.
 */
public final class ActivityPurchasePointCardBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot, while each child view is a public final
   * field.
   */
  private final LinearLayout rootView;

  /**
   * bind finds this row by its own id, and finds each later view by id from the root rather than
   * by walking down from this row.
   */
  public final LinearLayout titleBar;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TextView tvRecords;

  public final LinearLayout rowPoints;

  public final TextView tvPointsTitle;

  public final TextView tvPoints;

  public final TextView tvPrice;

  public final LinearLayout rowAmount;

  public final TextView tvAmountTitle;

  /**
   * CardAmountView is a project view from the margin widget package. The amount_view id must name
   * one, or the assignment in bind throws ClassCastException.
   */
  public final CardAmountView amountView;

  public final TextView tvTotalPoints;

  public final LinearLayout rowCost;

  public final TextView tvCostTitle;

  public final TextView tvTotalCost;

  public final LinearLayout rowBalance;

  public final TextView tvBalanceTitle;

  public final TextView tvBalance;

  public final Space spacer;

  /**
   * MaterialButton is a Button subclass from the Material Components library, found under
   * btn_purchase.
   */
  public final MaterialButton btnPurchase;

  /**
   * The constructor is private and unchecked. It takes twenty-one parameters in field order, with
   * the root first.
   */
  private ActivityPurchasePointCardBinding(LinearLayout rootView, LinearLayout titleBar, ImageView ivBack, TextView tvTitle, TextView tvRecords, LinearLayout rowPoints, TextView tvPointsTitle, TextView tvPoints, TextView tvPrice, LinearLayout rowAmount, TextView tvAmountTitle, CardAmountView amountView, TextView tvTotalPoints, LinearLayout rowCost, TextView tvCostTitle, TextView tvTotalCost, LinearLayout rowBalance, TextView tvBalanceTitle, TextView tvBalance, Space spacer, MaterialButton btnPurchase) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvRecords = tvRecords;
    this.rowPoints = rowPoints;
    this.tvPointsTitle = tvPointsTitle;
    this.tvPoints = tvPoints;
    this.tvPrice = tvPrice;
    this.rowAmount = rowAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.amountView = amountView;
    this.tvTotalPoints = tvTotalPoints;
    this.rowCost = rowCost;
    this.tvCostTitle = tvCostTitle;
    this.tvTotalCost = tvTotalCost;
    this.rowBalance = rowBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvBalance = tvBalance;
    this.spacer = spacer;
    this.btnPurchase = btnPurchase;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPurchasePointCardBinding inflate(LayoutInflater inflater) {
    // It delegates with a null parent and false, so the root is not attached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityPurchasePointCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, the addView below does the attaching,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_purchase_point_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same view tree whether or not the root was attached.
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityPurchasePointCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // The cast to LinearLayout happens at this assignment, so a different class under title_bar
      // throws ClassCastException rather than the missing-view message.
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_records;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      // Each row and its texts are checked as separate ids. If a row is present but one of its
      // texts is missing, bind still fails, at that text's id.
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

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.row_amount;
      LinearLayout rowAmount = ViewBindings.findChildViewById(rootView, id);
      if (rowAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.amount_view;
      // This lookup comes after tv_amount_title and before tv_total_points; that order decides
      // which id is reported when several are absent.
      CardAmountView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.tv_total_points;
      TextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      id = R.id.row_cost;
      LinearLayout rowCost = ViewBindings.findChildViewById(rootView, id);
      if (rowCost == null) {
        break missingId;
      }

      id = R.id.tv_cost_title;
      TextView tvCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCostTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_cost;
      TextView tvTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCost == null) {
        break missingId;
      }

      id = R.id.row_balance;
      LinearLayout rowBalance = ViewBindings.findChildViewById(rootView, id);
      if (rowBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.spacer;
      // Even the Space must be found. A layout without spacer fails here after the eighteen
      // earlier lookups have succeeded.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      MaterialButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      // Every argument is non-null at this point, and the root cast requires a LinearLayout.
      return new ActivityPurchasePointCardBinding((LinearLayout) rootView, titleBar, ivBack, tvTitle, tvRecords, rowPoints, tvPointsTitle, tvPoints, tvPrice, rowAmount, tvAmountTitle, amountView, tvTotalPoints, rowCost, tvCostTitle, tvTotalCost, rowBalance, tvBalanceTitle, tvBalance, spacer, btnPurchase);
    }
    // The failed id becomes its package:id/entry resource name, for example one ending in
    // id/btn_purchase when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
