package app.network

import app.api.LogApi
import app.websocket.ApiHostProvider
import io.garvotix.exchange.base.http.SslConfig
import okhttp3.Protocol
import okhttp3.j1_2
import okhttp3.l1_2
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.log.d_2
import java.util.concurrent.TimeUnit

/**
 * Callers use instance; this class never sets it, so it stays null until assigned elsewhere.
 */
class RetrofitProvider {
    companion object {

        @JvmField
        var instance: RetrofitProvider? = null
    }

    @JvmField
    var api: LogApi? = null

    fun getApi(): LogApi? {
        // Built once on the first call and cached, so the base URL is read only then and later
        // host changes do not reach this client.
        if (api == null) {
            val baseUrl = ApiHostProvider.getInstance().getBaseUrl()
            var retrofit = Retrofit.Builder().baseUrl(baseUrl);

            val builder = j1_2()
            SslConfig.installSsl(builder)
            builder.f = false
            builder.d(listOf(Protocol.HTTP_1_1))
            builder.b(30, TimeUnit.SECONDS)
            builder.g(30, TimeUnit.SECONDS)
            builder.e(30, TimeUnit.SECONDS)
            // Mode 0 adds the common headers; isWs is false, so Authorization is sent whenever a
            // value is set.
            builder.c.add(TlsFallbackInterceptor(false, 0))
            val logging = d_2()
            logging.b = HttpLoggingInterceptor.Level.NONE
            builder.c.add(logging)

            api = retrofit.client(l1_2(builder))
                .addConverterFactory(GsonConverterFactory.create()).build().create(LogApi::class.java);
        }

        return api!!
    }
}
