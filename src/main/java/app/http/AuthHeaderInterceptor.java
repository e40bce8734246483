package app.http;

import io.garvotix.exchange.base.http.OptionServiceHolder;
import ke.g_2;

import okhttp3.a1_2;
import okhttp3.b1_2;
import okhttp3.n1_2;
import okhttp3.o1_2;
import okhttp3.u1_2;

public final class AuthHeaderInterceptor implements b1_2 {

    @Override
    public u1_2 intercept(a1_2 chain) {
        // The chain must be a g_2; any other implementation throws ClassCastException.
        g_2 realChain = (g_2) chain;
        o1_2 request = realChain.e;
        // The request sent on is built from the incoming one plus these headers.
        n1_2 builder = new n1_2(request);
        builder.a("content-type", "application/json;charset:utf-8");
        String apiToken = OptionServiceHolder.baseUrl;
        // No Authorization header is set when this value is null.
        if (apiToken != null) {
            builder.a("Authorization", "Token " + apiToken);
        }
        return realChain.b(builder.b());
    }
}
