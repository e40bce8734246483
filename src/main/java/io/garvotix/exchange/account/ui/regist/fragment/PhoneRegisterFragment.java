/*
 * Drives the phone-number registration form. The view binding is built by hand in onCreateView.
 * onActivityCreated then takes the activity-scoped RegisterViewModel, attaches observers and Rx
 * listeners, and fills the referral code from agent settings or the host activity. A signup click
 * checks the country code and phone, stores them in viewModel.registerContent and calls
 * startVerification; the captcha result comes back through onVerifyResult, which hashes and
 * encrypts the password and sends registerByPhone. PhoneRegisterVerifyFragment, opened from
 * onCodeSent, reads the same registerContent, so the phone and dial code have to be stored here
 * before it opens.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.analytics.AnalyticsTracker;
import app.api.AccountApi;
import app.ui.callbacks.SwitchFunctionHandler;
import app.datetime.DensityUtils2;
import app.datetime.JsonRequestBody;
import app.datetime.PhoneValidator;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment;
import io.garvotix.exchange.account.ui.regist.RegisterActivity;
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.databinding.FmPhoneRegsiterLayoutBinding;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.input.PassWordStrengthView;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;
import io.garvotix.library.core.language.LanguageUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import app.register.observers.RegisterCallback;

import org.json.JSONObject;

import rxview.ViewClicks;
import app.rx.binding.CheckBoxObservables;
import app.rx.binding.TextViewObservables;

/**
 * The fragment is the click listener for both the signup button and the country picker inside
 * asdPhone, and onClick tells them apart by view id.
 */
