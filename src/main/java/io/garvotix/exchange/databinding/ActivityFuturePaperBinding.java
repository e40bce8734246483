package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import app.chart.model.CandleEntry;

/**
 * Views of activity_future_paper that FuturePaperClickConsumer reaches.
 */
public final class ActivityFuturePaperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View amountToggle;

  @NonNull
  public final View leverageToggle;

  @NonNull
  public final CandleEntry paperImage;

  @NonNull
  public final View priceToggle;

  @NonNull
  public final Button shareButton;

  public ActivityFuturePaperBinding(@NonNull LinearLayout rootView, @NonNull View amountToggle,
      @NonNull View leverageToggle, @NonNull CandleEntry paperImage, @NonNull View priceToggle,
      @NonNull Button shareButton) {
    this.rootView = rootView;
    this.amountToggle = amountToggle;
    this.leverageToggle = leverageToggle;
    this.paperImage = paperImage;
    this.priceToggle = priceToggle;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuturePaperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.amount_toggle;
      View amountToggle = ViewBindings.findChildViewById(rootView, id);
      if (amountToggle == null) {
        break missingId;
      }

      id = R.id.leverage_toggle;
      View leverageToggle = ViewBindings.findChildViewById(rootView, id);
      if (leverageToggle == null) {
        break missingId;
      }

      id = R.id.paper_image;
      CandleEntry paperImage = ViewBindings.findChildViewById(rootView, id);
      if (paperImage == null) {
        break missingId;
      }

      id = R.id.price_toggle;
      View priceToggle = ViewBindings.findChildViewById(rootView, id);
      if (priceToggle == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityFuturePaperBinding((LinearLayout) rootView, amountToggle, leverageToggle,
          paperImage, priceToggle, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
