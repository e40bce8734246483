/*
 * Binds layout dialog_buy_crypto_locked_tips_layout, whose LinearLayoutCompat root must contain a
 * MaterialButton with id button. inflate inflates against parent without attaching, adds the root
 * to parent when asked, then calls bind, which throws naming the id if the button is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class DialogBuyCryptoLockedTipsLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final MaterialButton button;

  public DialogBuyCryptoLockedTipsLayoutBinding(LinearLayoutCompat rootView,
      MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogBuyCryptoLockedTipsLayoutBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // With only one lookup, the exception message can only ever name button.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root, not a plain LinearLayout.
      return new DialogBuyCryptoLockedTipsLayoutBinding((LinearLayoutCompat) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogBuyCryptoLockedTipsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_buy_crypto_locked_tips_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    // bind runs after addView, so a missing button throws after the root is already in parent.
    return bind(root);
  }
}
