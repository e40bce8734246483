/*
 * Binds the activity_future_paper layout's root and seven child views to typed fields so code can
 * use them without repeated lookups. The single inflate overload creates the layout with no parent
 * and passes it to bind. Bind checks each required id in order and either constructs the binding
 * or throws for the first one absent. Three of the fields are typed only as View, so those ids
 * bind whatever their widget class.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of activity_future_paper that FuturePaperActivity reaches.
 */
public final class ActivityFuturePaperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, like leverageToggle and priceToggle, so whatever widget carries
   * amount_toggle binds without a cast failure.
   */
  @NonNull
  public final View amountToggle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout leverageLayout;

  @NonNull
  public final View leverageToggle;

  @NonNull
  public final ImageView paperImage;

  @NonNull
  public final View priceToggle;

  /**
   * A platform Button; the view under share_button must be a Button or a subclass for the cast in
   * bind to pass.
   */
  @NonNull
  public final Button shareButton;

  public ActivityFuturePaperBinding(@NonNull LinearLayout rootView, @NonNull View amountToggle,
      @NonNull ImageView ivClose, @NonNull LinearLayout leverageLayout,
      @NonNull View leverageToggle, @NonNull ImageView paperImage, @NonNull View priceToggle,
      @NonNull Button shareButton) {
    this.rootView = rootView;
    this.amountToggle = amountToggle;
    this.ivClose = ivClose;
    this.leverageLayout = leverageLayout;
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
  public static ActivityFuturePaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached, and its
    // layout_width and layout_height get no parent LayoutParams; this class offers no overload
    // that takes a parent.
    return bind(inflater.inflate(R.layout.activity_future_paper, null, false));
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.leverage_layout;
      LinearLayout leverageLayout = ViewBindings.findChildViewById(rootView, id);
      if (leverageLayout == null) {
        break missingId;
      }

      id = R.id.leverage_toggle;
      View leverageToggle = ViewBindings.findChildViewById(rootView, id);
      if (leverageToggle == null) {
        break missingId;
      }

      id = R.id.paper_image;
      ImageView paperImage = ViewBindings.findChildViewById(rootView, id);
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
      return new ActivityFuturePaperBinding((LinearLayout) rootView, amountToggle, ivClose,
          leverageLayout, leverageToggle, paperImage, priceToggle, shareButton);
    }
    // getResourceName turns the id left by the failed lookup into its resource name; a missing
    // paper_image, for example, yields a message ending in that id's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
