/*
 * Binds activity_kyc1_auth_layout. Under a LinearLayout root it holds a confirm Button, a nested
 * CoordinatorLayout, four EditTexts (first, middle and last name, and id card), a toolbar, and
 * three text views for birthday, country region and id type. inflate inflates without a parent and
 * passes the root to bind. bind resolves ten ids one by one and either returns the binding or
 * throws a NullPointerException with the first missing id's resource name. The constructor is
 * public, so an instance can also be built directly with no lookups or cast.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of activity_kyc1_auth_layout that Kyc1AuthActivity reaches.
 */
public final class ActivityKyc1AuthLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * A CoordinatorLayout nested below the root; the root itself is the LinearLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etMiddleName;

  @NonNull
  public final Toolbar toolBar;

  /**
   * tvBirthday, tvCountryRegion and tvIdType are TextViews, not EditTexts like the name and id
   * card fields.
   */
  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCountryRegion;

  @NonNull
  public final TextView tvIdType;

  /**
   * Takes the views in the same order bind looks them up, which is alphabetical by id, and stores
   * them without null checks.
   */
  public ActivityKyc1AuthLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditText etFirstName,
      @NonNull EditText etIdCard, @NonNull EditText etLastName, @NonNull EditText etMiddleName,
      @NonNull Toolbar toolBar, @NonNull TextView tvBirthday, @NonNull TextView tvCountryRegion,
      @NonNull TextView tvIdType) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.coordinatorLayout = coordinatorLayout;
    this.etFirstName = etFirstName;
    this.etIdCard = etIdCard;
    this.etLastName = etLastName;
    this.etMiddleName = etMiddleName;
    this.toolBar = toolBar;
    this.tvBirthday = tvBirthday;
    this.tvCountryRegion = tvCountryRegion;
    this.tvIdType = tvIdType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching. Code that needs parent layout parameters
   * inflates the layout itself and calls bind.
   */
  @NonNull
  public static ActivityKyc1AuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_kyc1_auth_layout, null, false));
  }

  @NonNull
  public static ActivityKyc1AuthLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookups follow the order of the fields, and the first null jumps out of the block. With
    // et_id_card and tv_id_type both missing, only et_id_card is named.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_middle_name;
      EditText etMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (etMiddleName == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_country_region;
      TextView tvCountryRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryRegion == null) {
        break missingId;
      }

      id = R.id.tv_id_type;
      TextView tvIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityKyc1AuthLayoutBinding((LinearLayout) rootView, btnConfirm,
          coordinatorLayout, etFirstName, etIdCard, etLastName, etMiddleName, toolBar, tvBirthday,
          tvCountryRegion, tvIdType);
    }
    // getResourceName converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
