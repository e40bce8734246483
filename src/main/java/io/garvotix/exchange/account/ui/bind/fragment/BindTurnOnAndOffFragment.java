/*
 * Shows the currently bound email or phone and a tip text whose customer-contact phrase can be
 * tapped. onCreateView builds the binding, onViewCreated reads bindType from the arguments, and
 * onActivityCreated, which runs after it, fills the views, so bindType is already known there.
 */
package io.garvotix.exchange.account.ui.bind.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentBindTurnOnOroffBinding;

import app.auth.session.UserSession;

import app.bind.callback.TypedClickableSpan;

public class BindTurnOnAndOffFragment extends BaseFragment{
    public final static int NO_VALUE = 0;

    public FragmentBindTurnOnOroffBinding binding;

    //绑定类型 BindType
    public BindType bindType;


    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // LinkMovementMethod lets the ClickableSpan set below receive taps; without it the span
        // would be shown but not clickable.
        binding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        String contract_customer = getResources().getString(R.string.app_bind_contract_customer);

        String stringFormat;
        // EMAIL_BIND_ON_OR_OFF shows the email and the email wording; any other value, including
        // null, shows the dial phone and the phone wording.
        if (bindType!=null&&bindType == BindType.EMAIL_BIND_ON_OR_OFF) {
            binding.tvBindPhoneSwitch.setText(UserSession.instance.getEmail2());
            stringFormat = getResources().getString(R.string.bind_email_switch);
        } else {
            binding.tvBindPhoneSwitch.setText(UserSession.instance.getDialPhone());
            stringFormat = getResources().getString(R.string.bind_phone_switch);
        }
        // The span covers the first occurrence of the phrase: if it starts at index 10 and is 16
        // characters long, the span is [10, 26), and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge out of it. When the phrase is absent the tip is set as plain text.
        if (stringFormat.contains(contract_customer)) {
            SpannableString spanString = new SpannableString(stringFormat);

            TypedClickableSpan clickableSpan = new TypedClickableSpan(this,0);
            spanString.setSpan(clickableSpan, stringFormat.indexOf(contract_customer), stringFormat.indexOf(contract_customer) + contract_customer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvTip.setText(spanString);
        } else {
            binding.tvTip.setText(stringFormat);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_turn_on_oroff, container, false);
        int id = R.id.rl;
        // rl only has to exist; it is not passed into the binding. id tracks the current lookup so
        // the exception below names the missing view.
        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl) != null) {
            id = R.id.tv_bind_phone_switch;
            TextView tvBindPhoneSwitch = (TextView) ViewBindings.findChildViewById(view, R.id.tv_bind_phone_switch);
            if (tvBindPhoneSwitch != null) {
                id = R.id.tv_tip;
                TextView tvTip = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tip);
                if (tvTip != null) {
                    RelativeLayout rootView = (RelativeLayout) view;
                    binding = new FragmentBindTurnOnOroffBinding(rootView, tvBindPhoneSwitch, tvTip);
                    return rootView;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // bindType stays null without arguments, and an argument bundle lacking "bindType"
            // also yields null.
            bindType = (BindType) getArguments().getSerializable("bindType");
        }
    }

}
