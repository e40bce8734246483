/*
 * Shows a success message after an email or phone bind. onCreateView builds the binding from the
 * two required views, and onViewCreated reads bindType from the arguments, picks one of four hint
 * strings from the bind kind and the signed-in user's dial code, and sets the next button's
 * listener.
 */
package io.garvotix.exchange.account.ui.bind.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.AccountClickListener;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentBindSuccessLayoutBinding;

import app.auth.session.UserSession;

/**
 * 绑定成功
 */
public class BindSuccessFragment extends BaseFragment {
    public final static int NO_VALUE = 0;

    //绑定类型 BindType
    public BindType bindType;

    public FragmentBindSuccessLayoutBinding binding;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_success_layout, container, false);
        // id follows the view being looked up, so the exception below names the first missing one;
        // if tv_hint_1 is absent, id is R.id.tv_hint_1 at the throw.
        int id = R.id.btn_next;
        MaterialButton btnNext = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_next);
        if (btnNext != null) {
            id = R.id.tv_hint_1;
            TextView tvHint1 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_hint_1);
            if (tvHint1 != null) {
                RelativeLayout rootView = (RelativeLayout) view;
                binding = new FragmentBindSuccessLayoutBinding(rootView, btnNext, tvHint1);
                return rootView;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // bindType ends up null when the argument is absent, and that case gets the phone
            // messages below.
            bindType = (BindType) getArguments().getSerializable("bindType");
        }
        // With no signed-in user the dial code stays empty and is treated the same as "+86".
        User user = UserSession.instance.getUser();
        String currCountryDialCode = "";
        if (user != null) {
            currCountryDialCode = user.getDialCode();
        }
        // Only EMAIL_BIND_SUCCESS selects the email messages; any other or null bindType selects
        // the phone ones. Within each, an empty dial code or exactly "+86" picks the china
        // variant, and any other code, such as "+1", picks the other one.
        if (bindType != null && bindType == BindType.EMAIL_BIND_SUCCESS) {
            if (TextUtils.isEmpty(currCountryDialCode) || TextUtils.equals(currCountryDialCode, "+86")) {
                binding.tvHint1.setText(getResources().getString(R.string.bind_email_success_tips_china));
            } else {
                binding.tvHint1.setText(getResources().getString(R.string.bind_email_success_tips_other));
            }
        } else {
            if (TextUtils.isEmpty(currCountryDialCode) || TextUtils.equals(currCountryDialCode, "+86")) {
                binding.tvHint1.setText(getResources().getString(R.string.bind_phone_success_tips_china));
            } else {
                binding.tvHint1.setText(getResources().getString(R.string.bind_phone_success_tips_other));
            }
        }

        binding.btnNext.setOnClickListener(new AccountClickListener(this, 7));
    }
}
