/*
 * Binds a view tree whose LinearLayoutCompat root holds a title TextView and a value TextView.
 * inflate inflates item_per_asset_layout with no parent and passes the result to bind. bind finds
 * tv_per_asset_title and tv_per_asset_value, or throws a NullPointerException naming the first
 * absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ItemPerAssetLayoutBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat root;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvPerAssetTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvPerAssetValue;

  public ItemPerAssetLayoutBinding(@androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @androidx.annotation.NonNull android.widget.TextView tvPerAssetTitle,
      @androidx.annotation.NonNull android.widget.TextView tvPerAssetValue) {
    this.root = rootView;
    this.tvPerAssetTitle = tvPerAssetTitle;
    this.tvPerAssetValue = tvPerAssetValue;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemPerAssetLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from either check leaves id on the failed lookup for the message below.
    missingId: {
      id = R.id.tv_per_asset_title;
      android.widget.TextView tvPerAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPerAssetTitle == null) {
        break missingId;
      }

      id = R.id.tv_per_asset_value;
      android.widget.TextView tvPerAssetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPerAssetValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; otherwise ClassCastException
      // is thrown.
      return new ItemPerAssetLayoutBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
          tvPerAssetTitle, tvPerAssetValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemPerAssetLayoutBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so
    // whichever container later adds getRoot supplies its own defaults.
    return bind(inflater.inflate(R.layout.item_per_asset_layout, null, false));
  }
}
