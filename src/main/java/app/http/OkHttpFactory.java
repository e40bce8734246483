package app.http;

import io.garvotix.exchange.base.http.SslConfig;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.logcatch.HttpErrorInterceptor;
import net.landevex.RequestHeaderInterceptor;
import net.landevex.ResponseCookieInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Protocol;
import okhttp3.j1_2;
import okhttp3.l1_2;
import okhttp3.l_2;

/**
 * desc   封装OkHttp工厂
 */
public final class OkHttpFactory {

    /**
     * The same timeout, in seconds, is passed to all four builder calls below.
     */
    public static l1_2 create(boolean isLog, long timeout, boolean isRetry) {
        j1_2 builder = new j1_2();
        builder.f = true;
        //使用HTTP1.1协议
        builder.d(Collections.singletonList(Protocol.HTTP_1_1));
        builder.b(timeout, TimeUnit.SECONDS);
        builder.g(timeout, TimeUnit.SECONDS);
        builder.e(timeout, TimeUnit.SECONDS);
        builder.a(timeout, TimeUnit.SECONDS);
        // Interceptors added to this list run in insertion order, so HttpErrorInterceptor always
        // comes after the other two.
        ArrayList interceptors = builder.c;
        // Without isLog, HttpErrorInterceptor is the only interceptor added here.
        if (isLog) {
            interceptors.add(new ResponseCookieInterceptor());
            interceptors.add(new RequestHeaderInterceptor());
        }
        SslConfig.installSsl(builder);
        interceptors.add(new HttpErrorInterceptor());
        // Responses are cached in "OkHttpCache" under the application's cache directory.
        File cache = new File(BMApplication.getInstance().getCacheDir(), "OkHttpCache");
        builder.k = new l_2(cache);
        builder.h = isRetry;
        return new l1_2(builder);
    }
}
