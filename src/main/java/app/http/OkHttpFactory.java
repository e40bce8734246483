/*
 * Builds the OkHttpClient used for API calls. One timeout value in seconds covers connect, write,
 * read and the whole call, and HTTP/1.1 is forced. Application interceptors run in the order
 * added: two interceptors only when isLog is true, then an optional scheme, host and port rewrite
 * read from MMKV, then the error interceptor, so each later one sees the request as rewritten by
 * earlier ones. Responses are cached on disk and redirects follow isRetry.
 */
package app.http;

import io.garvotix.exchange.base.http.SslConfig;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.logcatch.HttpErrorInterceptor;
import net.landevex.RequestHeaderInterceptor;
import net.landevex.ResponseCookieInterceptor;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Interceptor;

/**
 * desc   封装OkHttp工厂
 */
public final class OkHttpFactory {

    public static OkHttpClient create(boolean isLog, long timeout, boolean isRetry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connection-failure retries are on whatever the arguments; isRetry only controls whether
        // redirects are followed, further down.
        builder.retryOnConnectionFailure(true);
        //使用HTTP1.1协议
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        builder.connectTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.callTimeout(timeout, TimeUnit.SECONDS);
        // interceptors() is the builder's live list, so each add below registers an application
        // interceptor in sequence.
        List<Interceptor> interceptors = builder.interceptors();
        if (isLog) {
            interceptors.add(new ResponseCookieInterceptor());
            interceptors.add(new RequestHeaderInterceptor());
        }
        SslConfig.INSTANCE.installSsl(builder);
        // A base stored as "outside_host" in the "api_host" store receives the requests for the
        // fixed outside hosts (announcements, discover page, domain list, IP look-up) as well.
        okhttp3.HttpUrl outside = okhttp3.HttpUrl.parse(com.tencent.mmkv.MMKV.mmkvWithID("api_host").decodeString("outside_host", ""));
        // HttpUrl.parse gives null for the empty default or an unparsable value, so no rewrite is
        // installed unless a valid base is stored; when it is, every request keeps its path and
        // query but takes the stored scheme, host and port, e.g. a base on port 8443 sends each
        // call to port 8443.
        if (outside != null) {
            interceptors.add(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(outside.scheme()).host(outside.host()).port(outside.port()).build()).build()));
        }
        interceptors.add(new HttpErrorInterceptor());
        File cache = new File(BMApplication.getInstance().getCacheDir(), "OkHttpCache");
        // 10L * 1024 * 1024 = 10,485,760 bytes, a 10 MiB limit; the long literal keeps the product
        // in long arithmetic.
        builder.cache(new Cache(cache, 10L * 1024 * 1024));
        builder.followRedirects(isRetry);
        return builder.build();
    }
}
