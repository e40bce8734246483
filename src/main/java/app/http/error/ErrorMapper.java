/*
 * Turns any failure from a network call into an ApiException that carries a numeric code and, in
 * most cases, a user-facing message read from string resources through the static application
 * context. toApiException sorts the throwable by type in a fixed order of instanceof checks.
 * isNetworkError then lets callers test the resulting code for connectivity-type failures.
 */
package app.http.error;

import android.content.Context;
import android.net.ParseException;

import com.ascendex.exchange.R;
import com.google.gson.JsonParseException;

import io.garvotix.exchange.base.http.observer.error.ApiException;
import io.garvotix.exchange.base.http.observer.error.ServerException;
import io.garvotix.library.core.BaseCoreApplication;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

import retrofit2.HttpException;

public final class ErrorMapper {

    // 1003: unknown host, 1004: SSL or I/O failure, 504: gateway timeout
    public static boolean isNetworkError(int code) {
        // Only unknown host, SSL or I/O failures and an HTTP 504 count. The 1008 code that
        // toApiException gives to connect failures, illegal arguments and timeouts is not
        // included, and neither are 1001 or 1005.
        return code == 1003
                || code == 1004
                || code == 504;
    }

    /**
     * BaseCoreApplication.appContext must already be set, because most branches read a resource
     * string from it. Every non-null throwable has its stack trace printed to standard error
     * before it is mapped.
     */
    public static ApiException toApiException(Throwable throwable) {
        Context context = BaseCoreApplication.appContext;
        if (throwable != null) {
            throwable.printStackTrace();
        }
        ApiException exception;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // The HTTP status becomes the exception code unchanged, and only the display message
            // depends on the status.
            exception = new ApiException(throwable, httpException.code());
            switch (httpException.code()) {
                case 401: {
                    exception.setDisplayMessage(context.getResources().getString(R.string.auth_info_faild));
                    break;
                }
                case 404: {
                    exception.setDisplayMessage("404:" + context.getResources().getString(R.string.app_req_error));
                    break;
                }
                case 429: {
                    exception.setDisplayMessage(context.getResources().getString(R.string.app_req_error_429));
                    break;
                }
                default: {
                    // Any other status appends the number to the generic request-error text, so a
                    // 500 shows that text followed by 500.
                    exception.setDisplayMessage(context.getResources().getString(R.string.app_req_error) + httpException.code());
                    break;
                }
            }
        } else if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            // Server-reported errors keep the server's own code and message as they are.
            exception = new ApiException(serverException, serverException.getCode());
            exception.setDisplayMessage(serverException.getMsg());
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            // Parse failures from Gson, from org.json and from Android's ParseException all share
            // code 1001.
            exception = new ApiException(throwable, 1001);
            exception.setDisplayMessage(context.getResources().getString(R.string.app_http_parse_error));
        } else if (throwable instanceof ConnectException) {
            // Connect failures, IllegalArgumentException and socket timeouts share code 1008. The
            // first two show the same text with a different suffix, and the timeout has its own
            // text.
            exception = new ApiException(throwable, 1008);
            exception.setDisplayMessage(context.getString(R.string.error_network_later_try) + "_Connect");
        } else if (throwable instanceof IllegalArgumentException) {
            exception = new ApiException(throwable, 1008);
            exception.setDisplayMessage(context.getString(R.string.error_network_later_try) + "_IllegalArgument");
        } else if (throwable instanceof SocketTimeoutException) {
            exception = new ApiException(throwable, 1008);
            exception.setDisplayMessage(context.getString(R.string.error_network_time_out));
        } else if (throwable instanceof UnknownHostException) {
            exception = new ApiException(throwable, 1003);
            exception.setDisplayMessage(context.getString(R.string.net_error_msg) + "_UnknownHost");
        } else if (throwable instanceof SecurityException) {
            exception = new ApiException(throwable, 1005);
        } else if (throwable instanceof SSLException) {
            exception = new ApiException(throwable, 1004);
            exception.setDisplayMessage(context.getString(R.string.error_network_later_try) + "_SSL");
        } else if (throwable instanceof IOException) {
            exception = new ApiException(throwable, 1004);
            exception.setDisplayMessage(context.getString(R.string.error_network_later_try) + "_IO");
        } else {
            // Anything unrecognised gets code 1000 and shows the throwable's own message as is.
            exception = new ApiException(throwable, 1000);
            exception.setDisplayMessage(throwable.getMessage());
        }
        return exception;
    }
}
