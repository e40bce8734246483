/*
 * Binds the passive income entry screen: back image, title, rate text, amount field, minimum
 * deposit text and next button. The flow is inflate, then bind, then the constructor. bind
 * verifies each of the six ids in order and stops at the first gap by throwing. A returned binding
 * is fixed, and callers read the amount from etAmount and react through btnNext via its public
 * final fields.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Views of activity_passive_income_modal that PassiveIncomeModalActivity reaches.
 */
public final class ActivityPassiveIncomeModalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvApy;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final TextView tvMinDeposit;

  @NonNull
  public final MaterialButton btnNext;

  public ActivityPassiveIncomeModalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvApy, @NonNull EditText etAmount, @NonNull TextView tvMinDeposit, @NonNull MaterialButton btnNext) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvApy = tvApy;
    this.etAmount = etAmount;
    this.tvMinDeposit = tvMinDeposit;
    this.btnNext = btnNext;
  }

  /**
   * Returns the stored LinearLayout root, the same object for every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassiveIncomeModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent, whose layout_ attributes are not applied until it is
    // placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassiveIncomeModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attachment happens
    // afterwards with addView, which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_passive_income_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassiveIncomeModalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The order of lookups decides which view the error names when several are absent: the
    // earliest in this sequence wins.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_apy;
      TextView tvApy = ViewBindings.findChildViewById(rootView, id);
      if (tvApy == null) {
        break missingId;
      }

      id = R.id.et_amount;
      // findChildViewById casts to EditText here. A view with this id of another class fails with
      // ClassCastException, not with the missing-view message.
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tv_min_deposit;
      TextView tvMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDeposit == null) {
        break missingId;
      }

      id = R.id.btn_next;
      // The button is typed as MaterialButton, so a plain Button with this id would fail the cast.
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // All six locals are non-null at this point. The root must be a LinearLayout or the cast
      // throws.
      return new ActivityPassiveIncomeModalBinding((LinearLayout) rootView, ivBack, tvTitle, tvApy, etAmount, tvMinDeposit, btnNext);
    }
    // For example, with the back image, title and rate text found but et_amount absent, id holds
    // et_amount and the message ends with its resource name. tv_min_deposit and btn_next are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
