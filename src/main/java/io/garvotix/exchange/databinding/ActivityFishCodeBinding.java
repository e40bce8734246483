package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.input.AsdEditedTextLayout;

/**
 * Views of activity_fish_code.
 */
public final class ActivityFishCodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView tvTips;

  /**
   * Typed as AsdEditedTextLayout, so the view behind this id must be that widget or a subclass.
   */
  public final AsdEditedTextLayout etAntiPhishingCode;

  public final MaterialButton confirmButton;

  private ActivityFishCodeBinding(LinearLayout rootView, Toolbar toolbar, TextView tvTips, AsdEditedTextLayout etAntiPhishingCode, MaterialButton confirmButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
    this.etAntiPhishingCode = etAntiPhishingCode;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFishCodeBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityFishCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params; attaching happens in the next step so that
    // bind still receives the root view.
    View root = inflater.inflate(R.layout.activity_fish_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityFishCodeBinding bind(View rootView) {
    int id;
    // Each break jumps to the code after this block; the return inside is reached only if no
    // lookup came back null.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.et_anti_phishing_code;
      // findChildViewById is generic, so the assignment casts the found view; a view with this id
      // but of another class throws ClassCastException rather than breaking out.
      AsdEditedTextLayout etAntiPhishingCode = ViewBindings.findChildViewById(rootView, id);
      if (etAntiPhishingCode == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new ActivityFishCodeBinding((LinearLayout) rootView, toolbar, tvTips, etAntiPhishingCode, confirmButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // error shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
