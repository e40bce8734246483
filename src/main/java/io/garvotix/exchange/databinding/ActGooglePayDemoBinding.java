/*
 * Holds typed references to a LinearLayoutCompat root and two MaterialButton children of
 * act_google_pay_demo. Both inflate overloads end in bind, which looks up first_button and then
 * second_button. bind either returns a binding or throws a NullPointerException naming the first
 * absent ID.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import com.google.android.material.button.MaterialButton;

public final class ActGooglePayDemoBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public ActGooglePayDemoBinding(LinearLayoutCompat rootLayout,
      MaterialButton firstButton, MaterialButton secondButton) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  public static ActGooglePayDemoBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static ActGooglePayDemoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater only so it can build fitting layout parameters, and
    // attaching happens below. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_google_pay_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActGooglePayDemoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }
      return new ActGooglePayDemoBinding((LinearLayoutCompat) rootView, firstButton, secondButton);
    }
    // id holds whichever lookup returned null, because each assignment comes just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
