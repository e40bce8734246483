package app.api;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * ── 2FA 双因素认证相关 ───────────────────────────────────────────────────────
 */
public interface TwoFactorApi {
    // 生成新的 2FA 密钥
    @POST("/api/a/v3/auth/two-factor-gen/generate")
    Observable<BaseHttpResult<Map<String, String>>> generateTwoFactorSecret(@Body RequestBody params);

    // 验证 2FA 密钥
    @POST("/api/a/v3/auth/two-factor-gen/verify")
    Observable<BaseHttpResult<User>> verifyTwoFactorGen(@Body RequestBody params);

    // 发送 2FA 验证码
    @POST("/api/a/v3/auth/two-factor-gen/send-code")
    Observable<BaseHttpResult> sendTwoFactorGenCode(@Body RequestBody params);

    // 移除 2FA
    @POST("api/a/v3/auth/two-factor-removal")
    Observable<BaseHttpResult<User>> removeTwoFactor(@Body RequestBody params);

    // 发送移除 2FA 验证码
    @POST("/api/a/v3/auth/two-factor-removal/send-code")
    Observable<BaseHttpResult> sendTwoFactorRemovalCode(@Body RequestBody params);

    // 登录时验证码验证
    @POST("/api/a/v4/auth/login/verify-code")
    Observable<BaseHttpResult<User>> verifyLoginCode(@Body RequestBody params);
}
