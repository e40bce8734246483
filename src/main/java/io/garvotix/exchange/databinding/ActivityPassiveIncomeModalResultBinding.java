/*
 * Inflates activity_passive_income_modal_result and keeps direct references to its result image,
 * its title and content texts, and its two buttons, so callers do not look up ids again. Either
 * inflate overload builds the view tree and passes it to bind. bind resolves each id in turn and
 * returns a binding that holds all of them, or it throws NullPointerException naming the absent
 * id. getRoot returns the LinearLayout root, which a screen passes to setContentView or attaches
 * itself.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_passive_income_modal_result that PassiveIncomeModalResultActivity reaches.
 */
public final class ActivityPassiveIncomeModalResultBinding implements ViewBinding {
  /**
   * This is the inflated layout root. bind casts the view it receives to LinearLayout, so a root
   * of another class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvResultContent;

  @NonNull
  public final MaterialButton btnEarnMore;

  @NonNull
  public final MaterialButton btnDone;

  /**
   * The constructor only stores references and does no checks, so calling it directly skips the id
   * validation that bind performs.
   */
  public ActivityPassiveIncomeModalResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivResult, @NonNull TextView tvResultTitle, @NonNull TextView tvResultContent, @NonNull MaterialButton btnEarnMore, @NonNull MaterialButton btnDone) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvResultTitle = tvResultTitle;
    this.tvResultContent = tvResultContent;
    this.btnEarnMore = btnEarnMore;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassiveIncomeModalResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassiveIncomeModalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so a parent still supplies layout params while
    // the add happens explicitly below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_passive_income_modal_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassiveIncomeModalResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_result;
      // The generic result is cast to ImageView at this assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view message.
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_result_content;
      TextView tvResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvResultContent == null) {
        break missingId;
      }

      id = R.id.btn_earn_more;
      MaterialButton btnEarnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnEarnMore == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      return new ActivityPassiveIncomeModalResultBinding((LinearLayout) rootView, ivResult, tvResultTitle, tvResultContent, btnEarnMore, btnDone);
    }
    // Control reaches this line only through a break. getResourceName turns the int id into its
    // package:id/entry name, for example one ending in id/btn_done when only the done button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
