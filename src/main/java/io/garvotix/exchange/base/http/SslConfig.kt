/*
 * Sets an OkHttp builder's TLS to a socket factory backed by the platform's default X509 trust
 * manager. OkHttpClientProvider calls installSsl while building the client, before build.
 */
package io.garvotix.exchange.base.http

import app.http.TrustAllManager
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object SslConfig {

    /**
     * 支持SSL证书校验的Host
     */
    private val sSslListProvider by lazy(SslListProvider)

    var trustManager: TrustAllManager? = null

    fun installSsl(builder: OkHttpClient.Builder) {
        var sslSocketFactory: SSLSocketFactory? = null
        var defaultTrustManager: X509TrustManager? = null
        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            defaultTrustManager = trustManagerFactory.trustManagers
                .filterIsInstance<X509TrustManager>()
                .first()
            sslSocketFactory = SSLContext.getInstance("TLS").apply {
                init(null, arrayOf<TrustManager>(defaultTrustManager), SecureRandom())
            }.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If any step failed, the builder is left untouched and OkHttp keeps its own TLS defaults.
        if (sslSocketFactory != null && defaultTrustManager != null) {
            builder.sslSocketFactory(sslSocketFactory, defaultTrustManager)
        }
    }
}
