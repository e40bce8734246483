/*
 * Binds the dialog_withdraw_kyc_verification_layout tree, exposing its LinearLayoutCompat root,
 * the MaterialButton at confirm_button as mbtGo and the TextView at message_text as tvContent.
 * inflate creates the tree, attaches it when asked, then calls bind, which checks those two IDs in
 * order and throws a NullPointerException naming the first one missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class DialogWithdrawKycVerificationLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton mbtGo;

  @NonNull
  public final TextView tvContent;

  public DialogWithdrawKycVerificationLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton mbtGo, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.mbtGo = mbtGo;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawKycVerificationLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.confirm_button;
      MaterialButton mbtGo = ViewBindings.findChildViewById(rootView, id);
      if (mbtGo == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root.
      return new DialogWithdrawKycVerificationLayoutBinding((LinearLayoutCompat) rootView, mbtGo, tvContent);
    }
    // If confirm_button is found but message_text is not, id holds R.id.message_text and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogWithdrawKycVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by the addView below.
    View root = inflater.inflate(R.layout.dialog_withdraw_kyc_verification_layout, parent, false);
    if (attachToParent) {
      // The root is attached before bind checks its children, so an exception from bind leaves it
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
