/*
 * Runs a Geetest captcha for a full-screen fragment and turns its result into request parameters.
 * A fresh GT3GeetestUtils object is made each time the view is created, and startVerification
 * configures and starts the SDK's custom flow with a CaptchaListener bound to this fragment. The
 * static toGeetestParams copies the three captcha fields out of a result JSON so callers can send
 * them on. Configuration changes relayout the dialog, and onDestroy releases the SDK object.
 */
package io.garvotix.exchange.account.ui.login.fragment.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;

import app.callback.CaptchaListener;

import io.garvotix.exchange.base.ui.BaseFragment;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class GTFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;

    public GT3ConfigBean configBean;
    public GT3GeetestUtils geetestUtils;
    public final String tag = "GTFragment";
    /** The same log tag, under the name CaptchaListener reads. */
    public final String logTag = tag;

    /**
     * Copies exactly three keys under the same names. optString returns an empty string for a
     * missing key rather than throwing, but a null captchaJsObj throws NullPointerException.
     */
    public static HashMap toGeetestParams(JSONObject captchaJsObj) {
        HashMap map = new HashMap();
        map.put("geetest_challenge", captchaJsObj.optString("geetest_challenge"));
        map.put("geetest_validate", captchaJsObj.optString("geetest_validate"));
        map.put("geetest_seccode", captchaJsObj.optString("geetest_seccode"));
        return map;
    }


    /**
     * Subclasses implement this to act on the captcha's JSON result.
     */
    public abstract void onVerifyResult(JSONObject result);


    /**
     * 初始化极验
     */
    public final void startVerification() {
        // Closes any earlier dialog first. geetestUtils is dereferenced below without a null
        // check, so this must not run before onViewCreated.
        dismissDialog();
        // 执行极验验证初始化和启动验证的工作
        configBean = new GT3ConfigBean();
        // 设置验证模式
        configBean.setPattern(1);
        // No language is passed here, unlike GTBottomDialogFragment, which chooses between zh and
        // en.
        configBean.setLang(null);
        // 设置加载超时时间，单位毫秒
        configBean.setTimeout(10000);
        // 设置webview加载超时，单位毫秒
        configBean.setWebviewTimeout(10000);
        // 设置自定义监听
        configBean.setListener(new CaptchaListener(this, 1));
        geetestUtils.init(configBean);
        // 启动验证
        geetestUtils.startCustomFlow();
    }

    /**
     * 关闭极验验证框
     */
    public final void dismissDialog() {
        // Skipped before onViewCreated has built the SDK object, or while getHostActivity returns
        // null.
        if (geetestUtils != null && getHostActivity() != null) {
            geetestUtils.dismissGeetestDialog();
        }
    }

    public final void showSuccessDialog() {
        if (geetestUtils != null && getHostActivity() != null) {
            geetestUtils.showSuccessDialog();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new instance is made on every view creation. The previous one, if any, is passed to
        // destory first.
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
        geetestUtils = new GT3GeetestUtils(getHostActivity());
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 执行 GT3GeetestUtils 对象的 changeDialogLayout() 方法
        if (geetestUtils != null) {
            geetestUtils.changeDialogLayout();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
    }
}
