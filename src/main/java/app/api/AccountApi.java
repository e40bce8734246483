/*
 * Declares the Retrofit endpoints for account work. It covers login, registration and password
 * recovery by email or phone, third-party sign-in binding, password, username and notification
 * settings, KYC queries, submissions and document upload, and referral and broker rebate queries.
 * Each method describes one HTTP request, and Retrofit builds the implementation. With the RxJava
 * call adapter, every subscription to a returned Observable issues the request anew. Most calls
 * take a caller-built RequestBody that is sent unchanged, so field names and encoding are set by
 * the caller. The interface holds no state.
 */
package app.api;

import io.garvotix.exchange.account.entity.SsoSignInVerifyEntity;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;
import io.garvotix.exchange.account.ui.invite.entity.BrokerRebateRatioResult;
import io.garvotix.exchange.account.ui.invite.entity.BrokerRebateSummaryResult;
import io.garvotix.exchange.account.ui.invite.entity.InviteBrokerCheckInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteFuturesTierInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteHistoryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteRebateHistoryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralSummaryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteRefundHistoryInfo;
import io.garvotix.exchange.account.ui.mine.kyc.entity.CompanyInfo;
import io.garvotix.exchange.account.ui.mine.kyc.entity.IxrerexSignature;
import io.garvotix.exchange.account.ui.mine.kyc.entity.UploadResultData;
import io.garvotix.exchange.account.ui.mine.notification.entity.SetTradingNoticeSwitchStatus;
import io.garvotix.exchange.account.ui.mine.notification.entity.TradingNoticeSwitchStatus;
import io.garvotix.exchange.account.ui.regist.entity.IpLimitResult;
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.TPage;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * ── 账号/设置/通知/认证 ────────────────────────────────────────────────────
 */
public interface AccountApi {

    // ---- 登录注册重置相关 ----
    @POST("/api/a/v4/auth/login/email-or-username")
    Observable<BaseHttpResult<User>> loginByEmail(@Body RequestBody params);

    /**
     * Like the email login, success yields a typed User. The phone credentials travel only in the
     * caller-built body; nothing is added here.
     */
    @POST("/api/a/v4/auth/login/phone")
    Observable<BaseHttpResult<User>> loginByPhone(@Body RequestBody params);

    /**
     * The login is keyed to a device rather than a password. The caller's body carries whatever
     * identifies the device.
     */
    @POST("/api/a/v4/auth/login/device")
    Observable<BaseHttpResult<User>> loginByDevice(@Body RequestBody params);

    /**
     * This uses the raw BaseHttpResult type, so the converter gets no payload type. Callers should
     * rely only on the wrapper itself.
     */
    @POST("/api/a/v4/auth/login/send-code")
    Observable<BaseHttpResult> sendLoginCode(@Body RequestBody params);

    @POST("/api/a/v4/auth/login/device/send-code")
    Observable<BaseHttpResult> sendDeviceLoginCode(@Body RequestBody params);

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's own path. With a
     * base path of /x/ it becomes /x/api/a/v1/auth/register/email/sendcode, while a path starting
     * with a slash ignores /x/. With no base path, both forms reach the same place.
     */
    @POST("api/a/v1/auth/register/email/sendcode")
    Observable<BaseHttpResult> sendRegisterEmailCode(@Body RequestBody params);

    @POST("api/a/v1/auth/register/phone/sendcode")
    Observable<BaseHttpResult> sendRegisterPhoneCode(@Body RequestBody params);

    /**
     * Unlike the send-code calls, code verification returns a typed User.
     */
    @POST("api/a/v1/auth/register/email/verifycode")
    Observable<BaseHttpResult<User>> verifyRegisterEmailCode(@Body RequestBody params);

    @POST("api/a/v1/auth/register/phone/verifycode")
    Observable<BaseHttpResult<User>> verifyRegisterPhoneCode(@Body RequestBody params);

    /**
     * Registration by email returns the created User.
     */
    @POST("api/a/v1/auth/register/email")
    Observable<BaseHttpResult<User>> registerByEmail(@Body RequestBody params);

    @POST("api/a/v1/auth/register/phone")
    Observable<BaseHttpResult<User>> registerByPhone(@Body RequestBody params);

    @POST("api/a/v1/auth/password/recover/email/sendcode")
    Observable<BaseHttpResult> sendRecoverEmailCode(@Body RequestBody params);

    @POST("api/a/v1/auth/password/recover/phone/sendcode")
    Observable<BaseHttpResult> sendRecoverPhoneCode(@Body RequestBody params);

    /**
     * Recovery code verification returns the raw wrapper; only the set-password step below yields
     * a User.
     */
    @POST("api/a/v1/auth/password/recover/email/verifycode")
    Observable<BaseHttpResult> verifyRecoverEmailCode(@Body RequestBody params);

