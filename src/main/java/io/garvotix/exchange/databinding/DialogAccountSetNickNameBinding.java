/*
 * Binds the six child views of a LinearLayout-rooted layout: two edit fields, two hint texts and
 * two clickable texts. There is no inflate method, so a caller inflates the layout elsewhere and
 * passes its root to bind. bind looks up each id in order and either returns a binding holding all
 * six views or throws.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_account_set_nick_name that DialogSetNickName reaches.
 */
public final class DialogAccountSetNickNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edEnNickname;

  @NonNull
  public final EditText edNickname;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnNicknameErrorTips;

  @NonNull
  public final TextView tvEnNicknameTips;

  @NonNull
  public final TextView tvOk;

  /**
   * All fields are final, so the set of views cannot change after construction; only the views'
   * own state can.
   */
  public DialogAccountSetNickNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edEnNickname, @NonNull EditText edNickname, @NonNull TextView tvCancel,
      @NonNull TextView tvEnNicknameErrorTips, @NonNull TextView tvEnNicknameTips,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.edEnNickname = edEnNickname;
    this.edNickname = edNickname;
    this.tvCancel = tvCancel;
    this.tvEnNicknameErrorTips = tvEnNicknameErrorTips;
    this.tvEnNicknameTips = tvEnNicknameTips;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout the caller passed to bind, narrowed from View by the cast there.
    return rootView;
  }

  @NonNull
  public static DialogAccountSetNickNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Lookups run in this order, which decides which id the exception reports when several are
      // absent.
      id = R.id.ed_en_nickname;
      EditText edEnNickname = ViewBindings.findChildViewById(rootView, id);
      if (edEnNickname == null) {
        break missingId;
      }

      id = R.id.ed_nickname;
      EditText edNickname = ViewBindings.findChildViewById(rootView, id);
      if (edNickname == null) {
        break missingId;
      }

      // tv_cancel and tv_ok are also looked up by DialogAccountSetSignBinding. Each search is
      // limited to the views below its own rootView, so the two layouts do not interfere.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_en_nickname_error_tips;
      TextView tvEnNicknameErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEnNicknameErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_en_nickname_tips;
      TextView tvEnNicknameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEnNicknameTips == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogAccountSetNickNameBinding((LinearLayout) rootView, edEnNickname, edNickname,
          tvCancel, tvEnNicknameErrorTips, tvEnNicknameTips, tvOk);
    }
    // The name is resolved through rootView's resources, and id here is the lookup that just
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
