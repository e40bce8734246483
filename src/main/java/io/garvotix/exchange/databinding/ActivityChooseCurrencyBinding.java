/*
 * Binds the activity_choose_currency layout: a Toolbar, a RadioGroup and two RadioButtons (rb_usd,
 * rb_cny) under a LinearLayout root. inflate builds the tree and calls bind. bind looks up the
 * four views in order and throws naming the first absent. The binding sets no checked state or
 * listener, so which button is selected is decided by the layout and the caller.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * List of the API lines the app can use; the one in use is marked.
 */
public final class ActivityChooseCurrencyBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the root to LinearLayout.
   */
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final RadioGroup rgCurrency;

  public final RadioButton rbUsd;

  public final RadioButton rbCny;

  /**
   * Private, so instances exist only once bind has found all four views.
   */
  private ActivityChooseCurrencyBinding(LinearLayout rootView, Toolbar toolbar, RadioGroup rgCurrency, RadioButton rbUsd, RadioButton rbCny) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rgCurrency = rgCurrency;
    this.rbUsd = rbUsd;
    this.rbCny = rbCny;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityChooseCurrencyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChooseCurrencyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent gives layout params, then attaches via addView when
    // requested; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_choose_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityChooseCurrencyBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it names the view that was missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The group and both buttons are looked up separately from the root. bind does not check
      // that rb_usd and rb_cny are inside rg_currency, and it does not check them or change their
      // state.
      id = R.id.rg_currency;
      RadioGroup rgCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rgCurrency == null) {
        break missingId;
      }

      id = R.id.rb_usd;
      RadioButton rbUsd = ViewBindings.findChildViewById(rootView, id);
      if (rbUsd == null) {
        break missingId;
      }

      id = R.id.rb_cny;
      RadioButton rbCny = ViewBindings.findChildViewById(rootView, id);
      if (rbCny == null) {
        break missingId;
      }

      return new ActivityChooseCurrencyBinding((LinearLayout) rootView, toolbar, rgCurrency, rbUsd, rbCny);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
