/*
 * Adds headers to every outgoing OkHttp request: a JSON content type on each one, and an
 * Authorization header carrying the shared token only when a token is set.
 */
package app.http;

import io.garvotix.exchange.base.http.OptionServiceHolder;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class AuthHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("content-type", "application/json;charset:utf-8");
        String apiToken = OptionServiceHolder.token;
        // Without this guard a missing token would send the literal text "Token null"; header()
        // also replaces any Authorization value already on the request.
        if (apiToken != null) {
            builder.header("Authorization", "Token " + apiToken);
        }
        return chain.proceed(builder.build());
    }
}
