/*
 * Gives typed access to twelve views of activity_dalno_za, among them two LinearLayouts, a
 * RecyclerView, an EmptyLayout, a CheckBox and a MaterialButton, under a LinearLayout root. Either
 * inflate overload passes the inflated root to bind. Bind finds the twelve children by id and
 * builds the binding through the private constructor, or throws naming the first id it could not
 * find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of activity_dalno_za.
 */
public final class ActivityDalnoZaBinding implements ViewBinding {
  /**
   * Private and read through getRoot; titleBar and bottomLayout are separate LinearLayouts found
   * under it.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleBar;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TextView tvHistory;

  public final TextView tvTips;

  public final FrameLayout listContainer;

  public final RecyclerView recyclerView;

  public final EmptyLayout emptyLayout;

  public final LinearLayout bottomLayout;

  public final CheckBox cbAll;

  public final TextView tvSelected;

  public final MaterialButton btnConvert;

  /**
   * Private, so bind is the only way to create an instance, and every field is a non-null view
   * that bind found.
   */
  private ActivityDalnoZaBinding(LinearLayout rootView, LinearLayout titleBar, ImageView ivBack, TextView tvTitle, TextView tvHistory, TextView tvTips, FrameLayout listContainer, RecyclerView recyclerView, EmptyLayout emptyLayout, LinearLayout bottomLayout, CheckBox cbAll, TextView tvSelected, MaterialButton btnConvert) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvHistory = tvHistory;
    this.tvTips = tvTips;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.bottomLayout = bottomLayout;
    this.cbAll = cbAll;
    this.tvSelected = tvSelected;
    this.btnConvert = btnConvert;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's XML layout params are ignored and nothing is attached.
   */
  public static ActivityDalnoZaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent can provide layout params, and adds the
   * root only when attachToParent is true. A true flag with a null parent throws
   * NullPointerException.
   */
  public static ActivityDalnoZaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dalno_za, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityDalnoZaBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id still set to it, skipping the return below. Lookups run
    // from title_bar to btn_convert, so if both cb_all and btn_convert are absent, the message
    // names cb_all.
    missingId: {
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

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

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // As with each lookup, the generic result is cast to the declared type at this assignment. A
      // view with this id but another class therefore throws ClassCastException rather than
      // returning null.
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.btn_convert;
      // MaterialButton comes from the Material Components library; a missing btn_convert is the
      // last case that can break out.
      MaterialButton btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      // Reached only when all twelve lookups return non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityDalnoZaBinding((LinearLayout) rootView, titleBar, ivBack, tvTitle, tvHistory, tvTips, listContainer, recyclerView, emptyLayout, bottomLayout, cbAll, tvSelected, btnConvert);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
