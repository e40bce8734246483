/*
 * Holds process-wide, lazily built HTTP objects for the options API: OkHttp client, Retrofit and
 * the OptionsApi service. Each is built by its provider on first access, and Kotlin's lazy
 * defaults to synchronized initialization.
 */
package io.garvotix.exchange.base.http;

import app.api.OptionsApi;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class OptionServiceHolder {
    /**
     * Mutable static shared by all callers; nothing in this class reads or writes it.
     */
    public static String token;
    public static final OptionServiceHolder instance = new OptionServiceHolder();
    public static final Lazy<OkHttpClient> okHttpService = LazyKt.lazy(OkHttpClientProvider.INSTANCE);
    public static final Lazy<Retrofit> retrofitService = LazyKt.lazy(RetrofitProvider.INSTANCE);
    public static final Lazy<OptionsApi> optionService = LazyKt.lazy(OptionServiceProvider.INSTANCE);

    public static OptionsApi getOptionService() {
        // The first call triggers OptionServiceProvider; later calls return the same instance.
        return (OptionsApi) optionService.getValue();
    }

    private OptionServiceHolder() {}
}
