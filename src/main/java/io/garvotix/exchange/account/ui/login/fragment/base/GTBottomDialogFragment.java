/*
 * Runs a Geetest captcha inside a bottom-sheet dialog fragment. The GT3GeetestUtils object is
 * built from the host activity in onActivityCreated. Each startVerification call then builds a
 * fresh config and starts the SDK's custom flow, with a CaptchaListener bound to this fragment.
 * Configuration changes relayout the captcha dialog, and onDestroy releases the SDK object.
 */
package io.garvotix.exchange.account.ui.login.fragment.base;

import android.content.res.Configuration;
import android.os.Bundle;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;

import app.callback.CaptchaListener;

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.library.core.language.LanguageUtil;

import org.json.JSONObject;

/**
 * 极验人机验证
 */
public abstract class GTBottomDialogFragment extends BaseNoDragBottomSheetDialogFragment {

    public static final int DEFAULT_MODE = 0;

    /**
     * Replaced on every startVerification call, so no setting carries over from an earlier
     * attempt.
     */
    public GT3ConfigBean configBean;
    public GT3GeetestUtils geetestUtils;
    public final String tag = "GTFragment";
    /** The same log tag, under the name CaptchaListener reads. */
    public final String logTag = tag;


    /**
     * Subclasses implement this to act on the captcha's JSON result.
     */
    public abstract void onVerifyResult(JSONObject result);


    /**
     * 初始化极验
     */
    public final void startVerification() {
        // Closes any dialog left from an earlier attempt. geetestUtils is dereferenced below
        // without a null check, so this method must not run before onActivityCreated.
        dismissDialog();
        // 执行极验验证初始化和启动验证的工作
        configBean = new GT3ConfigBean();
        // 设置验证模式
        configBean.setPattern(1);
        // Chinese is chosen only when LanguageUtil reports Simplified Chinese; every other locale
        // gets English.
        configBean.setLang(LanguageUtil.isSimplifiedChinese() ? "zh" : "en");
        // 设置加载超时时间，单位毫秒
        configBean.setTimeout(10000);
        // 设置webview加载超时，单位毫秒
        configBean.setWebviewTimeout(10000);
        // 设置自定义监听
        configBean.setListener(new CaptchaListener(this, 0));
        geetestUtils.init(configBean);
        // 启动验证
        geetestUtils.startCustomFlow();
    }

    /**
     * 关闭极验验证框
     */
    public final void dismissDialog() {
        // Does nothing until onActivityCreated has built the SDK object, or while getHostActivity
        // returns null.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Until this runs geetestUtils is null, and the guarded methods skip their work.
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
    public final void onStop() {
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