    @POST("api/a/v1/auth/password/recover/phone/verifycode")
    Observable<BaseHttpResult> verifyPhoneRecoverCode(@Body RequestBody params);

    /**
     * Finishing email recovery returns a User in the same way the login calls do.
     */
    @POST("api/a/v1/auth/password/recover/email/setpassword")
    Observable<BaseHttpResult<User>> setPasswordByEmail(@Body RequestBody params);

    @POST("api/a/v1/auth/password/recover/phone/setpassword")
    Observable<BaseHttpResult<User>> setPasswordByPhone(@Body RequestBody params);

    /**
     * This is a raw-typed call for the third-party binding flow, whose check endpoints below
     * return a User.
     */
    @POST("/api/a/v1/auth/third/signin/bind/send/code")
    Observable<BaseHttpResult> sendSsoBindCode(@Body RequestBody params);

    /**
     * Binding can be confirmed with a password here or with a code through the next method; both
     * return a User.
     */
    @POST("/api/a/v1/auth/third/signin/bind/check/pwd")
    Observable<BaseHttpResult<User>> verifySsoBindPassword(@Body RequestBody params);

    @POST("/api/a/v1/auth/third/signin/bind/check/code")
    Observable<BaseHttpResult<User>> verifySsoBindCode(@Body RequestBody params);

    /**
     * The sign-in check returns SsoSignInVerifyEntity instead of a User, so callers branch on that
     * entity before binding or registering.
     */
    @POST("/api/a/v1/auth/third/signin/verify")
    Observable<BaseHttpResult<SsoSignInVerifyEntity>> verifySsoSignIn(@Body RequestBody params);

    @POST("/api/a/v1/auth/third/signin/create")
    Observable<BaseHttpResult<User>> ssoRegister(@Body RequestBody params);

    /**
     * This GET has no parameters, so the request depends only on headers added elsewhere.
     */
    @GET("/api/a/v1/auth/user/ip-check")
    Observable<BaseHttpResult<IpLimitResult>> getIpCheck();
    // ---- 其他设置相关 ----
    @POST("/api/a/v3/auth/password/verify-password")
    Observable<BaseHttpResult> verifyPassword(@Body RequestBody params);

    /**
     * This is a raw-typed send-code call for the v3 password flow used by verifyPassword and
     * resetPassword.
     */
    @POST("/api/a/v3/auth/password/send-code")
    Observable<BaseHttpResult> sendPasswordCode(@Body RequestBody params);

    @POST("/api/a/v3/auth/password/reset-password")
    Observable<BaseHttpResult> resetPassword(@Body RequestBody params);

    /**
     * This is the only PUT in the interface. It returns the updated User.
     */
    @PUT("api/a/v1/auth/user/username")
    Observable<BaseHttpResult<User>> updateUsername(@Body RequestBody params);

    @POST("api/a/v1/auth/notify/set-email")
    Observable<BaseHttpResult> setEmailNotification();

    @POST("api/a/v1/auth/notify/set-phone")
    Observable<BaseHttpResult> setPhoneNotification();

    /**
     * The status read here comes back as TradingNoticeSwitchStatus. The POST below returns a
     * different type, SetTradingNoticeSwitchStatus.
     */
    @GET("api/a/v2/auth/user/get-trading-notice-switch-status")
    Observable<BaseHttpResult<TradingNoticeSwitchStatus>> getTradingNoticeStatus();

    @POST("api/a/v2/auth/user/set-trading-notice-switch-status")
    Observable<BaseHttpResult<SetTradingNoticeSwitchStatus>> setTradingNoticeStatus(@Body RequestBody params);

    /**
     * Sending and verifying the anti-phishing code are separate raw-typed calls, both with
     * caller-built bodies.
     */
    @POST("/api/a/v3/auth/anti-phishing-code/send-code")
    Observable<BaseHttpResult> sendAntiPhishingCode(@Body RequestBody params);

    @POST("/api/a/v3/auth/anti-phishing-code/verify-code")
    Observable<BaseHttpResult> verifyAntiPhishingCode(@Body RequestBody params);

    /**
     * This GET has no parameters and returns the user's UserKyc record.
     */
    @GET("/api/a/v1/auth/kyc/info")
    Observable<BaseHttpResult<UserKyc>> getKycInfo();

    /**
     * It lives under /api/e/ rather than /api/a/, unlike the other KYC calls, and returns
     * CompanyInfo.
     */
    @GET("/api/e/v1/entity-kyc")
    Observable<BaseHttpResult<CompanyInfo>> getCompanyKyc();

    /**
     * Retrofit drops a null country query entirely instead of sending an empty value. The result
     * is a concrete ArrayList of strings.
     */
    @GET("/api/a/v1/auth/kyc/auto-kyc/idType")
    Observable<BaseHttpResult<ArrayList<String>>> getKycIdTypes(@Query("country") String country);

