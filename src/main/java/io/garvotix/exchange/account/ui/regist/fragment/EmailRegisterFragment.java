/*
 * This is the email sign-up form. It builds its view binding by hand, checks the email, and wires
 * up the password-strength view, the referral field and the tappable terms and privacy links. On
 * sign-up it copies the form into registerContent in the activity-scoped RegisterViewModel and
 * starts verification. onVerifyResult then adds the verification JSON, the email, the device id
 * and the hashed and encrypted password, and calls the email registration API. Replies come back
 * through the view model's LiveData, each watched by an EmailRegisterObserver with its own index.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import app.datetime.ScreenUtils;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment;
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher;
import io.garvotix.exchange.account.ui.regist.RegisterActivity;
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.databinding.FmEmailRegsiterLayoutBinding;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.input.PassWordStrengthView;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;
import io.flutter.embedding.android.ScreenHelpers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.register.observers.RegisterCallback;
import app.rx.binding.CheckBoxObservables;
import app.rx.binding.TextViewObservables;
import rxview.ViewClicks;

import java.util.HashMap;

import org.json.JSONObject;

public class EmailRegisterFragment extends GTFragment implements View.OnClickListener {
    /** Read (unused) by the password-strength check in SwitchFunctionHandler; always 0. */
    public static final int currentViewId = 0;

    public final String[] emailDomains = {"gmail.com", "163.com", "hotmail.com", "outlook.com", "qq.com", "yahoo.com"};

    /**
     * Set in onCreateView; every later method uses it without a null check, so none may run before
     * the view exists.
     */
    public FmEmailRegsiterLayoutBinding binding;
    /**
     * Scoped to the activity, so the same instance and its registerContent are shared with the
     * verify fragment and outlive this view.
     */
    public RegisterViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        View view = inflater.inflate(R.layout.fm_email_regsiter_layout, container, false);
        AppCompatAutoCompleteTextView asdEmail = requireChild(view, R.id.asdEmail);
        XInputEditTextLayout asdPassword = requireChild(view, R.id.asdPassword);
        MaterialButton btnSignup = requireChild(view, R.id.btn_signup);
        CheckBox cbReg = requireChild(view, R.id.cb_reg);
        AppCompatAutoCompleteTextView etRecommend = requireChild(view, R.id.et_recommend);
        ImageButton ibClear = requireChild(view, R.id.ib_clear);
        ImageView ivReferralArrow = requireChild(view, R.id.iv_referral_arrow);
        // Views that are looked up but not kept are still required, so a layout that lacks them
        // fails here at inflation, not later.
        requireChild(view, R.id.layout_email);
        TextInputLayout layoutRecommend = requireChild(view, R.id.layout_recommend);
        FrameLayout layoutReferralOptional = requireChild(view, R.id.layout_referral_optional);
        LinearLayoutCompat layoutReferralOptionalTitle = requireChild(view, R.id.layout_referral_optional_title);
        requireChild(view, R.id.ll_readme);
        PassWordStrengthView passwordStrengthView = requireChild(view, R.id.password_strength_view);
        requireChild(view, R.id.tv_enter_referral_optional);
        TextView tvErrorEmail = requireChild(view, R.id.tv_error_email);
        TextView tvRead = requireChild(view, R.id.tv_read);
        TextView tvRefundRate = requireChild(view, R.id.tv_refund_rate);
        requireChild(view, R.id.tv_title);
        requireChild(view, R.id.view_email);
        // The root is cast to LinearLayout, so the layout's top element must be one or this throws
        // ClassCastException.
        binding = new FmEmailRegsiterLayoutBinding((LinearLayout) view, asdEmail, asdPassword, btnSignup, cbReg,
                etRecommend, ibClear, ivReferralArrow, layoutRecommend, layoutReferralOptional,
                layoutReferralOptionalTitle, passwordStrengthView, tvErrorEmail, tvRead, tvRefundRate);
        return binding.getRoot();
    }

    // Looks up a child view that the layout must contain, failing the same way a generated view binding does.
    private static <T extends View> T requireChild(View root, int id) {
        T child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // getResourceName gives the full name in package:type/entry form, so the crash message
            // names the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The verify fragment gets RegisterViewModel the same way, through ViewModelProvider(getActivity()),
        // and reads the email that onVerifyResult stores in registerContent.
        viewModel = new ViewModelProvider(getActivity()).get(RegisterViewModel.class);
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are not added twice when it is recreated.
        viewModel.phoneInfoLiveData.observe(getViewLifecycleOwner(), new EmailRegisterObserver(this, 0));
        viewModel.smsCodeLiveData.observe(getViewLifecycleOwner(), new EmailRegisterObserver(this, 1));
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new EmailRegisterObserver(this, 2));
        viewModel.loadInitData();

        binding.btnSignup.setOnClickListener(this);

        binding.passwordStrengthView.bindInputEditText(binding.asdPassword);
        binding.ibClear.setOnClickListener(this);

        // combineLatest waits for a first value from both the password text and the checkbox, then
        // emits again whenever either one changes. SwitchFunctionHandler(1) merges the pair, and
        // the result is delivered on the main thread to EmailRegisterConsumer index 0.
        Observable
                .combineLatest(
                        TextViewObservables.textChanges(binding.asdPassword.getEdContent()),
                        CheckBoxObservables.checkedChanges(binding.cbReg),
                        new SwitchFunctionHandler(1)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmailRegisterConsumer(this, 0));

        binding.etRecommend.setOnFocusChangeListener(new EmailRegisterFocusListener(this, 0));

        ViewClicks
                .clicks(binding.cbReg)
                .subscribe(new EmailRegisterConsumer(this, 1));

        // The clear button and the email error both start hidden.
        binding.ibClear.setVisibility(View.GONE);
        binding.tvErrorEmail.setVisibility(View.GONE);
        binding.asdEmail.setOnFocusChangeListener(new EmailRegisterFocusListener(this, 1));
        binding.asdEmail.setDropDownHeight(ScreenUtils.dpToPx(getActivity(), 204));
        binding.asdEmail.setDropDownBackgroundResource(R.drawable.register_email_downlist_bg);
        // This later call replaces the 204dp height set above, so the suggestion list wraps its
        // content.
        binding.asdEmail.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.asdEmail.addTextChangedListener(new InputTextWatcher(this, 2));

        // 为 EditText 设置 OnFocusChangeListener
        binding.asdEmail.setOnFocusChangeListener(new EmailRegisterFocusListener(this, 2));

        binding.layoutReferralOptionalTitle.setOnClickListener(new ExpandToggleClickListener(this, 0));

        // In a normal build with no agent invite code, the referral field stays editable and is
        // prefilled from the activity's inviteCode. Otherwise the field is locked and filled with
        // the agent channel, or with the agent invite code if the channel is empty, and that value
        // is also passed to requestSmsCode.
        if (!Utils.isAgentExclusivePackage() && TextUtils.isEmpty(Utils.getAgentInviteCode())) {
            setLoading(false);
            if (getActivity() instanceof RegisterActivity) {
                String inviteCode = ((RegisterActivity) getActivity()).inviteCode;
                if (TextUtils.isEmpty(inviteCode)) {
                    // With no invite code there is no rate to show, so the rate label is hidden.
                    showRefundRate(null);
                } else {
                    binding.etRecommend.setText(inviteCode);
                }
            }
        } else {
            setLoading(true);
            String agentChannel = Utils.getAgentChannel();
            // A non-empty channel always wins. With channel "abc" and invite code "xyz", the field
            // gets "abc".
            String inviteCode = TextUtils.isEmpty(agentChannel) ? Utils.getAgentInviteCode() : agentChannel;
            binding.etRecommend.setText(inviteCode);
            viewModel.requestSmsCode(inviteCode);
        }

        String declare_two = getString(R.string.app_login_register_declare_two);
        String privacy_policy = getString(R.string.app_checkout_privacy_policy);
        String hint = getString(R.string.app_register_terms_and_privacy, declare_two, privacy_policy);
        // Both link texts are drawn in the theme color; the clickable spans are added separately
        // below.
        SpannableString spannableString = SpannableStringUtil.applyColorArray(hint, new String[]{declare_two, privacy_policy}, getResources().getColor(R.color.theme_color, null));

        EmailRegisterLinkSpan clickableSpan = new EmailRegisterLinkSpan(this, 1);
        // The contains check keeps a translation whose wording drops the link text from giving
        // indexOf -1, which would make setSpan throw. Only the first occurrence becomes clickable.
        if (hint.contains(declare_two)) {
            int start = hint.indexOf(declare_two);
            // For example, with hint "Agree to Terms" and declare_two "Terms", the span covers 9
            // to 14.
            int end = hint.indexOf(declare_two) + declare_two.length();
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        EmailRegisterLinkSpan clickableSpan2 = new EmailRegisterLinkSpan(this, 2);
        if (hint.contains(privacy_policy)) {
            int start = hint.indexOf(privacy_policy);
            int end = hint.indexOf(privacy_policy) + privacy_policy.length();
            spannableString.setSpan(clickableSpan2, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvRead.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        binding.tvRead.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns true only for a non-blank email that PhoneValidator accepts. Blank input hides the
     * error instead of showing it, so an empty field fails without a message.
     */
    public boolean validateEmail() {
        String email = binding.asdEmail.getText().toString();
        // Whitespace-only input such as "   " counts as empty; the untrimmed text is what gets
        // validated.
        if (email.trim().length() == 0) {
            binding.tvErrorEmail.setVisibility(View.GONE);
            return false;
        }
        if (!PhoneValidator.isValidEmail(email)) {
            String tip = getString(R.string.app_login_enter_valid_email);
            binding.tvErrorEmail.setText(tip);
            binding.tvErrorEmail.setVisibility(View.VISIBLE);
            return false;
        }
        binding.tvErrorEmail.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_country_code) {
            Intent intent = new Intent(getActivity(), SearchCountryActivity.class);
            intent.putExtra("limitCountryPage",true);
            // Opens the country search with request code 102, which limits the page to countries.
            startActivityForResult(intent, 102);
        } else if (id == R.id.btn_signup) {
            // Only a valid email moves on to verification, but the analytics event below is logged
            // on every tap.
            if (validateEmail()) {
                // The phone is blanked so this email registration does not send a phone value from
                // registerContent.
                viewModel.registerContent.setPhone("");
                viewModel.registerContent.setInviteCode(binding.etRecommend.getText().toString());
                viewModel.registerContent.setPassword(binding.asdPassword.getText());
                // The outcome arrives in onVerifyResult, which sends the registration.
                startVerification();
            }
            AnalyticsTracker.logEventWithBundle(ScreenHelpers.bundleWith("category", "email"), "注册按钮点击");
        } else if (v.getId() == R.id.ib_clear) {
            binding.asdEmail.setText("");
        }
    }

    /**
     * true shows the referral block and disables the code field so a preset agent code can't be
     * edited. false hides the block and enables the field.
     */
    public void setLoading(boolean loading) {
        binding.layoutReferralOptional.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.etRecommend.setEnabled(!loading);
        binding.layoutRecommend.setEnabled(!loading);
    }

    /**
     * A null rate, or one that DecimalUtil.getSafeDouble reads as 0, hides the label.
     */
    public void showRefundRate(RegisterRefundRate refundRate) {
        if (refundRate == null) {
            binding.tvRefundRate.setVisibility(View.GONE);
            return;
        }

        String rate = refundRate.getRefundRate();
        if (DecimalUtil.getSafeDouble(rate) == 0) {
            binding.tvRefundRate.setVisibility(View.GONE);
            return;
        }

        String text = String.format(getString(R.string.app_register_refund_rate), DecimalUtil.formatPercentValue(rate));
        binding.tvRefundRate.setText(text);

        // The label sits inside the referral field, just after the typed code. Its left margin is
        // 24dp plus the drawn width of the code, so a code 120px wide, where 24dp is 72px, gives a
        // 192px margin.
        float width = binding.etRecommend.getPaint().measureText(binding.etRecommend.getText().toString());

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tvRefundRate.getLayoutParams();
        layoutParams.leftMargin = DensityUtils2.dpToPx(24.0F) + (int) width;
        // setLayoutParams is needed so the new margin triggers a relayout.
        binding.tvRefundRate.setLayoutParams(layoutParams);
        binding.tvRefundRate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVerifyResult(JSONObject verifyRes) {
        // Order matters here: the email must be set before the hashedPwd is computed, because the
        // hash is taken from registerContent.getEmail(). The local named phone holds the email
        // text.
        viewModel.registerContent.setGtJson(verifyRes);
        String phone = binding.asdEmail.getText().toString();
        viewModel.registerContent.setEmail(phone);
        String deviceId = Utils.getDeviceId(getActivity());
        // Posts a loading state to phoneInfoLiveData before the request goes out, so its observer
        // sees progress first.
        ScreenHelpers.postLoading(viewModel.phoneInfoLiveData);
        HashMap map = viewModel.registerContent.buildRequestParams();
        // Added after buildRequestParams, so it overwrites any deviceId key that call may have put
        // in.
        map.put("deviceId", deviceId);
        map.put("hashedPwd", EncryptionUtil.getHashedPwd(viewModel.registerContent.getEmail(), viewModel.registerContent.getPassword()));
        // If RSA encryption throws, the error is only printed and the request is still sent
        // without encryptedPwd.
        try {
            map.put("encryptedPwd", EncryptionUtil.rsaEncrypt(viewModel.registerContent.getPassword()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((AccountApi) RetrofitFactory.create(AccountApi.class)).registerByEmail(JsonRequestBody.create(map))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RegisterCallback(viewModel, 7));
    }
}
