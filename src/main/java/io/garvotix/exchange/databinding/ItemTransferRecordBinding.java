/*
 * Binds the views of one transfer-record row: two LinearLayout rows and five text views. A single
 * public path reaches them, because the constructor is private. Either inflate overload leads to
 * bind, which checks seven ids in a fixed order and throws at the first one missing. The root
 * stays private and is reachable only through getRoot.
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
 * Frame of the event transfer records.
 */
public final class ItemTransferRecordBinding implements ViewBinding {
  /**
   * Private, unlike the child fields. Outside code gets it only through getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout topRow;

  public final TextView tvAsset;

  public final TextView tvAmount;

  public final LinearLayout bottomRow;

  public final TextView tvType;

  public final TextView tvStatus;

  public final TextView tvTime;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null whenever
   * one exists.
   */
  private ItemTransferRecordBinding(LinearLayout rootView, LinearLayout topRow, TextView tvAsset, TextView tvAmount, LinearLayout bottomRow, TextView tvType, TextView tvStatus, TextView tvTime) {
    this.rootView = rootView;
    this.topRow = topRow;
    this.tvAsset = tvAsset;
    this.tvAmount = tvAmount;
    this.bottomRow = bottomRow;
    this.tvType = tvType;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent-derived LayoutParams and its
   * layout_ attributes are not applied.
   */
  public static ItemTransferRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  public static ItemTransferRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transfer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ItemTransferRecordBinding bind(View rootView) {
    int id;
    missingId: {
      // The two container rows are required like the text views. top_row is checked first, so its
      // absence is reported before any text view's.
      id = R.id.top_row;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new ItemTransferRecordBinding((LinearLayout) rootView, topRow, tvAsset, tvAmount, bottomRow, tvType, tvStatus, tvTime);
    }
    // The name comes from the id of the lookup that broke out, for example package:id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
