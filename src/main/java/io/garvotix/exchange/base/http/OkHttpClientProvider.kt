/*
 * Supplies the OkHttp client for the options service through invoke, adding logging, auth-header
 * and application interceptors in that order, then TLS setup and retry on connection failure.
 * OptionServiceHolder reads it lazily for Retrofit.
 */
package io.garvotix.exchange.base.http

import app.http.AuthHeaderInterceptor
import app.interceptor.ApplicationInterceptor
import io.garvotix.exchange.core.BMApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal object OkHttpClientProvider : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder().run {
            addInterceptor(httpLogInterceptor())
            addInterceptor(AuthHeaderInterceptor())
            addInterceptor(ApplicationInterceptor(BMApplication.getApplication()))
            SslConfig.installSsl(this)
            retryOnConnectionFailure(true)
            build()
        }
    }

    private fun httpLogInterceptor(): Interceptor {
        return HttpLoggingInterceptor().apply {
            // At level NONE the logging interceptor stays in the chain but writes nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }
}
