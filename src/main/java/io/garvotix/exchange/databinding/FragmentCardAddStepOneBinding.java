/*
 * Binds a LinearLayout root to eleven required views: a Button, five EditText fields and five
 * TextInputLayout wrappers for card number, expiration, first name, last name and security code.
 * inflate creates the layout with no parent and passes it to bind. bind resolves each view by id
 * and either returns a complete binding or throws a NullPointerException that names the first
 * missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_card_add_step_one that c_2 reaches.
 */
public final class FragmentCardAddStepOneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Each EditText field has a matching TextInputLayout field below, for example etCardNum and
   * inputCardNum; bind looks up all five EditTexts before any TextInputLayout.
   */
  @NonNull
  public final EditText etCardNum;

  @NonNull
  public final EditText etExpiration;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etSecurityCode;

  /**
   * The field type is TextInputLayout, so the view under input_card_num must be one or a subclass.
   */
  @NonNull
  public final TextInputLayout inputCardNum;

  @NonNull
  public final TextInputLayout inputExpiration;

  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputSecurityCode;

  /**
   * The constructor stores the views unchecked; only bind guarantees that each one was found in
   * the layout.
   */
  public FragmentCardAddStepOneBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etCardNum, @NonNull EditText etExpiration, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull EditText etSecurityCode,
      @NonNull TextInputLayout inputCardNum, @NonNull TextInputLayout inputExpiration,
      @NonNull TextInputLayout inputFirstName, @NonNull TextInputLayout inputLastName,
      @NonNull TextInputLayout inputSecurityCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCardNum = etCardNum;
    this.etExpiration = etExpiration;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etSecurityCode = etSecurityCode;
    this.inputCardNum = inputCardNum;
    this.inputExpiration = inputExpiration;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputSecurityCode = inputSecurityCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardAddStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_card_add_step_one, null, false));
  }

  @NonNull
  public static FragmentCardAddStepOneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_card_num;
      EditText etCardNum = ViewBindings.findChildViewById(rootView, id);
      if (etCardNum == null) {
        break missingId;
      }

      id = R.id.et_expiration;
      EditText etExpiration = ViewBindings.findChildViewById(rootView, id);
      if (etExpiration == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_security_code;
      EditText etSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityCode == null) {
        break missingId;
      }

      // If every EditText is present but input_card_num is missing, the method stops here and the
      // later TextInputLayout lookups never run.
      id = R.id.input_card_num;
      TextInputLayout inputCardNum = ViewBindings.findChildViewById(rootView, id);
      if (inputCardNum == null) {
        break missingId;
      }

      id = R.id.input_expiration;
      TextInputLayout inputExpiration = ViewBindings.findChildViewById(rootView, id);
      if (inputExpiration == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      TextInputLayout inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      TextInputLayout inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.input_security_code;
      TextInputLayout inputSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (inputSecurityCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentCardAddStepOneBinding((LinearLayout) rootView, btnConfirm, etCardNum,
          etExpiration, etFirstName, etLastName, etSecurityCode, inputCardNum, inputExpiration,
          inputFirstName, inputLastName, inputSecurityCode);
    }
    // getResourceName converts the failing id to its name form, so the message is "Missing
    // required view with ID: " followed by that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
