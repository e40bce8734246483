/*
 * Binds item_yield_tiers_layout to a LinearLayoutCompat root and three TextViews for the tv_apr,
 * tv_apy and tv_tier ids. inflate inflates with no parent and passes the result straight to bind.
 * bind looks the children up in that order and throws a NullPointerException naming the first
 * absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ItemYieldTiersLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  /**
   * Comes from R.id.tv_apr; apyText and tierText come from tv_apy and tv_tier.
   */
  public final TextView aprText;

  public final TextView apyText;

  public final TextView tierText;

  public ItemYieldTiersLayoutBinding(LinearLayoutCompat rootView,
      TextView aprText, TextView apyText, TextView tierText) {
    this.rootView = rootView;
    this.aprText = aprText;
    this.apyText = apyText;
    this.tierText = tierText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemYieldTiersLayoutBinding bind(View rootView) {
    // A missing child breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.tv_apr;
      TextView aprText = ViewBindings.findChildViewById(rootView, id);
      if (aprText == null) {
        break missingId;
      }

      id = R.id.tv_apy;
      TextView apyText = ViewBindings.findChildViewById(rootView, id);
      if (apyText == null) {
        break missingId;
      }

      id = R.id.tv_tier;
      TextView tierText = ViewBindings.findChildViewById(rootView, id);
      if (tierText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ItemYieldTiersLayoutBinding((LinearLayoutCompat) rootView, aprText, apyText,
          tierText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemYieldTiersLayoutBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no LayoutParams, so the container it
    // is later added to supplies them.
    return bind(inflater.inflate(R.layout.item_yield_tiers_layout, null, false));
  }
}
