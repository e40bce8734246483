package io.garvotix.exchange.base.http;

import app.api.OptionsApi;

import lazy.LazyValue;

public final class OptionServiceHolder {
    public static String baseUrl;
    public static final OptionServiceHolder instance = new OptionServiceHolder();
    public static final LazyValue okHttpService = kotlin.a_2.b(OptionHttpService$okhttp$2.INSTANCE);
    public static final LazyValue retrofitService = kotlin.a_2.b(OptionHttpService$retrofit$2.INSTANCE);
    /**
     * Each service is built on first getValue(), so the first getOptionService() call builds the
     * option service.
     */
    public static final LazyValue optionService = kotlin.a_2.b(OptionHttpService$optionService$2.INSTANCE);

    public static OptionsApi getOptionService() {
        return (OptionsApi) optionService.getValue();
    }

    private OptionServiceHolder() {}
}
