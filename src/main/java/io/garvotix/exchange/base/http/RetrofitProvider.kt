package io.garvotix.exchange.base.http

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitProvider : () -> Retrofit {

    override fun invoke(): Retrofit {
        // Retrofit requires the base URL to end with a slash. The RxJava2 adapter lets OptionsApi
        // return Rx types.
        return Retrofit.Builder()
            // A host stored as "option_host" in the "api_host" store takes the place of the default one.
            .baseUrl(com.tencent.mmkv.MMKV.mmkvWithID("api_host").decodeString("option_host", "https://options.example/"))
            .client(OptionServiceHolder.okHttpService.value)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
