/*
 * Builds the app's Retrofit services on top of OkHttp clients. The main MainApi path is lazy:
 * getApiService caches one proxy from createService, which builds and keeps the shared retrofit
 * and client on first use through createDefaultRetrofit. The other builders make a fresh client
 * and Retrofit on every call and store neither: an unproxied MainApi, an ExternalApi for a fixed
 * academy host, and an AppConfigApi for a base the caller gives. Every Retrofit here pairs Gson
 * conversion with RxJava2 call adapters.
 */
package app.http

import android.webkit.URLUtil
import app.api.AppConfigApi
import app.api.ExternalApi
import app.api.MainApi
import app.network.TlsFallbackInterceptor
import app.websocket.ApiHostProvider
import app.websocket.WsHostConfig
import io.garvotix.exchange.core.BMApplication
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit API 工厂类
 */

object RetrofitFactory {
    /**
     * Shared instance, set by createService on first use or by calling createDefaultRetrofit
     * directly; each proxy keeps the instance it was handed when it was made.
     */
    @JvmField
    var retrofit: Retrofit? = null

    /**
     * Client behind the shared retrofit; createDefaultRetrofit replaces it on every call after
     * clearing the previous client's idle connections.
     */
    @JvmField
    var client: OkHttpClient? = null

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> createService(serviceClass: Class<T>): T {
        if (retrofit == null) {
            retrofit = createDefaultRetrofit()
        }
        // Each call returns a new dynamic proxy implementing serviceClass, whose method calls go
        // to a RetrofitInvocationHandler holding the retrofit instance current at this moment.
        return Proxy.newProxyInstance(
            serviceClass.classLoader,
            arrayOf(serviceClass),
            RetrofitInvocationHandler(retrofit!!, serviceClass)
        ) as T
    }

    /**
     * Same as [createService].
     */
    @JvmStatic
    fun <T> create(serviceClass: Class<T>): T = createService(serviceClass)

    @JvmStatic
    fun createDefaultRetrofit(): Retrofit {
        client?.apply {
            // Eviction runs on a new thread so any socket closing stays off the caller's thread;
            // the old client object is then dropped for the new one.
            Thread { this.connectionPool.evictAll() }.start()
        }

        ApiHostProvider.getInstance().host
        client = OkHttpFactory.create(true, 30L, true)
        val url = ApiHostProvider.getInstance().host
        // A host that is not https is only logged, together with the cached host list, and the
        // build still goes ahead with that host.
        if (!URLUtil.isHttpsUrl(url)) {
            BMApplication.getInstance()
            BMApplication.logException(
                Throwable(
                    "http url  不合法$url\n" +
                            Arrays.toString((ApiHostProvider.getInstance().hostConfig as WsHostConfig).config.cachedHostWithDefault)
                )
            )
        }

        // Retrofit's baseUrl throws IllegalArgumentException if url is not a valid HTTP URL or its
        // path does not end in a slash.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client!!)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @JvmStatic
    fun createRetrofitWithClient(baseUrl: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @JvmField
    var apiService: MainApi? = null

    @JvmStatic
    fun getApiService(): MainApi {
        // Built once and reused, so later calls return the same proxy even after retrofit has been
        // rebuilt.
        if (apiService == null) {
            apiService = RetrofitFactory.createService(MainApi::class.java)
        }
        return apiService!!
    }

    /**
     * 新建不带[RetrofitInvocationHandler]代理的service
     */
    @JvmStatic
    fun createDefaultApiService(): MainApi {
        val baseUrl = ApiHostProvider.getInstance().host
        ApiHostProvider.getInstance().host
        // A separate client that is not stored in client, so the shared retrofit and its
        // connection pool are left as they are.
        val okHttpClient = OkHttpFactory.create(false, 5000L, true)
        return createRetrofitWithClient(baseUrl, okHttpClient).create(MainApi::class.java)
    }

    @JvmStatic
    fun createAcademyService(sslPin: Boolean): ExternalApi {
        val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        clientBuilder.retryOnConnectionFailure(true)

        // Limiting protocols to HTTP/1.1 keeps OkHttp from negotiating HTTP/2 with this host.
        clientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1))

        clientBuilder.apply {
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            callTimeout(30L, TimeUnit.SECONDS)
            // Application interceptors run in the order added, so TlsFallbackInterceptor sees each
            // request before the outside_host rewrite below changes its URL.
            addInterceptor(TlsFallbackInterceptor(sslPin, 0))
            addInterceptor(HttpLoggingInterceptor().apply {
                // Level NONE makes this logging interceptor record nothing.
                level = HttpLoggingInterceptor.Level.NONE
            })
            // As in OkHttpFactory, an "outside_host" base in the "api_host" store receives the
            // requests for these fixed hosts.
            com.tencent.mmkv.MMKV.mmkvWithID("api_host").decodeString("outside_host", "")?.toHttpUrlOrNull()?.let { outside ->
                addInterceptor { chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url.newBuilder()
                    .scheme(outside.scheme).host(outside.host).port(outside.port).build()).build()) }
            }
        }

        return Retrofit.Builder()
            .baseUrl("https://academy.example/")
            .client(clientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ExternalApi::class.java)
    }

    /**
     * 创建新的Retrofit
     */
    @JvmStatic
    fun createHostService(path: String): AppConfigApi {
        // path becomes the base URL, so it must be an absolute HTTP URL ending in a slash or
        // Retrofit throws.
        val builder = Retrofit.Builder().baseUrl(path)

        // Create new client to set timeout
        val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        // No automatic retries and a 5 second limit on each phase keep a failing host from holding
        // the caller long; every call builds a new client.
        clientBuilder.retryOnConnectionFailure(false)

        clientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1))

        clientBuilder.apply {
            callTimeout(5L, TimeUnit.SECONDS)
            connectTimeout(5L, TimeUnit.SECONDS)
            readTimeout(5L, TimeUnit.SECONDS)
            writeTimeout(5L, TimeUnit.SECONDS)
        }

        return builder
            .client(clientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AppConfigApi::class.java)
    }
}
