/*
 * Wraps the dialog_p2p_amount_filter_layout layout: an EditText, two MaterialButtons and two text
 * views under a LinearLayout root. inflate creates the tree and hands it to bind, which checks
 * each id in turn and throws on the first one missing. Success gives an instance whose final
 * fields point into that tree.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_p2p_amount_filter_layout that P2PAmountFilterClickListener reaches.
 */
public final class DialogP2pAmountFilterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a reference, not a copy, so text read through it reflects what the view contains at that
   * moment.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final MaterialButton mbtConfirm;

  @NonNull
  public final MaterialButton mbtReset;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given; bind calls this only with views it has already checked for
   * null.
   */
  public DialogP2pAmountFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull MaterialButton mbtConfirm,
      @NonNull MaterialButton mbtReset, @NonNull TextView tvCurrency, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.mbtConfirm = mbtConfirm;
    this.mbtReset = mbtReset;
    this.tvCurrency = tvCurrency;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogP2pAmountFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, which keeps the LinearLayout
    // cast in bind valid.
    View root = inflater.inflate(R.layout.dialog_p2p_amount_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogP2pAmountFilterLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // If et_input and tv_title are both absent, only et_input is reported, because the first null
    // ends the block before later ids are searched.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.mbt_confirm;
      MaterialButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtConfirm == null) {
        break missingId;
      }

      id = R.id.mbt_reset;
      MaterialButton mbtReset = ViewBindings.findChildViewById(rootView, id);
      if (mbtReset == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogP2pAmountFilterLayoutBinding((LinearLayout) rootView, etInput, mbtConfirm,
          mbtReset, tvCurrency, tvTitle);
    }
    // Runs only after a break, so id is one of the five ids looked up above and resolves to a
    // declared resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