public class PhoneRegisterFragment extends GTFragment implements View.OnClickListener {
    /** The mode the observers pass around; always 0. */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Null until onActivityCreated, and shared with the verify sheet through the activity scope.
     */
    public RegisterViewModel viewModel;
    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view
     * exists.
     */
    public FmPhoneRegsiterLayoutBinding binding;
    /**
     * Both stay null until onCountrySelected runs and are copied into registerContent on signup
     * and again in onVerifyResult.
     */
    public String countryCode; // 国家码
    public String dialCode;  // 电话区号

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_phone_regsiter_layout, container, false);
        // 逐个查找必需的子视图，缺少时抛出异常
        int missingId = R.id.asdPassword;
        // Each lookup sets missingId first, so when a view is absent the exception below names
        // exactly that id, and the lookups stop at the first one missing.
        XInputEditTextLayout asdPassword = ViewBindings.findChildViewById(view, missingId);
        if (asdPassword != null) {
            missingId = R.id.asdPhone;
            XInputEditTextLayout asdPhone = ViewBindings.findChildViewById(view, missingId);
            if (asdPhone != null) {
                missingId = R.id.btn_signup;
                MaterialButton btnSignup = ViewBindings.findChildViewById(view, missingId);
                if (btnSignup != null) {
                    missingId = R.id.cb_reg;
                    CheckBox cbReg = ViewBindings.findChildViewById(view, missingId);
                    if (cbReg != null) {
                        missingId = R.id.et_recommend;
                        AppCompatAutoCompleteTextView etRecommend = ViewBindings.findChildViewById(view, missingId);
                        if (etRecommend != null) {
                            missingId = R.id.iv_referral_arrow;
                            ImageView ivReferralArrow = ViewBindings.findChildViewById(view, missingId);
                            if (ivReferralArrow != null) {
                                missingId = R.id.layout_recommend;
                                TextInputLayout layoutRecommend = ViewBindings.findChildViewById(view, missingId);
                                if (layoutRecommend != null) {
                                    missingId = R.id.layout_referral_optional;
                                    FrameLayout layoutReferralOptional = ViewBindings.findChildViewById(view, missingId);
                                    if (layoutReferralOptional != null) {
                                        missingId = R.id.layout_referral_optional_title;
                                        LinearLayoutCompat layoutReferralOptionalTitle = ViewBindings.findChildViewById(view, missingId);
                                        if (layoutReferralOptionalTitle != null) {
                                            missingId = R.id.ll_readme;
                                            // ll_readme, tv_enter_referral_optional and tv_title
                                            // are only checked for presence and are not passed to
                                            // the binding.
                                            if ((RelativeLayout) ViewBindings.findChildViewById(view, missingId) != null) {
                                                missingId = R.id.password_strength_view;
                                                PassWordStrengthView passwordStrengthView = ViewBindings.findChildViewById(view, missingId);
                                                if (passwordStrengthView != null) {
                                                    missingId = R.id.tv_enter_referral_optional;
                                                    if ((TextView) ViewBindings.findChildViewById(view, missingId) != null) {
                                                        missingId = R.id.tv_read;
                                                        TextView tvRead = ViewBindings.findChildViewById(view, missingId);
                                                        if (tvRead != null) {
                                                            missingId = R.id.tv_refund_rate;
                                                            TextView tvRefundRate = ViewBindings.findChildViewById(view, missingId);
                                                            if (tvRefundRate != null) {
                                                                missingId = R.id.tv_title;
                                                                if ((TextView) ViewBindings.findChildViewById(view, missingId) != null) {
                                                                    // The cast requires the layout's root to be a
                                                                    // LinearLayout.
                                                                    LinearLayout root = (LinearLayout) view;
                                                                    binding = new FmPhoneRegsiterLayoutBinding(root,
                                                                            asdPassword, asdPhone, btnSignup, cbReg, etRecommend,
                                                                            ivReferralArrow, layoutRecommend, layoutReferralOptional,
                                                                            layoutReferralOptionalTitle, passwordStrengthView,
                                                                            tvRead, tvRefundRate);
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so PhoneRegisterVerifyFragment gets the same instance and the
        // same registerContent.
        viewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);

        // The observers follow the view's lifecycle, so they stop when the view is destroyed even
        // if the fragment lives on; modes 0 to 3 give each observer its role.
        viewModel.resetLiveData.observe(getViewLifecycleOwner(), new PhoneRegisterObserver(this, 0));
        viewModel.initLiveData.observe(getViewLifecycleOwner(), new PhoneRegisterObserver(this, 1));
        viewModel.smsCodeLiveData.observe(getViewLifecycleOwner(), new PhoneRegisterObserver(this, 2));
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new PhoneRegisterObserver(this, 3));
        binding.btnSignup.setOnClickListener(this);
        // Gives the strength meter the password input to watch.
        binding.passwordStrengthView.bindInputEditText(binding.asdPassword);
        // combineLatest waits until the password text, agreement checkbox and phone text have each
        // emitted once, then passes every new combination through SwitchFunctionHandler(2).
        // Results move to the main thread before PhoneRegisterConsumer touches views.
        Observable.combineLatest(TextViewObservables.textChanges(binding.asdPassword.getEdContent()),
                CheckBoxObservables.checkedChanges(binding.cbReg),
                TextViewObservables.textChanges(binding.asdPhone.getEdContent()), new SwitchFunctionHandler(2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhoneRegisterConsumer(this,0));

        binding.etRecommend.setOnFocusChangeListener(new RegisterFocusListener(this,0));

        ViewClicks.clicks(binding.cbReg).subscribe(new PhoneRegisterConsumer(this,1));
        // Mode 1 makes the toggle cast to PhoneRegisterFragment.
        binding.layoutReferralOptionalTitle.setOnClickListener(new ExpandToggleClickListener(this,1));

        // Initial data is loaded for every language except Simplified Chinese.
        if (!LanguageUtil.isSimplifiedChinese()) {
            viewModel.loadInitData();
        }

        // Agent builds and agent invite codes take priority: the code is written into the field,
        // the field is locked by setLoading(true), and the code's rate is requested right away.
        if (Utils.isAgentExclusivePackage() || !TextUtils.isEmpty(Utils.getAgentInviteCode())) {
            setLoading(true);
            // 有agentChannelId 取agentChannelId 作为邀请码，没有就取agent字段作为邀请码
            String inviteCode = Utils.getAgentChannel();
            // Falls back to the agent invite code when the channel is empty; in an agent-exclusive
            // package with both empty, an empty code is set and requested.
            if (TextUtils.isEmpty(inviteCode)) {
                inviteCode = Utils.getAgentInviteCode();
            }
            binding.etRecommend.setText(inviteCode);
            viewModel.requestSmsCode(inviteCode);
        } else {
            setLoading(false);
            // Otherwise the code comes from RegisterActivity and is only written into the field,
            // with no rate request here; any other host leaves the field as it is.
            if (getHostActivity() instanceof RegisterActivity) {
                String inviteCode = ((RegisterActivity) getHostActivity()).inviteCode;
                if (TextUtils.isEmpty(inviteCode)) {
                    showRefundRate(null);
                } else {
                    binding.etRecommend.setText(inviteCode);
                }
            }
        }
    }

    public final void showRefundRate(RegisterRefundRate registerRefundRate) {
        // null hides the label, and so does a rate that getSafeDouble reads as 0.
        if (registerRefundRate == null) {
            binding.tvRefundRate.setVisibility(View.GONE);
        } else {
            String refundRate = registerRefundRate.getRefundRate();
            if (DecimalUtil.getSafeDouble(refundRate) == 0) {
                binding.tvRefundRate.setVisibility(View.GONE);
                return;
            }
            // The rate is formatted as a percent by DecimalUtil and inserted into the
            // app_register_refund_rate template.
            String desc = String.format(getString(R.string.app_register_refund_rate), DecimalUtil.formatPercentValue(refundRate));
            binding.tvRefundRate.setText(desc);

            // The label sits after the typed code. Its left margin is the code's drawn width in
            // the field's paint plus 24 dp, so a code measuring 120 px, with 24 dp converting to
            // 72 px, gives a 192 px margin. The margin is set only when the rate is shown, so it
            // matches the code as it was at that moment.
            float width = binding.etRecommend.getPaint().measureText(binding.etRecommend.getText().toString());
            // The cast requires tvRefundRate's parent to be a FrameLayout.
            FrameLayout.LayoutParams refundRateParams = (FrameLayout.LayoutParams) binding.tvRefundRate.getLayoutParams();
            refundRateParams.leftMargin = (int) width + DensityUtils2.dpToPx(24.0F);
            binding.tvRefundRate.setLayoutParams(refundRateParams);
            binding.tvRefundRate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the referral section and disables the field and its container so the prefilled
     * code cannot be edited; false hides the section and enables both.
     */
    public final void setLoading(boolean loading) {
        binding.layoutReferralOptional.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.etRecommend.setEnabled(!loading);
        binding.layoutRecommend.setEnabled(!loading);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment as the country picker's click listener, handled in onClick under
        // R.id.ll_country.
        binding.asdPhone.setOnChooseCountry(this);
        String declare = getString(R.string.app_login_register_declare_two);
        String policy = getString(R.string.app_checkout_privacy_policy);
        String text = getString(R.string.app_register_terms_and_privacy, declare, policy);
        // Both phrases get the theme colour. Each phrase then gets its own PhoneRegisterLinkSpan
        // at its first occurrence, mode 0 for the declaration and mode 1 for the policy.
        SpannableString spannableString = SpannableStringUtil.applyColorArray(text,
                new String[]{declare, policy},
                getResources().getColor(R.color.theme_color, null)
        );
        // The contains checks keep indexOf from returning -1 when the template text lacks a
        // phrase.
        if (text.contains(declare)) {
            int length = declare.length();
            spannableString.setSpan(new PhoneRegisterLinkSpan(this,0), text.indexOf(declare), text.indexOf(declare) + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (text.contains(policy)) {
            int length = policy.length();
            spannableString.setSpan(new PhoneRegisterLinkSpan(this,1), text.indexOf(policy), text.indexOf(policy) + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvRead.setText(spannableString);
        // Without LinkMovementMethod the spans would be drawn but would not receive clicks.
        binding.tvRead.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 matches the request started from the country click in onClick; cancelled or other
        // results are ignored.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            Country country = data.getParcelableExtra("country");
            onCountrySelected(country);
        }
    }

    public final void onCountrySelected(Country country) {
        // A null country leaves dialCode, countryCode and the displayed code unchanged.
        if (country == null) {
            return;
        }
        dialCode = country.getDialCode();
        countryCode = country.getCode();

        // Only the dial code is displayed, and the signup check reads this text rather than the
        // fields.
        binding.asdPhone.getTvCountryCode().setText(country.getDialCode());
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_country) {
            Intent intent = new Intent(getHostActivity(), SearchCountryActivity.class);
            intent.putExtra("limitCountryPage", true);
            // The picker's result comes back through onActivityResult under request code 102.
            startActivityForResult(intent, 102);
        } else if (id == R.id.btn_signup) {
            boolean valid = true;
            // Blocks signup when the displayed country code is empty or equals the fixed
            // two-character string. This path returns before the analytics event, which the phone
            // checks do not.
            boolean b = TextUtils.isEmpty(binding.asdPhone.getTvCountryCode().getText().toString())
                    || TextUtils.equals(binding.asdPhone.getTvCountryCode().getText().toString(), "\u2014\u2014");
            if (b) {
                binding.asdPhone.showError(getString(R.string.app_input_country_region));
                return;
            }

            String phone = binding.asdPhone.getText().toString();
            // A blank or whitespace-only phone only moves focus, with no error text; a non-blank
            // phone that PhoneValidator rejects also shows the error message.
            if (phone.trim().length() == 0) {
                binding.asdPhone.requestFocus();
                valid = false;
            } else if (!PhoneValidator.isValid(phone)) {
                String errorMsg = getString(R.string.app_login_enter_valid_phone);
                binding.asdPhone.requestFocus();
                binding.asdPhone.showError(errorMsg);
                valid = false;
            }

            // The phone itself is not stored here; onVerifyResult trims and stores it after the
            // captcha.
            if (valid) {
                viewModel.registerContent.setCountryCode(countryCode);
                viewModel.registerContent.setDialCode(dialCode);
                viewModel.registerContent.setInviteCode(binding.etRecommend.getText().toString());
                viewModel.registerContent.setPassword(binding.asdPassword.getText());
                // startVerification is inherited, and its result arrives in onVerifyResult.
                startVerification();
            }

            // The click is logged with category phone whenever the country check passes, whether
            // or not the phone was valid.
            AnalyticsTracker.logEventWithBundle(io.flutter.embedding.android.ScreenHelpers.bundleWith("category", "phone"), "\u6ce8\u518c\u6309\u94ae\u70b9\u51fb");
        }
    }

    @Override
    public final void onVerifyResult(JSONObject data) {
        // The captcha result JSON goes into registerContent before the request map is built from
        // it.
        viewModel.registerContent.setGtJson(data);
        // Trimming here keeps spaces around the number out of the request and out of the hash
        // input below.
        String mobilePhone = binding.asdPhone.getText().trim();
        viewModel.registerContent.setPhone(mobilePhone);
        viewModel.registerContent.setDialCode(dialCode);
        viewModel.registerContent.setCountryCode(countryCode);
        String deviceId = Utils.getDeviceId(getHostActivity());
        // The map from buildRequestParams gets dialCode, the password values and deviceId added on
        // top; any keys already there with these names are overwritten.
        HashMap map = viewModel.registerContent.buildRequestParams();
        map.put("dialCode", viewModel.registerContent.getDialCode());
        try {
            // The first argument joins the dial code and phone with no separator, so dial code 65
            // and phone 81234567 give 6581234567, hashed together with the password.
            map.put("hashedPwd", EncryptionUtil.getHashedPwd(
                    viewModel.registerContent.getDialCode() + viewModel.registerContent.getPhone(),
                    viewModel.registerContent.getPassword()));
            map.put("encryptedPwd", EncryptionUtil.rsaEncrypt(viewModel.registerContent.getPassword()));
        } catch (Exception e) {
            // If hashing fails, neither password key is added; if only RSA encryption fails,
            // hashedPwd stays. The request is sent either way.
            e.printStackTrace();
        }
        // After deviceId, the map goes to registerByPhone as a JSON body. Loading state is tied to
        // resetLiveData, which this fragment observes in mode 0, and RegisterCallback handles the
        // response in mode 2.
        map.put("deviceId", deviceId);
        ((AccountApi) androidx.room.AppHelpers.serviceWithLoading(viewModel.resetLiveData, AccountApi.class))
                .registerByPhone(JsonRequestBody.fromMap(map))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RegisterCallback(viewModel, 2));
    }

    /** The SMS code is on its way: close the captcha and open the code entry sheet. */
    public final void onCodeSent() {
        showSuccessDialog();
        new PhoneRegisterVerifyFragment().show(getChildFragmentManager(), "phone_register_verify");
    }

    /** Sending failed: close the captcha so the user can try again. */
    public final void onSendCodeFailed() {
        dismissDialog();
    }
}
