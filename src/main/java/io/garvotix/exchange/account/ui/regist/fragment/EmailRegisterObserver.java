package io.garvotix.exchange.account.ui.regist.fragment;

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

/**
 * One observer for several EmailRegisterFragment streams. Mode 0 takes the email-send result, 1
 * the refund-rate result, and any other value the referral-code text.
 */
public final class EmailRegisterObserver implements Observer {
    private final int mode;
    private final EmailRegisterFragment fragment;

    public EmailRegisterObserver(EmailRegisterFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.mode;
        EmailRegisterFragment fragment = this.fragment;
        switch (i) {
            case 0:
                LoadResult loadResult = (LoadResult) obj;
                // A result that is neither a success nor an error is ignored.
                if (loadResult.isSuccess()) {
                    fragment.showSuccessDialog();
                    new EmailRegisterVerifyFragment().show(fragment.getChildFragmentManager(), "email_register_verify");
                    ToastUtils.showShort(fragment.getHostActivity().getResources().getString(R.string.app_login_email_send_success));
                    return;
                } else if (loadResult.isError()) {
                    // Error 200014 opens the non-cancelable dialog built from the
                    // register_ip_limit strings instead of showing a toast.
                    if (loadResult.errorCode == 200014) {
                        String string = fragment.getString(R.string.register_ip_limit_country_list);
                        LoadResult loadResult2 = (LoadResult) fragment.viewModel.captchaImageLiveData.getValue();
                        // The country name comes from the last value of captchaImageLiveData, or
                        // "--" when there is none.
                        IpLimitResult data = (loadResult2 == null || loadResult2.data == null) ? null : (IpLimitResult) loadResult2.data;
                        String countryName = data == null ? "--" : data.getCountryName();
                        String format = String.format(fragment.getString(R.string.register_ip_limit_tip), countryName);
                        SpannableString applayColor = SpannableStringUtil.applayColor(format, string, fragment.getResources().getColor(R.color.theme_color));
                        int indexOf = format.indexOf(countryName);
                        // StyleSpan(1) makes the name bold. 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                        applayColor.setSpan(new StyleSpan(1), indexOf, countryName.length() + indexOf, 33);
                        if (format.contains(string)) {
                            int indexOf2 = format.indexOf(string);
                            applayColor.setSpan(new EmailRegisterLinkSpan(fragment, 0), indexOf2, string.length() + indexOf2, 33);
                        }
                        SampleDialogFragment newInstance = SampleDialogFragment.newInstance();
                        newInstance.cancelable = false;
                        newInstance.singleButton = true;
                        newInstance.title = fragment.getString(R.string.register_ip_limit_regist);
                        newInstance.content = applayColor;
                        String string2 = fragment.getString(R.string.app_back);
                        FinishButtonListener finishButtonListener = new FinishButtonListener(fragment, 1);
                        newInstance.confirmText = string2;
                        newInstance.confirmListener = finishButtonListener;
                        newInstance.show(fragment.getChildFragmentManager(), "email_register_ip_check_dialog");
                    } else {
                        ToastUtils.showShort(loadResult.errorMessage);
                    }
                    // The progress dialog is dismissed on every error, of either kind.
                    fragment.dismissDialog();
                    return;
                } else {
                    return;
                }
            case 1:
                LoadResult loadResult3 = (LoadResult) obj;
                if (loadResult3.isSuccess()) {
                    fragment.showRefundRate((RegisterRefundRate) loadResult3.data);
                    return;
                } else {
                    fragment.showRefundRate(null);
                    return;
                }
            default:
                String str = (String) obj;
                // An equal value is ignored, so echoing the field's own text back neither rewrites
                // it nor starts another lookup.
                if (TextUtils.equals(fragment.binding.etRecommend.getText().toString(), str)) {
                    return;
                }
                fragment.binding.etRecommend.setText(str);
                if (TextUtils.isEmpty(fragment.binding.etRecommend.getText())) {
                    fragment.showRefundRate(null);
                    return;
                }
                String obj2 = fragment.binding.etRecommend.getText().toString();
                fragment.viewModel.requestSmsCode(obj2);
                return;
        }
    }
}
