/*
 * Builds one Retrofit LogApi on first use and keeps it in api for later calls. The OkHttp client
 * behind it installs SslConfig, speaks only HTTP/1.1, never retries failed connections, and waits
 * up to 30 seconds each to connect, read and write. It runs a header interceptor before a logging
 * one set to NONE.
 */
package app.network

import app.api.LogApi
import app.websocket.ApiHostProvider
import io.garvotix.exchange.base.http.SslConfig
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitProvider {
    companion object {

        @JvmField
        var instance: RetrofitProvider? = null
    }

    @JvmField
    var api: LogApi? = null

    /**
     * The base URL is read only on the first build, so a later host change does not reach an api
     * that is already cached.
     */
    fun getApi(): LogApi {
        if (api == null) {
            val baseUrl = ApiHostProvider.getInstance().getBaseUrl()
            var retrofit = Retrofit.Builder().baseUrl(baseUrl);

            val builder = OkHttpClient.Builder()
            SslConfig.installSsl(builder)
            builder.retryOnConnectionFailure(false)
            builder.protocols(listOf(Protocol.HTTP_1_1))
            builder.connectTimeout(30, TimeUnit.SECONDS)
            builder.writeTimeout(30, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            // Mode 0 with isWs false adds the JSON, locale, cookie and Authorization headers to
            // each call.
            builder.addInterceptor(TlsFallbackInterceptor(false, 0))
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            builder.addInterceptor(logging)

            api = retrofit.client(builder.build())
                .addConverterFactory(GsonConverterFactory.create()).build().create(LogApi::class.java);
        }

        return api!!
    }
}
