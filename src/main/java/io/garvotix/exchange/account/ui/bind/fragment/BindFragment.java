/*
 * Screen where the user enters an email address or a phone number to bind, chosen by the
 * serialized bindType argument. onCreateView builds the view binding, onViewCreated reads bindType
 * and shows the matching input, and onActivityCreated, which runs after both, wires the shared
 * view models and the text-change streams, so it depends on bindType already being set. Tapping
 * next validates the input and opens a verification dialog under a fixed tag, and
 * dismissVerifyDialogs looks those tags up when the view is destroyed. A country picked elsewhere
 * comes back through onActivityResult and updateCountry, whose dial code text feeds the phone
 * stream.
 */
package io.garvotix.exchange.account.ui.bind.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.bind.viewmodel.BindEmailOrPhoneViewModel;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.databinding.FragmentBindLayoutBinding;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.input.AsdEditedTextLayout;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.rx.binding.TextViewObservables;

import app.bind.callback.BindResultObserver;
import app.bind.callback.BindInputConsumer;
import app.bind.callback.BindCodeCallback;

import app.datetime.PhoneValidator;

import toast.ToastUtils;

/**
 * 绑定邮箱或手机号
 */
public class BindFragment extends BaseFragment implements View.OnClickListener {
    public final static int NO_VALUE = 0;

    /**
     * Obtained under the key "account_count" from the host activity's provider, so anything else
     * in the same activity asking for that key gets this same instance.
     */
    public BindEmailOrPhoneViewModel bindViewModel;

    public FragmentBindLayoutBinding binding;

