/*
 * Holds typed references into a LinearLayout-rooted layout containing an edit field, three
 * TabLayouts and two clickable texts. inflate creates the tree from the layout and forwards its
 * root to bind. bind resolves the six children by id in a set order and throws on the first one it
 * cannot find; otherwise it returns a binding that only keeps the references.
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
import com.google.android.material.tabs.TabLayout;

/**
 * Views of dialog_account_set_sign that DialogSetSignFragment reaches.
 */
public final class DialogAccountSetSignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edSign;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tlEn;

  @NonNull
  public final TabLayout tlZh;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Three parameters in a row share the TabLayout type, so swapping tlEn and tlZh would still
   * compile and bind the wrong tabs. bind passes them in field order.
   */
  public DialogAccountSetSignBinding(@NonNull LinearLayout rootView, @NonNull EditText edSign,
      @NonNull TabLayout tabLayout, @NonNull TabLayout tlEn, @NonNull TabLayout tlZh,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.edSign = edSign;
    this.tabLayout = tabLayout;
    this.tlEn = tlEn;
    this.tlZh = tlZh;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountSetSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; parent only supplies
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_account_set_sign, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountSetSignBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ed_sign;
      EditText edSign = ViewBindings.findChildViewById(rootView, id);
      if (edSign == null) {
        break missingId;
      }

      // The three TabLayouts have separate ids, and each must exist in the layout for bind to
      // succeed.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tl_en;
      TabLayout tlEn = ViewBindings.findChildViewById(rootView, id);
      if (tlEn == null) {
        break missingId;
      }

      id = R.id.tl_zh;
      TabLayout tlZh = ViewBindings.findChildViewById(rootView, id);
      if (tlZh == null) {
        break missingId;
      }

      // The search covers only the views below this rootView, so the same ids used in other
      // layouts cause no clash.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogAccountSetSignBinding((LinearLayout) rootView, edSign, tabLayout, tlEn,
          tlZh, tvCancel, tvOk);
    }
    // getResourceName gives the full resource name of the failed id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
