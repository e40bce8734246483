/*
 * Binds the item_p2p_currency layout, a ConstraintLayout root with two ShapeableImageViews, an
 * ImageView and two TextViews. No separate bind method exists here, so an already-inflated tree
 * cannot be wrapped. inflate does the inflation, the optional attach and all five id lookups
 * itself. It then builds the binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package io.garvotix.exchange.databinding;

import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ItemP2pCurrencyBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivBg;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivChecked;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivCurrencyLogo;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCurrencyName;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCurrencySubname;

  /**
   * Parameter order differs from field order: ivChecked and the two TextViews come first, the root
   * fourth, then ivBg and ivCurrencyLogo, so callers must follow this signature.
   */
  public ItemP2pCurrencyBinding(@androidx.annotation.NonNull android.widget.ImageView ivChecked,
      @androidx.annotation.NonNull android.widget.TextView tvCurrencyName,
      @androidx.annotation.NonNull android.widget.TextView tvCurrencySubname,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivBg,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivCurrencyLogo) {
    this.root = rootView;
    this.ivBg = ivBg;
    this.ivChecked = ivChecked;
    this.ivCurrencyLogo = ivCurrencyLogo;
    this.tvCurrencyName = tvCurrencyName;
    this.tvCurrencySubname = tvCurrencySubname;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemP2pCurrencyBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated item view; attaching happens below so the lookups search
    // the item and not the rest of parent.
    android.view.View root = inflater.inflate(R.layout.item_p2p_currency, parent, false);
    // A null parent with attachToParent true throws at addView before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups search root, iv_bg first and tv_currency_subname last; a break leaves id on the
    // view that came back null.
    missingId: {
      id = R.id.iv_bg;
      com.google.android.material.imageview.ShapeableImageView ivBg = ViewBindings.findChildViewById(root, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      android.widget.ImageView ivChecked = ViewBindings.findChildViewById(root, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_currency_logo;
      com.google.android.material.imageview.ShapeableImageView ivCurrencyLogo = ViewBindings.findChildViewById(root, id);
      if (ivCurrencyLogo == null) {
        break missingId;
      }

      id = R.id.tv_currency_name;
      android.widget.TextView tvCurrencyName = ViewBindings.findChildViewById(root, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      id = R.id.tv_currency_subname;
      android.widget.TextView tvCurrencySubname = ViewBindings.findChildViewById(root, id);
      if (tvCurrencySubname == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order; the cast requires the
      // layout's root element to be a ConstraintLayout.
      return new ItemP2pCurrencyBinding(ivChecked, tvCurrencyName, tvCurrencySubname,
          (androidx.constraintlayout.widget.ConstraintLayout) root, ivBg, ivCurrencyLogo);
    }
    // Reached only after a break, so a root attached above stays in parent even though no binding
    // is returned.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
