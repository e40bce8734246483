/*
 * Binds the activity_invite_code_edit layout under a LinearLayout root: a toolbar, a tips text, a
 * LinearLayout holding two EditText inputs, and a confirm button. Both inflate overloads inflate
 * the layout and defer to bind. bind resolves each id in declaration order. It either returns a
 * complete binding through the private constructor or throws a NullPointerException naming the
 * first id it could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Frame of the invite screen: toolbar and the invite page of a regular user or a broker.
 */
public final class ActivityInviteCodeEditBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView tvTips;

  /**
   * codeLayout is a nested LinearLayout found by its own id, distinct from rootView.
   */
  public final LinearLayout codeLayout;

  public final EditText firstCodeInput;

  public final EditText secondCodeInput;

  public final MaterialButton btnConfirm;

  /**
   * Private, so callers cannot build an instance with null views; only bind calls it, after
   * checking each lookup.
   */
  private ActivityInviteCodeEditBinding(LinearLayout rootView, Toolbar toolbar, TextView tvTips, LinearLayout codeLayout, EditText firstCodeInput, EditText secondCodeInput, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
    this.codeLayout = codeLayout;
    this.firstCodeInput = firstCodeInput;
    this.secondCodeInput = secondCodeInput;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and nothing attached.
   */
  public static ActivityInviteCodeEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the returned root is the layout's own LinearLayout. The optional
   * addView afterwards needs parent to be non-null.
   */
  public static ActivityInviteCodeEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_code_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityInviteCodeEditBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and the first null breaks out. If tv_tips and btn_confirm are
    // both absent, the message names tv_tips, since btn_confirm is never reached.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.first_code_input;
      EditText firstCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (firstCodeInput == null) {
        break missingId;
      }

      id = R.id.second_code_input;
      EditText secondCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (secondCodeInput == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new ActivityInviteCodeEditBinding((LinearLayout) rootView, toolbar, tvTips, codeLayout, firstCodeInput, secondCodeInput, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
