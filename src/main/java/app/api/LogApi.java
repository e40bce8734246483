/*
 * Declares two Retrofit endpoints that post client logs to the server.
 */
package app.api;

import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.TestReportInfo;
import io.garvotix.exchange.base.entity.BaseHttpResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogApi {
    /**
     * This returns a Call rather than an Observable, so nothing is sent until it is executed or
     * enqueued.
     */
    @POST("/api/a/v1/logger/log-fe-client-exception")
    Call<BaseHttpResult> logClientException(@Body TestReportInfo params);

    @POST("api/a/v1/logger/log-fe-exception")
    Call<BaseHttpResult> logException(@Body RequestBody params);
}
