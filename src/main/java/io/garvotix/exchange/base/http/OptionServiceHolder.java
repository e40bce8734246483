package io.garvotix.exchange.base.http;

import app.api.OptionsApi;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class OptionServiceHolder {
    public static String baseUrl;
    public static final OptionServiceHolder instance = new OptionServiceHolder();
    public static final Lazy<OkHttpClient> okHttpService = LazyKt.lazy(OptionHttpService$okhttp$2.INSTANCE);
    public static final Lazy<Retrofit> retrofitService = LazyKt.lazy(OptionHttpService$retrofit$2.INSTANCE);
    /**
     * Each service is built on first getValue(), so the first getOptionService() call builds the
     * option service.
     */
    public static final Lazy<OptionsApi> optionService = LazyKt.lazy(OptionHttpService$optionService$2.INSTANCE);

    public static OptionsApi getOptionService() {
        return (OptionsApi) optionService.getValue();
    }

    private OptionServiceHolder() {}
}
