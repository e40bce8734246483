/*
 * Binds fragment_auth_verifiy: a LinearLayoutCompat root holding three XInputEditTextLayout code
 * inputs, a close ImageView, two LinearLayouts, a MaterialButton, a RelativeLayout and four text
 * views. Its single inflate inflates without attaching and looks up twelve ids in a fixed order,
 * from et_email_code to tv_title. It stops at the first absent id with a NullPointerException that
 * names it. All three code inputs are required at once, so the layout must hold every one of them.
 * Callers add getRoot() to a parent themselves.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.input.XInputEditTextLayout;

public final class FragmentAuthVerifiyBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    /**
     * The email, Google and phone code inputs are bound side by side, and inflate treats none of
     * them as optional.
     */
    public final XInputEditTextLayout emailCodeInput;

    public final XInputEditTextLayout googleCodeInput;

    public final XInputEditTextLayout phoneCodeInput;

    public final ImageView closeIcon;

    public final LinearLayout switchLayout;

    public final LinearLayout verifyParent;

    public final MaterialButton okButton;

    public final RelativeLayout deviceAddTips;

    public final TextView lostDeviceText;

    public final TextView switchText;

    /**
     * tipsText and titleText are AppCompatTextView while lostDeviceText and switchText are plain
     * TextView, and each lookup below casts to its field's exact type.
     */
    public final AppCompatTextView tipsText;

    public final AppCompatTextView titleText;

    /**
     * Arguments follow field order, which also matches the lookup order in inflate.
     */
    public FragmentAuthVerifiyBinding(LinearLayoutCompat rootView,
            XInputEditTextLayout emailCodeInput, XInputEditTextLayout googleCodeInput,
            XInputEditTextLayout phoneCodeInput, ImageView closeIcon,
            LinearLayout switchLayout, LinearLayout verifyParent,
            MaterialButton okButton, RelativeLayout deviceAddTips,
            TextView lostDeviceText, TextView switchText,
            AppCompatTextView tipsText, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.emailCodeInput = emailCodeInput;
        this.googleCodeInput = googleCodeInput;
        this.phoneCodeInput = phoneCodeInput;
        this.closeIcon = closeIcon;
        this.switchLayout = switchLayout;
        this.verifyParent = verifyParent;
        this.okButton = okButton;
        this.deviceAddTips = deviceAddTips;
        this.lostDeviceText = lostDeviceText;
        this.switchText = switchText;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentAuthVerifiyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent supplies only layout params and rootView stays the new
        // layout root.
        View rootView = inflater.inflate(R.layout.fragment_auth_verifiy, parent, false);
        int id;
        missingId: {
            id = R.id.et_email_code;
            XInputEditTextLayout emailCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (emailCodeInput == null) {
                break missingId;
            }

            id = R.id.et_google_code;
            XInputEditTextLayout googleCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (googleCodeInput == null) {
                break missingId;
            }

            id = R.id.et_phone_code;
            XInputEditTextLayout phoneCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneCodeInput == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ll_switch;
            LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchLayout == null) {
                break missingId;
            }

            id = R.id.ll_verify_parent;
            LinearLayout verifyParent = ViewBindings.findChildViewById(rootView, id);
            if (verifyParent == null) {
                break missingId;
            }

            id = R.id.mbt_ok;
            MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // Bound as a RelativeLayout container, so the assignment throws ClassCastException if
            // the view under rl_device_add_tips is of another class.
            id = R.id.rl_device_add_tips;
            RelativeLayout deviceAddTips = ViewBindings.findChildViewById(rootView, id);
            if (deviceAddTips == null) {
                break missingId;
            }

            id = R.id.tv_lost_device;
            TextView lostDeviceText = ViewBindings.findChildViewById(rootView, id);
            if (lostDeviceText == null) {
                break missingId;
            }

            id = R.id.tv_switch;
            TextView switchText = ViewBindings.findChildViewById(rootView, id);
            if (switchText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            // The assignment casts to AppCompatTextView. A view under tv_tips that is not one
            // throws ClassCastException here, not the NullPointerException below.
            AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups return non-null; the root cast then fails if
            // the root is not a LinearLayoutCompat.
            return new FragmentAuthVerifiyBinding((LinearLayoutCompat) rootView, emailCodeInput,
                    googleCodeInput, phoneCodeInput, closeIcon, switchLayout, verifyParent, okButton,
                    deviceAddTips, lostDeviceText, switchText, tipsText, titleText);
        }
        // For example, if mbt_ok is absent, six lookups succeed, the last five never run, and the
        // message names mbt_ok.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
