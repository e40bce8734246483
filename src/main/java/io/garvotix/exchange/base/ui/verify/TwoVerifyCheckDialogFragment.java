/*
 * Shows a dialog offering ways to set up a missing verification channel; each of the two-factor,
 * phone and email options appears only when the session user lacks that channel. newInstance puts
 * the content string into the arguments and onAttach reads it back. onCreateView looks up the
 * views, and onViewCreated sets their visibility, the formatted message and the four click
 * listeners.
 */
package io.garvotix.exchange.base.ui.verify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendex.exchange.R;

import app.auth.session.UserSession;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.flutter.embedding.android.ScreenHelpers;

import verification.VerifyChannelClickListener;

public class TwoVerifyCheckDialogFragment extends BaseDialogFragment {

    public TextView googleAuthText;
    public TextView emailAuthText;
    public TextView laterRetryText;
    public TextView emailPhoneText;

    public TextView contentText;
    public String content;

    /**
     * onAttach reads getArguments() without a null check, so the arguments must be set, as this
     * factory does.
     */
    public static TwoVerifyCheckDialogFragment newInstance(String content) {
        Bundle args = ScreenHelpers.bundleWith("content", content);
        TwoVerifyCheckDialogFragment fragment = new TwoVerifyCheckDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        content = getArguments().getString("content");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.dialog_two_auth_chose_layout, container, false);
        googleAuthText = rootView.findViewById(R.id.tv_google_auth);
        emailAuthText = rootView.findViewById(R.id.tv_email_auth);
        emailPhoneText = rootView.findViewById(R.id.tv_email_phone);
        laterRetryText = rootView.findViewById(R.id.tv_later_retry);
        contentText = rootView.findViewById(R.id.tv_content);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no user the dialog is dismissed and returns before any listener is attached.
        if (UserSession.instance.getUser() == null) {
            dismiss();
            return;
        }
        // Each option is shown for the opposite of the session state: two-factor when it is not
        // required, phone when there is no number, and email when the account is not email-based.
        if (!UserSession.instance.getUser().isTwoFactorRequired()) {
            googleAuthText.setVisibility(View.VISIBLE);
        } else {
            googleAuthText.setVisibility(View.GONE);
        }
        if (!UserSession.instance.hasPhoneNumber()) {
            emailPhoneText.setVisibility(View.VISIBLE);
        } else {
            emailPhoneText.setVisibility(View.GONE);
        }
        if (!UserSession.instance.isEmailAccount()) {
            emailAuthText.setVisibility(View.VISIBLE);
        } else {
            emailAuthText.setVisibility(View.GONE);
        }
        // An empty content leaves the layout's own text in tv_content.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(
                    String.format(getResources().getString(R.string.verify_two_auth_content),
                            content));
        }
        // Each of the four options gets its own VerifyChannelClickListener index, from 0 to 3.
        googleAuthText.setOnClickListener(new VerifyChannelClickListener(this, 0));
        emailPhoneText.setOnClickListener(new VerifyChannelClickListener(this, 1));
        emailAuthText.setOnClickListener(new VerifyChannelClickListener(this, 2));
        laterRetryText.setOnClickListener(new VerifyChannelClickListener(this, 3));
    }
}
