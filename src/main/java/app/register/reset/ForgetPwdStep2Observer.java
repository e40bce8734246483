/*
 * LiveData observer for the reset verification dialog, with the mode fixing what it watches. Mode
 * 0 watches the code-verification result, mode 1 the send-code result, and any other mode a
 * countdown of seconds posted as a Long. Results show toasts and call back into the fragment,
 * while the countdown enables, disables and relabels the code input's action button.
 */
package app.register.reset;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.http.error.ErrorMapper;
import app.loadstate.LoadStatus;
import app.loadstate.LoadResult;
import toast.ToastUtils;
import io.garvotix.exchange.account.ui.regist.reset.ForgetPwdStep2VerifyDialogFragment;

public final class ForgetPwdStep2Observer implements Observer {
    public final ForgetPwdStep2VerifyDialogFragment fragment;
    public final int mode;

    public ForgetPwdStep2Observer(ForgetPwdStep2VerifyDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int id = this.mode;
        ForgetPwdStep2VerifyDialogFragment fragment = this.fragment;
        switch (id) {
            case 0:
                LoadStatus loadResult = (LoadResult) obj;
                int staticCode = ForgetPwdStep2VerifyDialogFragment.DIALOG_CODE;
                fragment.getClass();
                if (loadResult.isError()) {
                    // A network error shows the raw message. Other errors fall back to the
                    // localized code-error tip when their message is empty.
                    if (ErrorMapper.isNetworkError(loadResult.errorCode)) {
                        ToastUtils.showShort(loadResult.errorMessage);
                        return;
                    } else if (TextUtils.isEmpty(loadResult.errorMessage)) {
                        ToastUtils.showShort(fragment.getResources().getString(R.string.app_register_code_error_tips));
                        return;
                    } else {
                        ToastUtils.showShort(loadResult.errorMessage);
                        return;
                    }
                } else if (loadResult.isSuccess()) {
                    fragment.dismiss();
                    return;
                } else {
                    return;
                }
            case 1:
                LoadStatus loadResult2 = (LoadResult) obj;
                int staticCode2 = ForgetPwdStep2VerifyDialogFragment.DIALOG_CODE;
                fragment.getClass();
                // Success calls onCodeSent and then shows the sent toast; an error shows its
                // message and then calls onSendCodeError.
                if (loadResult2.isSuccess()) {
                    fragment.onCodeSent();
                    ToastUtils.showShort(fragment.getResources().getString(R.string.app_login_phone_send_success));
                    return;
                } else if (loadResult2.isError()) {
                    ToastUtils.showShort(loadResult2.errorMessage);
                    fragment.onSendCodeError();
                    return;
                } else {
                    return;
                }
            default:
                // Unboxing throws NullPointerException if null is posted.
                Long l = (Long) obj;
                int staticCode3 = ForgetPwdStep2VerifyDialogFragment.DIALOG_CODE;
                fragment.getClass();
                // While seconds remain, the button is disabled and shows them, so 42 gives '42s'.
                // At zero or below, the button is re-enabled with the resend label.
                if (l.longValue() > 0) {
                    fragment.binding.codeInput.getActionText().setEnabled(false);
                    fragment.binding.codeInput.setActionButtonText(l + "s");
                    return;
                }
                fragment.binding.codeInput.getActionText().setEnabled(true);
                fragment.binding.codeInput.setActionButtonText(fragment.getResources().getString(R.string.app_account_email_resend));
                return;
        }
    }
}
