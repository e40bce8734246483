package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed view references for fragment_card_add_result. All four child views are required.
 */
public final class FragmentCardAddResultBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton btnConfirm;

  public final ImageView ivResultLogo;

  public final TextView tvReason;

  public final TextView tvResult;

  /**
   * rootView is the fourth parameter here, not the first as the field order might suggest.
   */
  public FragmentCardAddResultBinding(ImageView ivResultLogo, TextView tvReason,
      TextView tvResult, ConstraintLayout rootView, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivResultLogo = ivResultLogo;
    this.tvReason = tvReason;
    this.tvResult = tvResult;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentCardAddResultBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false; the caller attaches the returned root.
    View rootView = inflater.inflate(R.layout.fragment_card_add_result, parent, false);
    int id;
    // The lookup order decides which id the exception names when several views are missing:
    // btn_confirm is checked first.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_result_logo;
      ImageView ivResultLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivResultLogo == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws.
      return new FragmentCardAddResultBinding(ivResultLogo, tvReason, tvResult,
          (ConstraintLayout) rootView, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
