/*
 * Inflates or binds a LinearLayout layout holding two Button children. inflate turns the layout
 * resource into views and passes the root to bind. bind finds both buttons by id and throws a
 * NullPointerException naming the first one missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_futures_low_margin that DialogLowMarginBalance reaches.
 */
public final class DialogFuturesLowMarginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDeposit;

  @NonNull
  public final Button btnTransfer;

  public DialogFuturesLowMarginBinding(@NonNull LinearLayout rootView, @NonNull Button btnDeposit,
      @NonNull Button btnTransfer) {
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.btnTransfer = btnTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFuturesLowMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_futures_low_margin, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a button is missing, the exception leaves the new view
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogFuturesLowMarginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_deposit;
      Button btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogFuturesLowMarginBinding((LinearLayout) rootView, btnDeposit, btnTransfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
