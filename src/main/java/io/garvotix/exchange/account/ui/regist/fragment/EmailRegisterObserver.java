/*
 * Handles LiveData updates for the email registration screen, with one of three roles per instance
 * chosen by the mode. Mode 0 takes the load result of sending the email code and either opens the
 * code entry sheet or reports the error. Mode 1 takes the refund-rate result and shows it or
 * clears it. Other modes take a referral code string and copy it into the referral field,
 * requesting its rate when the field ends up non-empty.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.regist.entity.IpLimitResult;
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.SpannableStringUtil;
import app.loadstate.LoadResult;
import toast.ToastUtils;

public final class EmailRegisterObserver implements Observer {
    private final int mode;
    private final EmailRegisterFragment fragment;

    public EmailRegisterObserver(EmailRegisterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                LoadResult loadResult = (LoadResult) value;
                // Success calls showSuccessDialog instead of dismissDialog, then opens the verify
                // sheet under the tag email_register_verify and toasts the sent message.
                if (loadResult.isSuccess()) {
                    fragment.showSuccessDialog();
                    new EmailRegisterVerifyFragment().show(fragment.getChildFragmentManager(), "email_register_verify");
                    ToastUtils.showShort(fragment.getHostActivity().getResources().getString(R.string.app_login_email_send_success));
                    return;
                } else if (loadResult.isError()) {
                    // Error code 200014 gets a blocking dialog instead of a toast; every other
                    // error shows the server's message as a short toast.
                    if (loadResult.errorCode == 200014) {
                        String countryListText = fragment.getString(R.string.register_ip_limit_country_list);
                        LoadResult captchaResult = (LoadResult) fragment.viewModel.captchaImageLiveData.getValue();
                        // The country name comes from the result held in captchaImageLiveData; if
                        // that result or its data is null, "--" is shown instead.
                        IpLimitResult data = (captchaResult == null || captchaResult.data == null) ? null : (IpLimitResult) captchaResult.data;
                        String countryName = data == null ? "--" : data.getCountryName();
                        String format = String.format(fragment.getString(R.string.register_ip_limit_tip), countryName);
                        SpannableString applayColor = SpannableStringUtil.applayColor(format, countryListText, fragment.getResources().getColor(R.color.theme_color));
                        // Only the first occurrence of the name in the formatted text is bolded,
                        // so with "--" it is the first "--" in the message.
                        int nameStart = format.indexOf(countryName);
                        // The country name is bold.
                        applayColor.setSpan(new StyleSpan(Typeface.BOLD), nameStart, countryName.length() + nameStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The country list phrase is coloured by applayColor either way, but made
                        // clickable only when the formatted text contains it, which keeps indexOf
                        // from passing -1 to setSpan.
                        if (format.contains(countryListText)) {
                            int linkStart = format.indexOf(countryListText);
                            applayColor.setSpan(new EmailRegisterLinkSpan(fragment, 0), linkStart, countryListText.length() + linkStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        SampleDialogFragment ipLimitDialog = SampleDialogFragment.newInstance();
                        // The dialog cannot be cancelled and has one button, so the only way out
                        // is the back button, whose FinishButtonListener runs in mode 1.
                        ipLimitDialog.cancelable = false;
                        ipLimitDialog.singleButton = true;
                        ipLimitDialog.title = fragment.getString(R.string.register_ip_limit_regist);
                        ipLimitDialog.content = applayColor;
                        String backText = fragment.getString(R.string.app_back);
                        FinishButtonListener finishButtonListener = new FinishButtonListener(fragment, 1);
                        ipLimitDialog.confirmText = backText;
                        ipLimitDialog.confirmListener = finishButtonListener;
                        ipLimitDialog.show(fragment.getChildFragmentManager(), "email_register_ip_check_dialog");
                    } else {
                        ToastUtils.showShort(loadResult.errorMessage);
                    }
                    // Both error paths call dismissDialog so the form can be used again.
                    fragment.dismissDialog();
                    return;
                } else {
                    // Any state that is neither success nor error, such as one still in progress,
                    // is ignored.
                    return;
                }
            case 1:
                LoadResult rateResult = (LoadResult) value;
                // Anything but success, including a pending or failed request, passes null, so the
                // previous rate is not left beside a new code.
                if (rateResult.isSuccess()) {
                    fragment.showRefundRate((RegisterRefundRate) rateResult.data);
                    return;
                } else {
                    fragment.showRefundRate(null);
                    return;
                }
            default:
                String referralCode = (String) value;
                // An unchanged code returns early, so echoing the field's own text neither
                // rewrites the field nor sends another request.
                if (TextUtils.equals(fragment.binding.etRecommend.getText().toString(), referralCode)) {
                    return;
                }
                fragment.binding.etRecommend.setText(referralCode);
                // The check runs after setText, so a null value, which differs from any field text
                // but leaves the field empty, also lands here.
                if (TextUtils.isEmpty(fragment.binding.etRecommend.getText())) {
                    fragment.showRefundRate(null);
                    return;
                }
                fragment.viewModel.requestSmsCode(fragment.binding.etRecommend.getText().toString());
                return;
        }
    }
}
