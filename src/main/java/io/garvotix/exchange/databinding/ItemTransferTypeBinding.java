/*
 * Binds the single text view of a transfer-type item; bind fails with an exception naming tv_type
 * if it is absent, and the private constructor makes bind the only way to obtain an instance.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Account picker of a transfer.
 */
public final class ItemTransferTypeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Non-null in every instance, because the private constructor is reached only after bind's null
   * check.
   */
  public final TextView tvType;

  private ItemTransferTypeBinding(LinearLayout rootView, TextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied.
   */
  public static ItemTransferTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTransferTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_transfer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ItemTransferTypeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Casting the root happens only after tv_type is found, so a non-LinearLayout root throws
      // ClassCastException here.
      return new ItemTransferTypeBinding((LinearLayout) rootView, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