    /**
     * The level 1 result is a plain string map, not a typed entity.
     */
    @POST("/api/a/v1/auth/kyc/level1")
    Observable<BaseHttpResult<Map<String, String>>> submitKycLevel1(@Body RequestBody body);

    @POST("/api/a/v1/auth/kyc/level2app")
    Observable<BaseHttpResult> submitKycLevel2(@Body RequestBody body);

    @POST("/api/f/v1/kyc/kyc-doc/upload")
    Observable<BaseHttpResult<UploadResultData>> uploadKycDocument(@Body MultipartBody body, @Header("doc-type") String docType, @Header("session-id") String sessionId);

    /**
     * The signature comes back as an IxrerexSignature entity, with no parameters sent.
     */
    @GET("/api/a/v1/auth/kyc/auto-kyc-v2/signature")
    Observable<BaseHttpResult<IxrerexSignature>> getIxrerexSignature();

    /**
     * This posts the caller-built callback body and returns the raw wrapper.
     */
    @POST("/api/a/v1/auth/kyc/auto-kyc/app/callback")
    Observable<BaseHttpResult> submitKycCallback(@Body RequestBody params);

    // ---- 邀请app相关 ----
    @GET("/api/e/v2/referral/referral-user-info")
    Observable<BaseHttpResult<InviteReferralUserInfo>> getReferralUserInfo();

    /**
     * It uses the /api/referral/v1 prefix, not /api/e/v2 like the neighbouring referral calls.
     */
    @GET("/api/referral/v1/summary")
    Observable<BaseHttpResult<InviteReferralSummaryInfo>> getReferralSummary();

    /**
     * This is under the public path and takes the invite code as a query. A null code is left out
     * of the URL.
     */
    @GET("/api/e/v2/referral/public/refund-rate")
    Observable<BaseHttpResult<RegisterRefundRate>> getRegisterRefundRate(@Query("inviteCode") String inviteCode);

    /**
     * This is a raw-typed update with the new invite code in the caller's body.
     */
    @POST("/api/e/v2/referral/update-invite-code")
    Observable<BaseHttpResult> updateInviteCode(@Body RequestBody params);

    @POST("/api/e/v2/referral/update-refund-rate")
    Observable<BaseHttpResult> updateReferralRate(@Body RequestBody params);

    /**
     * This returns the whole tier list in one response, without paging.
     */
    @GET("/api/e/v2/referral/public/futures-tier-info")
    Observable<BaseHttpResult<List<InviteFuturesTierInfo>>> getInviteFuturesTiers();

    /**
     * The page and pageSize ints are always sent. Passing 1 and 20 adds page=1&pageSize=20, and a
     * null referralAccountType is omitted.
     */
    @GET("/api/referral/v1/rebate-record")
    Observable<BaseHttpResult<TPage<InviteRebateHistoryInfo>>> getRebateHistory(@Query("page") int page, @Query("pageSize") int pageSize, @Query("referralAccountType") String referralAccountType);

    /**
     * hasTraded is a boxed Boolean. A null value drops the filter, while true or false is sent as
     * hasTraded=true or hasTraded=false.
     */
    @GET("/api/referral/v1/invite-record")
    Observable<BaseHttpResult<TPage<InviteHistoryInfo>>> getInviteHistory(@Query("page") int page, @Query("pageSize") int pageSize, @Query("hasTraded") Boolean hasTraded);

    /**
     * This is paged like the other history calls but has no filter parameter.
     */
    @GET("/api/referral/v1/refund-record-app")
    Observable<BaseHttpResult<TPage<InviteRefundHistoryInfo>>> getRefundHistory(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * This returns a plain list of broker invite codes, not a page.
     */
    @GET("/api/referral/v1/app/query-broker-invite-code-list")
    Observable<BaseHttpResult<List<BrokerInviteCodeListResult>>> getBrokerInviteCodes();

    /**
     * It sits under /api/broker/v3, apart from the referral paths.
     */
    @GET("/api/broker/v3/check")
    Observable<BaseHttpResult<InviteBrokerCheckInfo>> getBrokerCheckInfo();

    /**
     * This returns a single BrokerRebateRatioResult with no query parameters.
     */
    @GET("/api/referral/v1/app/query-broker-rebate-ratio")
    Observable<BaseHttpResult<BrokerRebateRatioResult>> getBrokerCommRatio();

    /**
     * This returns a BrokerRebateSummaryResult, a summary rather than a paged list.
     */
    @GET("/api/referral/v1/app/query-broker-rebate-summary")
    Observable<BaseHttpResult<BrokerRebateSummaryResult>> getBrokerHistory();
}
