/*
 * Gives typed, final references to the views of the add-fund layout so callers reach them without
 * repeated id lookups. inflate builds the view tree without attaching it, adds it to the parent
 * itself when asked, and hands the root to bind. bind resolves each required child by id in a
 * fixed order and wraps the nested include through IncludeAddFundBinding.bind. It builds the
 * binding only when every view was found and throws otherwise, so no partly filled binding ever
 * exists.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.input.ExtendFundEditText;

/**
 * Views of fragment_add_fund that AddCardResultHandler reaches.
 */
public final class FragmentAddFundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ExtendFundEditText etAmount;

  @NonNull
  public final IncludeAddFundBinding includeFund;

  @NonNull
  public final LinearLayout layoutCheckout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores views that are already resolved and checks none of them; bind guarantees they are
   * non-null, so any other caller must do the same.
   */
  public FragmentAddFundBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ExtendFundEditText etAmount, @NonNull IncludeAddFundBinding includeFund,
      @NonNull LinearLayout layoutCheckout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAmount = etAmount;
    this.includeFund = includeFund;
    this.layoutCheckout = layoutCheckout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params; the root is then
    // added explicitly, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_add_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFundBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_amount;
      ExtendFundEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.include_fund;
      View includeFundView = ViewBindings.findChildViewById(rootView, id);
      if (includeFundView == null) {
        break missingId;
      }
      // The included layout has its own binding, whose bind resolves the children inside it and
      // can throw for a view missing there even though include_fund itself was found.
      IncludeAddFundBinding includeFund = IncludeAddFundBinding.bind(includeFundView);

      id = R.id.layout_checkout;
      LinearLayout layoutCheckout = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentAddFundBinding((LinearLayout) rootView, btnConfirm, etAmount, includeFund,
          layoutCheckout, recyclerView);
    }
    // Reached only by a break; id still holds the lookup that failed, and getResourceName turns
    // that number into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
