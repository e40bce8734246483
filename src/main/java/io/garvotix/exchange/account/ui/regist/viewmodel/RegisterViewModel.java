/*
 * Runs the network calls behind the register and sign-up screens and publishes each result through
 * a LiveData the screen observes. Most calls get an AccountApi or AccountBindingApi from
 * AppHelpers.serviceWithLoading, bound to the LiveData that will receive the result. They run on
 * the io scheduler with results on the main thread, and are subscribed with createObserver on that
 * same LiveData. The shared registerContent holds the form input that submitEmailInfo reads, so
 * screens must fill it, including the Geetest result, before submitting. loadInitData differs: it
 * waits for two requests together.
 */
package io.garvotix.exchange.account.ui.regist.viewmodel;

import app.register.observers.RegisterCallback;

import androidx.lifecycle.MutableLiveData;

import app.loadstate.LoadResult;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.regist.entity.IpLimitResult;
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate;
import androidx.room.AppHelpers;

import app.http.RetrofitFactory;

import app.api.AccountBindingApi;
import app.api.AccountApi;

import app.auth.session.UserSession;

import io.garvotix.exchange.account.ui.regist.util.RegisterContent;
import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import app.datetime.JsonRequestBody;

import app.ui.callbacks.SwitchFunctionHandler;

public class RegisterViewModel extends CountDownTimeViewModel {

    /**
     * 极验证码
     */
    public final MutableLiveData captchaLiveData = new MutableLiveData<>();
    /**
     * 邮箱注册
     */
    public final MutableLiveData countdownLiveData = new MutableLiveData<>();
    /**
     * 发送手机注册获取验证码
     */
    public final MutableLiveData sendCodeLiveData = new MutableLiveData<>();
    /**
     * 获取手机邀请码的界面
     */
    public final MutableLiveData verifyCodeLiveData = new MutableLiveData<>();

    /**
     * 用户信息
     */
    public final MutableLiveData userInfoLiveData = new MutableLiveData<>();

    /**
     * 邮箱验证码
     */
    public final MutableLiveData emailInfoLiveData = new MutableLiveData<>();

    /**
     * 手机号
     */
    public final MutableLiveData phoneInfoLiveData = new MutableLiveData<>();

    /**
     * 重置
     */
    public final MutableLiveData resetLiveData = new MutableLiveData<>();


    /**
     * 获取图形验证码
     */
    public final MutableLiveData imageCodeLiveData = new MutableLiveData<>();

    /**
     * 查询配置信息
     */
    public final MutableLiveData agreementLiveData = new MutableLiveData<>();

    /**
     * 邀请信息
     */
    public final MutableLiveData inviteLiveData = new MutableLiveData<>();
    /**
     * 初始化数据，包括配置信息和 IP 检查
     */
    public final MutableLiveData<LoadResult<Country>> initLiveData = new MutableLiveData<>();
    /**
     * 图形验证码
     */
    public final MutableLiveData<LoadResult<IpLimitResult>> captchaImageLiveData = new MutableLiveData<>();
    /**
     * 提交手机注册
     */
    public final MutableLiveData<LoadResult<RegisterRefundRate>> smsCodeLiveData = new MutableLiveData<>();
    /**
     * 提交登录 登录用户名
     */
    public final MutableLiveData<LoadResult<User>> loginLiveData = new MutableLiveData<>();
    /**
     * 提交注册
     */
    public final MutableLiveData<LoadResult<User>> registerLiveData = new MutableLiveData<>();
    /**
     * sso 登录返回结果
     */
    public final MutableLiveData<String> resultLiveData = new MutableLiveData<>();

    /**
     * Starts as an email registration; screens change its type and fields on this same instance,
     * and submitEmailInfo reads them from here.
     */
    public RegisterContent registerContent = new RegisterContent(RegisterContent.RegisterType.EMAIL_REGISTER);

    /**
     * 获取图形验证码
     */
    public final void requestCaptcha() {
        ((AccountApi) AppHelpers.serviceWithLoading(captchaImageLiveData, AccountApi.class)).getIpCheck()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(captchaImageLiveData));
    }

    /**
     * Both requests run on the io scheduler only, so the zipped result is moved to the main thread
     * below before initLiveData is updated.
     */
    public final void loadInitData() {
        // Only the IP check is bound to initLiveData through serviceWithLoading; the base config
        // comes straight from RetrofitFactory.getApiService().
        Observable ipCheckObservable = ((AccountApi) AppHelpers.serviceWithLoading(initLiveData, AccountApi.class)).getIpCheck()
                .compose(RxSchedulersHelper.io())
                .compose(RxSchedulersHelper.ObsHandHttpResult());

        // ObsHandHttpResult is applied to each source separately, before they are combined.
        Observable baseConfigObservable = RetrofitFactory.getApiService().getBaseConfig()
                .compose(RxSchedulersHelper.io())
                .compose(RxSchedulersHelper.ObsHandHttpResult());

        // zip emits only after both sources have produced a value, pairing them through
        // SwitchFunctionHandler(5); if either source fails, the combined stream fails too.
        Observable
                .zip(ipCheckObservable, baseConfigObservable, new SwitchFunctionHandler(5))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(initLiveData));
    }

    /**
     * 登录 请求验证码
     */
    public final void requestSmsCode(String code) {
        ((AccountApi) AppHelpers.serviceWithLoading(smsCodeLiveData, AccountApi.class)).getRegisterRefundRate(code)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(smsCodeLiveData));
    }

    /**
     * 提交注册
     */
    public final void submitRegister(HashMap map) {
        ((AccountApi) AppHelpers.serviceWithLoading(registerLiveData, AccountApi.class)).verifySsoBindPassword(JsonRequestBody.jsonBodyFromMap(map))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(registerLiveData));
    }

    /**
     * 提交邮箱注册的信息
     */
    public final void submitEmailInfo() {
        // getLowerCaseEmail turns a null email into "", which is stored back, so
        // buildRequestParams then leaves the email out; any other email is sent lowercased.
        String email = registerContent.getLowerCaseEmail();
        registerContent.setEmail(email.toLowerCase());
        // Throws IllegalArgumentException before any request is made if registerContent has no
        // Geetest result. This chain has no ObsHandHttpResult step and reports through
        // RegisterCallback rather than createObserver.
        HashMap params = registerContent.buildRequestParams();
        ((AccountApi) AppHelpers.serviceWithLoading(emailInfoLiveData, AccountApi.class)).sendRegisterEmailCode(JsonRequestBody.jsonBodyFromMap(params))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RegisterCallback(this, 5));
    }

    /**
     * 关闭邮绑定验证弹窗
     */
    public final void closeEmailBindingWindow() {
        // Does nothing when signed out, so userInfoLiveData gets no update at all.
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }
        ((AccountBindingApi) AppHelpers.serviceWithLoading(userInfoLiveData, AccountBindingApi.class)).closeEmailBindingWindow()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(userInfoLiveData));
    }

    /**
     * 查询是否展示验证码
     */
    public final void loadUserStatus() {
        // Also posts to userInfoLiveData, the same LiveData as closeEmailBindingWindow, so an
        // observer cannot tell which of the two calls produced a given result.
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }
        ((AccountBindingApi) AppHelpers.serviceWithLoading(userInfoLiveData, AccountBindingApi.class)).closeSmsWindow()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(userInfoLiveData));
    }
}
