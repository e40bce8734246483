/*
 * Receives the captcha SDK's callbacks for one login fragment and routes them back to that
 * fragment. The type fixed at construction decides the fragment's class: 0 means a
 * GTBottomDialogFragment and any other value a GTFragment. Every callback casts to that class, so
 * a mismatched pair throws ClassCastException on the first callback. A button click fetches the
 * captcha configuration, and the final dialog result is parsed and handed to the fragment's
 * onVerifyResult. The other callbacks only write a line under the fragment's log tag.
 */
package app.callback;

import androidx.fragment.app.Fragment;

import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

import app.http.RetrofitFactory;

import io.garvotix.exchange.account.ui.login.fragment.base.GTBottomDialogFragment;
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment;
import io.garvotix.exchange.utils.LogUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptchaListener extends GT3Listener {

    /**
     * Set once by the creator and must match the real class of fragment, because each callback
     * casts on it.
     */
    public final int type;
    public final Fragment fragment;

    public CaptchaListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick() {
        // The request passes through io_main and ObsHandHttpResult. ResultMapper then turns the
        // Gson JsonObject into an org.json JSONObject. Mapper 0 with SwitchCallback 0 serves the
        // bottom dialog, and mapper 1 with SwitchCallback 1 serves the plain fragment.
        // ToolUtil.nextInt(8) supplies the request argument.
        switch (this.type) {
            case 0:
                GTBottomDialogFragment gTBottomDialogFragment = (GTBottomDialogFragment) this.fragment;
                LogUtil.e(gTBottomDialogFragment.logTag, "onButtonClick");
                RetrofitFactory.getApiService().requestCaptchaConfig(ToolUtil.nextInt(8)).compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()).map(new ResultMapper(0)).subscribe(new SwitchCallback(gTBottomDialogFragment, 0));
                return;
            default:
                GTFragment gTFragment = (GTFragment) this.fragment;
                LogUtil.e(gTFragment.logTag, "onButtonClick");
                RetrofitFactory.getApiService().requestCaptchaConfig(ToolUtil.nextInt(8)).compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()).map(new ResultMapper(1)).subscribe(new SwitchCallback(gTFragment, 1));
                return;
        }
    }

    @Override
    public final void onClosed(int code) {
        // The close code is only logged, so closing the dialog leaves the fragment's state as it
        // was.
        switch (this.type) {
            case 0:
                GTBottomDialogFragment gTBottomDialogFragment = (GTBottomDialogFragment) this.fragment;
                LogUtil.e(gTBottomDialogFragment.logTag, "onClosed-->" + code);
                return;
            default:
                GTFragment gTFragment = (GTFragment) this.fragment;
                LogUtil.e(gTFragment.logTag, "onClosed-->" + code);
                return;
        }
    }

    @Override
    public final void onDialogReady(String duration) {
        switch (this.type) {
            case 0:
                GTBottomDialogFragment gTBottomDialogFragment = (GTBottomDialogFragment) this.fragment;
                LogUtil.e(gTBottomDialogFragment.logTag, "onDialogReady-->" + duration);
                return;
            default:
                GTFragment gTFragment = (GTFragment) this.fragment;
                LogUtil.e(gTFragment.logTag, "onDialogReady-->" + duration);
                return;
        }
    }

    @Override
    public final void onDialogResult(String result) {
        // result is the SDK's JSON string. If it does not parse, the fragment's failure dialog is
        // shown instead, so onVerifyResult is called only with a parsed object.
        switch (this.type) {
            case 0:
                GTBottomDialogFragment gTBottomDialogFragment = (GTBottomDialogFragment) this.fragment;
                LogUtil.e(gTBottomDialogFragment.logTag, "onDialogResult-->" + result);
                try {
                    gTBottomDialogFragment.onVerifyResult(new JSONObject(result));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    gTBottomDialogFragment.geetestUtils.showFailedDialog();
                    return;
                }
            default:
                GTFragment gTFragment = (GTFragment) this.fragment;
                LogUtil.e(gTFragment.logTag, "onDialogResult-->" + result);
                try {
                    gTFragment.onVerifyResult(new JSONObject(result));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    gTFragment.geetestUtils.showFailedDialog();
                    return;
                }
        }
    }

    @Override
    public final void onFailed(GT3ErrorBean gT3ErrorBean) {
        // Failures are only logged; this listener starts no retry and no dialog.
        switch (this.type) {
            case 0:
                GTBottomDialogFragment gTBottomDialogFragment = (GTBottomDialogFragment) this.fragment;
                LogUtil.e(gTBottomDialogFragment.logTag, "onFailed-->" + gT3ErrorBean.toString());
                return;
            default:
                GTFragment gTFragment = (GTFragment) this.fragment;
                LogUtil.e(gTFragment.logTag, "onFailed-->" + gT3ErrorBean.toString());
                return;
        }
    }

    /**
     * Left empty, so a received captcha code causes no action from this listener.
     */
    @Override
    public final void onReceiveCaptchaCode(int code) {
    }

    @Override
    public final void onStatistics(String statistics) {
        switch (this.type) {
            case 0:
                GTBottomDialogFragment gTBottomDialogFragment = (GTBottomDialogFragment) this.fragment;
                LogUtil.e(gTBottomDialogFragment.logTag, "onStatistics-->" + statistics);
                return;
            default:
                GTFragment gTFragment = (GTFragment) this.fragment;
                LogUtil.e(gTFragment.logTag, "onStatistics-->" + statistics);
                return;
        }
    }

    @Override
    public final void onSuccess(String result) {
        // Success is only logged; the verification data reaches the fragment through
        // onDialogResult, not here.
        switch (this.type) {
            case 0:
                GTBottomDialogFragment gTBottomDialogFragment = (GTBottomDialogFragment) this.fragment;
                LogUtil.e(gTBottomDialogFragment.logTag, "onSuccess-->" + result);
                return;
            default:
                GTFragment gTFragment = (GTFragment) this.fragment;
                LogUtil.e(gTFragment.logTag, "onSuccess-->" + result);
                return;
        }
    }
}
