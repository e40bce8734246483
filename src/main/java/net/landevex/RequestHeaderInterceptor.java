package net.landevex;

import android.os.Build;
import android.text.TextUtils;

import app.auth.session.UserSession;

import http.InterceptorChain;

import io.garvotix.library.core.language.LanguageUtil;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestHeaderInterceptor implements Interceptor {
    public static String userAgent = "";

    @Override
    public final Response intercept(Chain chain) throws IOException {
        InterceptorChain c = (InterceptorChain) chain;
        Request request = c.request;
        Request.Builder builder = request.newBuilder();
        builder.a("content-type", "application/json;charset:utf-8");

        String language = LanguageUtil.getLanguageCode();
        builder.a("locale", language);
        builder.a("language", language);

        UserSession session = UserSession.instance;
        String token = session.getAuthorization();
        if (!TextUtils.isEmpty(token)) {
            builder.a("Authorization", token);
        }

        String brand = Build.BRAND;
        String model = Build.MODEL;
        builder.a("Agent-Type", brand + "-" + model);
        builder.a("flavor", "GooglePlay");
        builder.a("ExchVer", "3.6.0");
        builder.a("Platform", "android-GooglePlay");
        builder.a("Connection", "keep-alive");

        if (TextUtils.isEmpty(userAgent)) {
            StringBuilder userAgentBuilder = new StringBuilder("Exch/3.6.0(Android;");
            userAgentBuilder.append(Build.VERSION.RELEASE)
                    .append(';')
                    .append(brand)
                    .append('-')
                    .append(model)
                    .append(';')
                    .append(Locale.getDefault().toLanguageTag())
                    .append(")locale=")
                    .append(LanguageUtil.getLanguageCode());
            userAgent = userAgentBuilder.toString();
        }
        builder.a("User-Agent", userAgent);

        String cookie = session.getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            builder.a("Cookie", "locale=" + language + ";" + cookie);
        } else {
            builder.a("Cookie", "locale=" + language + ";");
        }

        request = builder.build();
        return c.proceed(request);
    }
}
