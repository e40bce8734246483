/*
 * Binds a LinearLayout root to seven required children: a Button, three EditText fields for city,
 * country region and zip code, a nested LinearLayout and two TextViews for state and street.
 * inflate builds the layout with no parent and passes it to bind, which resolves each child by id
 * and throws a NullPointerException naming the first one missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_card_add_step_two that CardAddStepTwoFragment reaches.
 */
public final class FragmentCardAddStepTwoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCountryRegion;

  @NonNull
  public final EditText etZipCode;

  /**
   * rootLayout is a separate LinearLayout found under root_layout among the children, distinct
   * from rootView, the root passed to bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * stateInput and streetInput are TextViews, not EditTexts, so the views under state_input and
   * street_input need only be TextViews.
   */
  @NonNull
  public final TextView stateInput;

  @NonNull
  public final TextView streetInput;

  public FragmentCardAddStepTwoBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etCity, @NonNull EditText etCountryRegion, @NonNull EditText etZipCode,
      @NonNull LinearLayout rootLayout, @NonNull TextView stateInput,
      @NonNull TextView streetInput) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCity = etCity;
    this.etCountryRegion = etCountryRegion;
    this.etZipCode = etZipCode;
    this.rootLayout = rootLayout;
    this.stateInput = stateInput;
    this.streetInput = streetInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardAddStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_card_add_step_two, null, false));
  }

  @NonNull
  public static FragmentCardAddStepTwoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_country_region;
      EditText etCountryRegion = ViewBindings.findChildViewById(rootView, id);
      if (etCountryRegion == null) {
        break missingId;
      }

      id = R.id.et_zip_code;
      EditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.state_input;
      TextView stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.street_input;
      TextView streetInput = ViewBindings.findChildViewById(rootView, id);
      if (streetInput == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentCardAddStepTwoBinding((LinearLayout) rootView, btnConfirm, etCity,
          etCountryRegion, etZipCode, rootLayout, stateInput, streetInput);
    }
    // id still holds the failed lookup, for example R.id.et_zip_code if that is the first absent
    // view, and getResourceName turns it into the name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
