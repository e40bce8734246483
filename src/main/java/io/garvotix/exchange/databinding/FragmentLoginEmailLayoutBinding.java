/*
 * Creates or wraps the view tree of one LinearLayout-rooted layout and exposes two
 * AsdEditedTextLayout inputs, a button and a text view as final fields. inflate builds the tree
 * and hands it to bind, which searches for each child in field order and throws naming the first
 * id absent; getRoot returns the root given to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.input.AsdEditedTextLayout;

/**
 * Views of fragment_login_email_layout that EmailLoginConsumer reaches.
 */
public final class FragmentLoginEmailLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AsdEditedTextLayout asdEdited;

  @NonNull
  public final AsdEditedTextLayout asdEditedEmail;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView tvFindPwd;

  public FragmentLoginEmailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AsdEditedTextLayout asdEdited, @NonNull AsdEditedTextLayout asdEditedEmail,
      @NonNull Button btnLogin, @NonNull TextView tvFindPwd) {
    this.rootView = rootView;
    this.asdEdited = asdEdited;
    this.asdEditedEmail = asdEditedEmail;
    this.btnLogin = btnLogin;
    this.tvFindPwd = tvFindPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // without adding the view, which is then added below only when attachToParent is true, so it
    // is never attached twice.
    View root = inflater.inflate(R.layout.fragment_login_email_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginEmailLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.asd_edited;
      AsdEditedTextLayout asdEdited = ViewBindings.findChildViewById(rootView, id);
      if (asdEdited == null) {
        break missingId;
      }

      id = R.id.asd_edited_email;
      AsdEditedTextLayout asdEditedEmail = ViewBindings.findChildViewById(rootView, id);
      if (asdEditedEmail == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tv_find_pwd;
      TextView tvFindPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPwd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentLoginEmailLayoutBinding((LinearLayout) rootView, asdEdited,
          asdEditedEmail, btnLogin, tvFindPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with asd_edited_email absent, id is R.id.asd_edited_email at the break, the message
    // ends with id/asd_edited_email, and btn_login and tv_find_pwd are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
