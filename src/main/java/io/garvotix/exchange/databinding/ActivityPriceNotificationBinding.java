/*
 * Inflates activity_price_notification and binds the views of a price-alert form: symbol and
 * current-price texts, a condition text, an EditText for the value, a frequency text and a submit
 * Button. Either inflate overload ends in bind. bind resolves eight ids in order and returns a
 * binding only when each one is present; the first absent id aborts with NullPointerException
 * naming it. The root must be a LinearLayout.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class ActivityPriceNotificationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TextView tvSymbol;

  public final TextView tvCurrentPrice;

  public final TextView tvCondition;

  /**
   * This EditText is found under et_value. The binding only exposes it; reading or checking its
   * text is up to the caller.
   */
  public final EditText etValue;

  public final TextView tvFrequency;

  /**
   * This field is typed as android.widget.Button, so the id must resolve to a Button or a subclass
   * such as MaterialButton.
   */
  public final Button btnSubmit;

  /**
   * The constructor is public and does no checks; only bind guarantees non-null views.
   */
  public ActivityPriceNotificationBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, TextView tvSymbol, TextView tvCurrentPrice, TextView tvCondition, EditText etValue, TextView tvFrequency, Button btnSubmit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvSymbol = tvSymbol;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCondition = tvCondition;
    this.etValue = etValue;
    this.tvFrequency = tvFrequency;
    this.btnSubmit = btnSubmit;
  }

  public static ActivityPriceNotificationBinding inflate(LayoutInflater inflater) {
    // A null parent with false means the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static ActivityPriceNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes layout params. If attachToParent is true and parent is
    // null, addView throws.
    View root = inflater.inflate(R.layout.activity_price_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPriceNotificationBinding bind(View rootView) {
    int id;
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
      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }
      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }
      id = R.id.tv_condition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }
      id = R.id.et_value;
      // The cast to EditText happens at this assignment, so an id bound to another view class
      // throws ClassCastException rather than the missing-view message.
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }
      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      return new ActivityPriceNotificationBinding((LinearLayout) rootView, ivBack, tvTitle, tvSymbol, tvCurrentPrice, tvCondition, etValue, tvFrequency, btnSubmit);
    }
    // id is the last one tried, for example et_value when the first five lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
