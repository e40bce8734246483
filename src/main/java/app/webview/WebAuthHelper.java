/*
 * Turns UserSession state into what web pages see. buildAuthJson produces the reply
 * JsBridge.getUserAuth sends to JavaScript. syncCookies rewrites the WebView cookie store from the
 * session cookie string for one URL, and buildAppUrl normalises a page URL by replacing its
 * language and version path segments. All three read UserSession or LanguageUtil at call time and
 * keep no state of their own.
 */
package app.webview;

import android.text.TextUtils;
import android.webkit.CookieManager;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.library.core.language.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.session.UserSession;

/**
 * function:添加用户信息Cookie和处理Url方法帮助类
 */
public final class WebAuthHelper {

    /**
     * Logged in, a session cookie of authtoken=abc;locale=en gives
     * {"code":"0","data":{"authtoken":"abc",...}}; logged out, every data field is empty except
     * accountGroup "0" and code is "-1".
     */
    public static String buildAuthJson() {
        JSONObject rootObject = new JSONObject();

        JSONObject msgObject = new JSONObject();

        try {
            if (UserSession.instance.isLoggedIn()) {
                User user = UserSession.instance.getUser();
                String authToken = UserSession.instance.getCookie();

                if (!TextUtils.isEmpty(authToken)) {
                    // Keeps only the text before the first semicolon, then strips the authtoken=
                    // prefix; a token without that prefix passes through unchanged.
                    if (authToken.contains(";")) {
                        int index = authToken.indexOf(";");
                        authToken = authToken.substring(0, index);
                    }

                    if (authToken.contains("authtoken=")) {
                        authToken = authToken.replace("authtoken=", "");
                    }
                }
                try {
                    msgObject.put("authtoken", authToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Concatenation with "" stores both user values as strings.
                msgObject.put("accountGroup", user.getAccountGroup() + "");
                msgObject.put("authorization", "" + user.getAuthorization());

                rootObject.put("code", "0");
                rootObject.put("data", msgObject);
            } else {
                msgObject.put("authtoken", "");
                msgObject.put("accountGroup", "0");
                msgObject.put("authorization", "");

                rootObject.put("code", "-1");
                rootObject.put("data", msgObject);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootObject.toString();
    }


    /**
     * Each marker cuts the string at its first occurrence and drops everything after it, then the
     * current language is added as locale. For example authtoken=abc with language en becomes
     * authtoken=abc;locale=en, set as two cookies.
     */
    public static void syncCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookie acceptance is switched on before any cookie is written.
        cookieManager.setAcceptCookie(true);
        String authToken = UserSession.instance.getCookie();

        if (TextUtils.isEmpty(authToken)) {
            authToken = "";
        }
        StringBuilder authTokenBuilder = new StringBuilder(authToken);

        if (authTokenBuilder.toString().contains("authorization=")) {
            int index = authTokenBuilder.toString().indexOf("authorization=");
            authTokenBuilder = new StringBuilder(authTokenBuilder.toString().subSequence(0, index));
        }
        if (authTokenBuilder.toString().contains("accountGroup=")) {
            int index = authTokenBuilder.toString().indexOf("accountGroup=");
            authTokenBuilder = new StringBuilder(authTokenBuilder.toString().subSequence(0, index));
        }

        if (authTokenBuilder.toString().contains("locale=")) {
            int index = authTokenBuilder.toString().indexOf("locale=");
            authTokenBuilder = new StringBuilder(authTokenBuilder.toString().subSequence(0, index));
        }
        authTokenBuilder.append(";locale=").append(LanguageUtil.getLanguageCode());

        // Clears every stored cookie, not only those for url, before the session pieces are
        // written.
        CookieManager.getInstance().removeAllCookie();
        String[] cookieArr = authTokenBuilder.toString().split(";");
        for (int i = 0; i < cookieArr.length; i++) {
            // Each semicolon-separated piece becomes its own cookie for url with path /.
            CookieManager.getInstance().setCookie(url, cookieArr[i] + ";Path = /");
        }

        // Flush writes the cookie store to persistent storage.
        cookieManager.flush();

        String newCookie = cookieManager.getCookie(url);

        if (TextUtils.isEmpty(newCookie)) return;

    }


    /**
     * Cuts at the first /asdxApp, /lang, /authorization and /version= in that order, dropping
     * whatever follows each, then appends fresh segments. For example x/page/lang=en/version=1
     * becomes x/page/asdxApp/lang=fr/version=3.6.0 when the language code is fr. Calling it again
     * on its own output gives the same string.
     */
    public static String buildAppUrl(String srcUrl) {
        StringBuilder srcBuilderUrl = new StringBuilder(srcUrl);
        if (srcBuilderUrl.toString().contains("/asdxApp")) {
            int index = srcBuilderUrl.toString().indexOf("/asdxApp");
            srcBuilderUrl = new StringBuilder(srcBuilderUrl.subSequence(0, index));
        }
        if (srcBuilderUrl.toString().contains("/lang")) {
            int index = srcBuilderUrl.toString().indexOf("/lang");
            srcBuilderUrl = new StringBuilder(srcBuilderUrl.subSequence(0, index));
        }
        if (srcBuilderUrl.toString().contains("/authorization")) {
            int index = srcBuilderUrl.toString().indexOf("/authorization");
            srcBuilderUrl = new StringBuilder(srcBuilderUrl.subSequence(0, index));
        }
        if (srcBuilderUrl.toString().contains("/version=")) {
            int index = srcBuilderUrl.toString().indexOf("/version=");
            srcBuilderUrl = new StringBuilder(srcBuilderUrl.subSequence(0, index));
        }
        // Segments are always appended in this order, so the /asdxApp cut on the next call removes
        // them all at once.
        srcBuilderUrl.append("/asdxApp").append("/lang=").append(LanguageUtil.getLanguageCode()).append("/version=3.6.0");
        return srcBuilderUrl.toString();
    }
}
