/*
 * Binds activity_select_pay_currency: a LinearLayoutCompat root with an EditText, an ImageView and
 * a RecyclerView. inflate inflates with no parent, then checks ed_search, iv_back and
 * recycler_view in that order, leaving through a break at the first one absent. The break path
 * turns _id into a resource name and throws a NullPointerException. The normal path casts the root
 * and returns the binding.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ActivitySelectPayCurrencyBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final EditText searchEditText;

  public final ImageView backButton;

  public final RecyclerView recyclerView;

  public ActivitySelectPayCurrencyBinding(LinearLayoutCompat rootLayout,
      EditText searchEditText, ImageView backButton,
      RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.searchEditText = searchEditText;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  public static ActivitySelectPayCurrencyBinding inflate(LayoutInflater inflater) {
    View _view = inflater.inflate(R.layout.activity_select_pay_currency, null, false);
    int _id;
    // Leaves the block with _id set to the first required child that is missing.
    missingId: {
      _id = R.id.ed_search;
      // searchEditText and backButton take their views from ed_search and iv_back, whose names
      // differ from the fields.
      EditText searchEditText = ViewBindings.findChildViewById(_view, R.id.ed_search);
      if (searchEditText == null) {
        break missingId;
      }

      _id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(_view, R.id.iv_back);
      if (backButton == null) {
        break missingId;
      }

      _id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(_view, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after all three
      // lookups have passed.
      return new ActivitySelectPayCurrencyBinding((LinearLayoutCompat) _view, searchEditText, backButton, recyclerView);
    }
    String resourceName = _view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
