/*
 * Declares Retrofit calls for binding a phone number or an email to the signed-in account, each
 * returned as an RxJava Observable that sends its request when subscribed. Every path here lacks a
 * leading slash, so Retrofit resolves it against the base URL's path rather than the host root.
 */
package app.api;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.bind.entity.BindPhone;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountBindingApi {

    @POST("api/a/v1/auth/sms/sendcode")
    Observable<BaseHttpResult> sendSmsCodeForPhoneBind(@Body RequestBody body);

    @POST("api/a/v1/auth/sms/email/sendcode")
    Observable<BaseHttpResult> sendEmailCodeForPhoneBind(@Body RequestBody body);

    /**
     * Takes no body; this phone-side call and closeEmailBindingWindow both get BindPhone data
     * back.
     */
    @POST("api/a/v1/auth/sms/close-window")
    Observable<BaseHttpResult<BindPhone>> closeSmsWindow();

    @POST("api/a/v1/auth/email-binding")
    Observable<BaseHttpResult<User>> bindEmail(@Body RequestBody body);

    @POST("api/a/v1/auth/email-binding/sendcode")
    Observable<BaseHttpResult> sendEmailCodeForEmailBind(@Body RequestBody body);

    @POST("api/a/v1/auth/email-binding/sms/sendcode")
    Observable<BaseHttpResult> sendSmsCodeForEmailBind(@Body RequestBody body);

    @POST("api/a/v1/auth/email-binding/close-window")
    Observable<BaseHttpResult<BindPhone>> closeEmailBindingWindow();

    @POST("api/a/v1/auth/sms/binding-phone")
    Observable<BaseHttpResult<User>> bindPhone(@Body RequestBody body);
}
