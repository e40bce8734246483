/*
 * Binds fm_regsiter_verify_code_layout: a LinearLayoutCompat root holding a MaterialButton, an
 * ImageButton, a TextView and an XInputEditTextLayout. Its single inflate inflates without
 * attaching. It then looks up btn_confirm, ib_close, tv_lost_device and verify_code_view in that
 * order and throws on the first one absent. Callers that want the root in a parent must add
 * getRoot() themselves.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.input.XInputEditTextLayout;

public final class FmRegsiterVerifyCodeLayoutBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final MaterialButton confirmButton;

    public final ImageButton closeButton;

    public final TextView lostDeviceText;

    /**
     * Holds the view with id verify_code_view.
     */
    public final XInputEditTextLayout codeInput;

    public FmRegsiterVerifyCodeLayoutBinding(LinearLayoutCompat rootView,
            MaterialButton confirmButton, ImageButton closeButton,
            TextView lostDeviceText, XInputEditTextLayout codeInput) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.lostDeviceText = lostDeviceText;
        this.codeInput = codeInput;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FmRegsiterVerifyCodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent gives only layout params and rootView is the new layout
        // root.
        View rootView = inflater.inflate(R.layout.fm_regsiter_verify_code_layout, parent, false);
        int id;
        missingId: {
            id = R.id.btn_confirm;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.ib_close;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.tv_lost_device;
            TextView lostDeviceText = ViewBindings.findChildViewById(rootView, id);
            if (lostDeviceText == null) {
                break missingId;
            }

            id = R.id.verify_code_view;
            // The assignment casts to XInputEditTextLayout. A view of another class under this id
            // throws ClassCastException here, not the NullPointerException below.
            XInputEditTextLayout codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            return new FmRegsiterVerifyCodeLayoutBinding((LinearLayoutCompat) rootView,
                    confirmButton, closeButton, lostDeviceText, codeInput);
        }
        // For example, when ib_close is absent the checks for tv_lost_device and verify_code_view
        // never run, and the message names ib_close.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
