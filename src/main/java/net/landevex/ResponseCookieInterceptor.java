/*
 * Passes each request through unchanged and inspects the response on the way back. It saves an
 * auth cookie to the user session and to account storage. It also stores the server Date header
 * for a single endpoint.
 */
package net.landevex;

import android.text.TextUtils;

import app.auth.session.UserSession;


import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ResponseCookieInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // Scans every Set-Cookie value; the last one containing "authtoken" wins, and the session
        // is left untouched if none match.
        List<String> cookies = response.headers("Set-Cookie");
        if (cookies != null && cookies.size() > 0) {
            String cookie = "";
            for (String item : cookies) {
                if (item.contains("authtoken")) {
                    cookie = item;
                }
            }
            if (!TextUtils.isEmpty(cookie)) {
                // Sets the in-memory session and persists to storage so the cookie survives
                // restarts; the request interceptor later sends it back.
                UserSession.instance.cookie = cookie;
                UserSession.getAccountStorage().encode("cookie", cookie);
            }
        }

        String url = request.url().toString();
        // Matches by URL suffix only, so query strings after the path would stop the match.
        if (url.endsWith("mining-boost-card-info")) {
            String headerDate = response.header("Date");
            if (!TextUtils.isEmpty(headerDate)) {
                UserSession.getAccountStorage().encode("headerDate", headerDate);
            }
        }
        return response;
    }
}
