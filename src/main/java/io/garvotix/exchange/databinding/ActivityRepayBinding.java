/*
 * Binds the activity_repay layout. It holds the toolbar, a scroll view and its content container,
 * the asset text, three label-and-value rows for borrowed, interest and debt, the amount row with
 * its input field and its all and available texts, and a confirm button. The constructor is
 * private, so inflate and bind are the only ways to get an instance. inflate builds the tree and
 * delegates to bind, which resolves all eighteen child views before any field is set, so a
 * returned binding never holds a null field.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_repay.
 */
public final class ActivityRepayBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot. This keeps the activity's access to the
   * root view going through the ViewBinding interface.
   */
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final NestedScrollView scrollView;

  public final LinearLayout content;

  public final TextView tvAsset;

  public final LinearLayout llBorrowed;

  public final TextView tvBorrowedTitle;

  public final TextView tvBorrowed;

  public final LinearLayout llInterest;

  public final TextView tvInterestTitle;

  public final TextView tvInterest;

  public final LinearLayout llDebt;

  public final TextView tvDebtTitle;

  public final TextView tvDebt;

  /**
   * Each row is bound both as its container LinearLayout and as its inner texts. Code can then
   * hide a whole row through the container or change only the value text.
   */
  public final LinearLayout llAmount;

  /**
   * The amount is typed into this EditText. It is bound like the display texts, so its content is
   * read through this field.
   */
  public final EditText etAmount;

  public final TextView tvAll;

  public final TextView tvAvailable;

  /**
   * The field is typed as MaterialButton, so the view with id btn_confirm must be one. Otherwise
   * the assignment in bind fails with ClassCastException.
   */
  public final MaterialButton btnConfirm;

  /**
   * Being private, the constructor can only be reached through bind. bind passes it views that
   * have already been checked for null.
   */
  private ActivityRepayBinding(LinearLayout rootView, Toolbar toolbar, NestedScrollView scrollView, LinearLayout content, TextView tvAsset, LinearLayout llBorrowed, TextView tvBorrowedTitle, TextView tvBorrowed, LinearLayout llInterest, TextView tvInterestTitle, TextView tvInterest, LinearLayout llDebt, TextView tvDebtTitle, TextView tvDebt, LinearLayout llAmount, EditText etAmount, TextView tvAll, TextView tvAvailable, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.content = content;
    this.tvAsset = tvAsset;
    this.llBorrowed = llBorrowed;
    this.tvBorrowedTitle = tvBorrowedTitle;
    this.tvBorrowed = tvBorrowed;
    this.llInterest = llInterest;
    this.tvInterestTitle = tvInterestTitle;
    this.tvInterest = tvInterest;
    this.llDebt = llDebt;
    this.tvDebtTitle = tvDebtTitle;
    this.tvDebt = tvDebt;
    this.llAmount = llAmount;
    this.etAmount = etAmount;
    this.tvAll = tvAll;
    this.tvAvailable = tvAvailable;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRepayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false returns the layout's own root. addView attaches it
   * afterwards only on request. A true flag with a null parent throws NullPointerException at
   * addView.
   */
  public static ActivityRepayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_repay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityRepayBinding bind(View rootView) {
    int id;
    // The lookups run from toolbar down to btn_confirm, and each one records its id before
    // searching. For example, if tv_debt is absent, the twelve earlier lookups succeed, id is left
    // as R.id.tv_debt, and the later views are not searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.ll_borrowed;
      LinearLayout llBorrowed = ViewBindings.findChildViewById(rootView, id);
      if (llBorrowed == null) {
        break missingId;
      }

      id = R.id.tv_borrowed_title;
      TextView tvBorrowedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowedTitle == null) {
        break missingId;
      }

      id = R.id.tv_borrowed;
      TextView tvBorrowed = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowed == null) {
        break missingId;
      }

      id = R.id.ll_interest;
      LinearLayout llInterest = ViewBindings.findChildViewById(rootView, id);
      if (llInterest == null) {
        break missingId;
      }

      id = R.id.tv_interest_title;
      TextView tvInterestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestTitle == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.ll_debt;
      LinearLayout llDebt = ViewBindings.findChildViewById(rootView, id);
      if (llDebt == null) {
        break missingId;
      }

      id = R.id.tv_debt_title;
      TextView tvDebtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDebtTitle == null) {
        break missingId;
      }

      id = R.id.tv_debt;
      TextView tvDebt = ViewBindings.findChildViewById(rootView, id);
      if (tvDebt == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // All eighteen views were found at this point. The cast still requires the layout root to be
      // a LinearLayout and throws ClassCastException if it is not.
      return new ActivityRepayBinding((LinearLayout) rootView, toolbar, scrollView, content, tvAsset, llBorrowed, tvBorrowedTitle, tvBorrowed, llInterest, tvInterestTitle, tvInterest, llDebt, tvDebtTitle, tvDebt, llAmount, etAmount, tvAll, tvAvailable, btnConfirm);
    }
    // The numeric id is turned into its package:id/entry name, such as an entry of tv_debt in the
    // example above. That name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
