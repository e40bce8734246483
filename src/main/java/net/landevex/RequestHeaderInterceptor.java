/*
 * Adds a fixed set of request headers to every outgoing OkHttp call before passing it down the
 * chain. The headers carry the content type, language, device brand and model, app build, login
 * token and cookie. The language code and the session are read fresh on each call. The User-Agent
 * string is cached in static fields and rebuilt only when the language changes.
 */
package net.landevex;

import android.os.Build;
import android.text.TextUtils;

import app.auth.session.UserSession;


import io.garvotix.library.core.language.LanguageUtil;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestHeaderInterceptor implements Interceptor {
    /**
     * Cached User-Agent shared by all instances; empty until the first request builds it.
     */
    public static String userAgent = "";
    /**
     * Language the cached User-Agent was built for, compared on each call to decide whether to
     * rebuild.
     */
    private static String userAgentLanguage = "";

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("content-type", "application/json;charset:utf-8");

        String language = LanguageUtil.getLanguageCode();
        builder.addHeader("locale", language);
        builder.addHeader("language", language);

        // The same session object supplies both the Authorization token and the Cookie value
        // further down.
        UserSession session = UserSession.instance;
        String token = session.getAuthorization();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", token);
        }

        String brand = Build.BRAND;
        String model = Build.MODEL;
        builder.addHeader("Agent-Type", brand + "-" + model);
        builder.addHeader("flavor", "GooglePlay");
        builder.addHeader("ExchVer", "3.6.0");
        builder.addHeader("Platform", "android-GooglePlay");
        builder.addHeader("Connection", "keep-alive");

        // Rebuilds when nothing is cached or the language has changed; e.g. cached for "en", now
        // "fr", so a new string ending in "locale=fr" replaces it.
        if (TextUtils.isEmpty(userAgent) || !language.equals(userAgentLanguage)) {
            StringBuilder userAgentBuilder = new StringBuilder("Exch/3.6.0(Android;");
            userAgentBuilder.append(Build.VERSION.RELEASE)
                    .append(';')
                    .append(brand)
                    .append('-')
                    .append(model)
                    .append(';')
                    .append(Locale.getDefault().toLanguageTag())
                    .append(")locale=")
                    .append(language);
            userAgent = userAgentBuilder.toString();
            userAgentLanguage = language;
        }
        builder.addHeader("User-Agent", userAgent);

        // The locale pair always comes first; with cookie "authtoken=x" and language "en" the
        // header is "locale=en;authtoken=x", otherwise just "locale=en;".
        String cookie = session.getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("Cookie", "locale=" + language + ";" + cookie);
        } else {
            builder.addHeader("Cookie", "locale=" + language + ";");
        }

        request = builder.build();
        return chain.proceed(request);
    }
}
