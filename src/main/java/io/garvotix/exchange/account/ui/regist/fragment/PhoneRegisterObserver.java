/*
 * Serves four LiveData streams of the phone registration fragment, with kind selecting the stream.
 * An SMS-send success tells the fragment the code went out. Failures toast the message, except for
 * two error codes that open a non-cancelable dialog naming the caller's country in bold with a
 * clickable country-list phrase, and every failure ends in onSendCodeFailed. Country results are
 * applied only when registration is allowed there, and refund-rate results are shown or passed as
 * null. Text values are copied into etRecommend and used to request an SMS code.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.regist.entity.IpLimitResult;
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.SpannableStringUtil;
import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;
import toast.ToastUtils;

// kind: 0 = sms send result, 1 = country result, 2 = refund rate result, anything else = code text
public final class PhoneRegisterObserver implements Observer {
    public final PhoneRegisterFragment fragment;
    public final int kind;

    public PhoneRegisterObserver(PhoneRegisterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        switch (this.kind) {
            case 0:
                LoadStatus loadStatus = (LoadResult) data;
                PhoneRegisterFragment phoneRegisterFragment = this.fragment;
                phoneRegisterFragment.getClass();
                if (loadStatus.isSuccess()) {
                    phoneRegisterFragment.onCodeSent();
                    ToastUtils.showShort(phoneRegisterFragment.getHostActivity().getResources().getString(R.string.app_login_phone_send_success));
                } else if (loadStatus.isError()) {
                    if (!(loadStatus.errorCode == 200015 || loadStatus.errorCode == 200016)) {
                        ToastUtils.showShort(loadStatus.errorMessage);
                    } else {
                        // Registration is limited for the caller's IP: show the country notice dialog
                        LoadResult cacheResult = (LoadResult) phoneRegisterFragment.viewModel.captchaImageLiveData.getValue();
                        String country = "--";
                        if (cacheResult != null && cacheResult.data != null) {
                            country = ((IpLimitResult) cacheResult.data).getCountryName();
                        }
                        // register_ip_limit_tip needs a format slot that receives the country
                        // name.
                        String tips = String.format(phoneRegisterFragment.getString(R.string.register_ip_limit_tip), country);
                        String linkSpanText = phoneRegisterFragment.getString(R.string.register_ip_limit_country_list);
                        SpannableString spannableString = SpannableStringUtil.applayColor(tips, linkSpanText, phoneRegisterFragment.getResources().getColor(R.color.theme_color));
                        // Bolds the first occurrence of the country, e.g. tip Unavailable in
                        // France gives index 15 and a span from 15 to 21; flag 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                        int index = tips.indexOf(country);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, country.length() + index, 33);
                        // This check keeps indexOf from returning -1 when a tip lacks the
                        // country-list phrase.
                        if (tips.contains(linkSpanText)) {
                            int linkIndex = tips.indexOf(linkSpanText);
                            // Kind 2 of PhoneRegisterLinkSpan opens the supported countries help
                            // page.
                            spannableString.setSpan(new PhoneRegisterLinkSpan(phoneRegisterFragment, 2), linkIndex, linkIndex + linkSpanText.length(), 33);
                        }
                        SampleDialogFragment ipLimitDialog = SampleDialogFragment.newInstance();
                        // Non-cancelable with one confirm button; its label and listener are set
                        // below.
                        ipLimitDialog.cancelable = false;
                        ipLimitDialog.singleButton = true;
                        ipLimitDialog.title = phoneRegisterFragment.getString(R.string.register_ip_limit_regist);
                        ipLimitDialog.content = spannableString;
                        String confirmText = phoneRegisterFragment.getString(R.string.app_back);
                        ipLimitDialog.confirmListener = new FinishButtonListener(phoneRegisterFragment, 2);
                        ipLimitDialog.confirmText = confirmText;
                        // The tag names this dialog within the fragment's child fragment manager.
                        ipLimitDialog.show(phoneRegisterFragment.getChildFragmentManager(), "phone_register_ip_check_dialog");
                    }
                    // Runs for every error, whether or not the dialog was shown.
                    phoneRegisterFragment.onSendCodeFailed();
                }
                return;
            case 1:
                LoadResult loadResult = (LoadResult) data;
                PhoneRegisterFragment countryFragment = this.fragment;
                countryFragment.getClass();
                // Null or unsuccessful results are ignored, and a country with registration
                // disabled is never passed to onCountrySelected.
                if (loadResult != null && loadResult.isSuccess()) {
                    Country country = (Country) loadResult.data;
                    if (!country.isDisableRegistration()) {
                        countryFragment.onCountrySelected(country);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                LoadResult refundResult = (LoadResult) data;
                PhoneRegisterFragment refundFragment = this.fragment;
                refundFragment.getClass();
                // Every non-success state, loading included, calls showRefundRate with null.
                if (refundResult.isSuccess()) {
                    refundFragment.showRefundRate((RegisterRefundRate) refundResult.data);
                    return;
                } else {
                    refundFragment.showRefundRate(null);
                    return;
                }
            default:
                String phoneNumber = (String) data;
                PhoneRegisterFragment inputFragment = this.fragment;
                // Comparing first means an unchanged value neither rewrites the field nor repeats
                // the request.
                if (!TextUtils.equals(inputFragment.binding.etRecommend.getText().toString(), phoneNumber)) {
                    inputFragment.binding.etRecommend.setText(phoneNumber);
                    // Checks the field after setText; an empty value passes null to showRefundRate
                    // and requests nothing.
                    if (TextUtils.isEmpty(inputFragment.binding.etRecommend.getText())) {
                        inputFragment.showRefundRate(null);
                        return;
                    }
                    String inputText = inputFragment.binding.etRecommend.getText().toString();
                    inputFragment.viewModel.requestSmsCode(inputText);
                }
                return;
        }
    }
}
