/*
 * Collects six text views that sit under a LinearLayout root, keeping one public final reference
 * per view. The static bind method resolves each id below the given root in a fixed order. At the
 * first id that resolves to nothing, it skips construction and throws. When all six resolve, it
 * passes them with the cast root to the constructor, which only stores them.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of balance_item_ralvo_vo_header.
 */
public final class BalanceItemRalvoVoHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvFollowFundTotal;

  @NonNull
  public final TextView tvFollowFundTotalCny;

  @NonNull
  public final TextView tvFollowFundTotalTitle;

  @NonNull
  public final TextView tvPnl;

  @NonNull
  public final TextView tvPnlCny;

  @NonNull
  public final TextView tvPnlTitle;

  /**
   * NonNull here is an annotation without a runtime check, so this stores whatever it is given;
   * bind only calls it after all six lookups have succeeded.
   */
  public BalanceItemRalvoVoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFollowFundTotal, @NonNull TextView tvFollowFundTotalCny,
      @NonNull TextView tvFollowFundTotalTitle, @NonNull TextView tvPnl,
      @NonNull TextView tvPnlCny, @NonNull TextView tvPnlTitle) {
    this.rootView = rootView;
    this.tvFollowFundTotal = tvFollowFundTotal;
    this.tvFollowFundTotalCny = tvFollowFundTotalCny;
    this.tvFollowFundTotalTitle = tvFollowFundTotalTitle;
    this.tvPnl = tvPnl;
    this.tvPnlCny = tvPnlCny;
    this.tvPnlTitle = tvPnlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemRalvoVoHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break leaves this block past the return and reaches the throw; the label and the String
    // declared after it share the name missingId, which Java allows because labels have their own
    // namespace.
    missingId: {
      id = R.id.tv_follow_fund_total;
      // The generic result is cast to TextView on assignment, so a view of another class under
      // this id throws ClassCastException here instead of the missing-view exception.
      TextView tvFollowFundTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowFundTotal == null) {
        break missingId;
      }

      id = R.id.tv_follow_fund_total_cny;
      TextView tvFollowFundTotalCny = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowFundTotalCny == null) {
        break missingId;
      }

      id = R.id.tv_follow_fund_total_title;
      TextView tvFollowFundTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowFundTotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_pnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tv_pnl_cny;
      TextView tvPnlCny = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlCny == null) {
        break missingId;
      }

      id = R.id.tv_pnl_title;
      TextView tvPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new BalanceItemRalvoVoHeaderBinding((LinearLayout) rootView, tvFollowFundTotal,
          tvFollowFundTotalCny, tvFollowFundTotalTitle, tvPnl, tvPnlCny, tvPnlTitle);
    }
    // Example: with tv_pnl and tv_pnl_cny both absent, the break at tv_pnl fires first, so the
    // message names only tv_pnl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