    //绑定类型 BindType
    public BindType bindType;
    /**
     * Starts as an empty Country rather than null; updateCountry only ever replaces it with a
     * non-null value.
     */
    public Country country = new Country();

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViewModel = new ViewModelProvider(getHostActivity()).get("account_count", BindEmailOrPhoneViewModel.class);
        bindViewModel.bindLiveData.observe(getViewLifecycleOwner(), new BindResultObserver(this, 0));
        // Observers are attached before loadInitData starts the load, and both are tied to the
        // view lifecycle so they stop observing when the view is destroyed.
        RegisterViewModel registerViewModel = new ViewModelProvider(getHostActivity()).get(RegisterViewModel.class);
        registerViewModel.initLiveData.observe(getViewLifecycleOwner(), new BindResultObserver(this, 1));
        registerViewModel.loadInitData();
        // 监听邮箱/电话输入变化
        if (bindType.isEmail()) {
            // Email mode watches only the email field and hands changes to the consumer with 0;
            // phone mode uses the same consumer class with 1.
            TextViewObservables.textChanges(binding.asdEmail.getEdContent()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BindInputConsumer(this, 0));
        } else {
            // combineLatest emits again whenever either the dial code or the number changes,
            // pairing it with the other's latest text, so a country chosen through updateCountry
            // re-runs this path just as typing does.
            Observable.combineLatest(TextViewObservables.textChanges(binding.asdPhone.getTvCountryCode()),
                    TextViewObservables.textChanges(binding.asdPhone.getEdContent()), new androidx.constraintlayout.core.state.AccountFormChecks(21)).observeOn(AndroidSchedulers.mainThread()).subscribe(new BindInputConsumer(this, 1));

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with RESULT_OK is handled; any other result leaves the current
        // country untouched.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            Country country = data.getParcelableExtra("country");
            updateCountry(country);
        }


    }

    @Override
    public final void onClick(View v) {
        // 返回
        if (v == binding.tvCancel) {
            // Only register and login flows notify the host BindActivity before closing: a phone
            // bind reloads the user status, an email bind closes the email binding window. Other
            // flows, and a host that is not a BindActivity, just finish.
            if (bindType.isRegister() || bindType.isLogin()) {
                if (bindType.isPhone()) {
                    if (getHostActivity() instanceof BindActivity) {
                        ((BindActivity) getHostActivity()).viewModel.loadUserStatus();
                    }
                } else {
                    if (getHostActivity() instanceof BindActivity) {
                        ((BindActivity) getHostActivity()).viewModel.closeEmailBindingWindow();
                    }
                }
            }
            getHostActivity().finish();
        }
        // 发送验证码
        else if (v == binding.btnNext) {
            // 隐藏键盘
            Utils.hideKeyBoard(getHostActivity());
            if (bindType.isEmail()) {
                String email = binding.asdEmail.getText().trim();
                if (!PhoneValidator.isValidEmail(email)) {
                    ToastUtils.showStringRes(R.string.app_login_enter_valid_email);
                    return;
                }
                // The callback gets this fragment and 0 here, while the phone branch passes 1.
                BindCodeCallback bindCodeCallback = new BindCodeCallback(this, 0);
                Bundle bundle = new Bundle();
                String title = getResources().getString(R.string.app_bind_email_verify_title);
                bundle.putString("email", binding.asdEmail.getText().trim());
                // A high verification shows the input for the new address (from the extras) beside
                // the account's own, and confirms their codes together.
                AuthVerifyDialogFragment dialog = new AuthVerifyDialogFragment();
                dialog.isHighVerify = true;
                dialog.hasHelpInput = false;
                dialog.isLoggedIn = false;
                dialog.sendPresenter = bindCodeCallback;
                dialog.titleText = title;
                dialog.extraArguments = bundle;
                dialog.hasExtras = true;
                dialog.subtitleText = null;
                dialog.hintText = null;
                dialog.verifyInstruction = null;
                // The tag "bind_email" must match the one dismissVerifyDialogs looks up, or this
                // dialog would not be found there.
                dialog.show(getChildFragmentManager(), "bind_email");
            } else {
                String phone = binding.asdPhone.getText().trim();
                if (!PhoneValidator.isValidPhone(phone)) {
                    ToastUtils.showStringRes(R.string.bind_phone_enter_a_valid_phone_num);
                    return;
                }
                BindCodeCallback bindCodeCallback = new BindCodeCallback(this, 1);
                Bundle bundle = new Bundle();
                String title = getResources().getString(R.string.app_bind_phone_verify_title);
                bundle.putString("phone", binding.asdPhone.getText().trim());
                AuthVerifyDialogFragment dialog = new AuthVerifyDialogFragment();
                dialog.isHighVerify = true;
                dialog.hasHelpInput = false;
                dialog.isLoggedIn = false;
                dialog.sendPresenter = bindCodeCallback;
                dialog.titleText = title;
                dialog.extraArguments = bundle;
                dialog.hasExtras = true;
                dialog.subtitleText = null;
                dialog.hintText = null;
                dialog.verifyInstruction = null;
                // Same pairing as the email branch: "bind_phone" is the tag dismissVerifyDialogs
                // searches for.
                dialog.show(getChildFragmentManager(), "bind_phone");
            }
        }
    }

    /**
     * Dismisses whichever of the two tagged dialogs exists; an absent one returns null from the
     * lookup and is skipped. dismissAllowingStateLoss works even after the fragment's state has
     * been saved, where a plain dismiss would throw.
     */
    public final void dismissVerifyDialogs() {
        AuthVerifyDialogFragment phoneDialog = (AuthVerifyDialogFragment) getChildFragmentManager().findFragmentByTag("bind_phone");
        if (phoneDialog != null) {
            phoneDialog.dismissAllowingStateLoss();
        }
        AuthVerifyDialogFragment emailDialog = (AuthVerifyDialogFragment) getChildFragmentManager().findFragmentByTag("bind_email");
        if (emailDialog != null) {
            emailDialog.dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_layout, container, false);
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // below names that view; for example, if btn_next is missing, id is R.id.btn_next at the
        // throw.
        int id = R.id.asd_email;
        AsdEditedTextLayout asdEmail = (AsdEditedTextLayout) ViewBindings.findChildViewById(view, R.id.asd_email);
        if (asdEmail != null) {
            id = R.id.asd_phone;
            AsdEditedTextLayout asdPhone = (AsdEditedTextLayout) ViewBindings.findChildViewById(view, R.id.asd_phone);
            if (asdPhone != null) {
                id = R.id.btn_next;
                MaterialButton btnNext = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_next);
                if (btnNext != null) {
                    id = R.id.tv_cancel;
                    TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
                    if (tvCancel != null) {
                        id = R.id.tv_hint_1;
                        TextView tvHint1 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_hint_1);
                        if (tvHint1 != null) {
                            binding = new FragmentBindLayoutBinding((LinearLayout) view, asdEmail, asdPhone, btnNext,
                                    tvCancel, tvHint1);
                            // Listeners are set and next is disabled only after every required
                            // view has been found.
                            asdPhone.setOnChooseCountry(new androidx.navigation.AccountClickListener(this, 6));
                            binding.btnNext.setOnClickListener(this);
                            binding.tvCancel.setOnClickListener(this);
                            binding.btnNext.setEnabled(false);

                            return binding.rootView;
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; the message ends with the full resource name
        // of that ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Closes any open verification dialog when the view goes away, so none stays showing over
        // a destroyed input.
        dismissVerifyDialogs();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindType is replaced only when the argument is present; otherwise it keeps whatever
        // value it already had, which may be null.
        if (getArguments() != null && getArguments().getSerializable("bindType") != null) {
            bindType = (BindType) getArguments().getSerializable("bindType");
            // 非注册、登录流程时隐藏取消按钮
            if (bindType != null && !bindType.isRegister() && !bindType.isLogin()) {
                binding.tvCancel.setVisibility(View.GONE);
            }
        }
        // A null bindType falls into the else branch and shows the phone input.
        if (bindType != null && bindType.isEmail()) {
            binding.tvHint1.setText(getResources().getString(R.string.bind_email_tips));
            binding.asdPhone.setVisibility(View.GONE);
            binding.asdEmail.setVisibility(View.VISIBLE);
        } else {
            binding.tvHint1.setText(getResources().getString(R.string.bind_phone_tips));
            binding.asdPhone.setVisibility(View.VISIBLE);
            binding.asdEmail.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores null. A non-null country is always stored, but the dial code text changes only when
     * the code is non-empty, so with an empty code the field and the shown code can differ.
     * Setting the text also fires the dial-code stream built in onActivityCreated.
     */
    public final void updateCountry(Country country) {
        if (country == null) {
            return;
        }
        this.country = country;
        if (!TextUtils.isEmpty(country.getDialCode())) {
            binding.asdPhone.getTvCountryCode().setText(country.getDialCode());
        }
    }
}
