/*
 * Retrofit calls read at app start-up: a QR code list, a domain list and the public config.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.http.entity.ConfigHost;
import io.garvotix.exchange.main.entitiy.QrcodeConfig;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface AppConfigApi {

    @GET("/api/e/v1/qrcode-list")
    Observable<BaseHttpResult<List<QrcodeConfig>>> getQrcodeList();

    /**
     * An absolute URL, so this call ignores the base URL, and it yields a bare string array with
     * no BaseHttpResult envelope.
     */
    @GET("https://gitlab.com/app-speed-improvement/res/-/raw/main/domains.json")
    Observable<String[]> getDomainList();

    @GET("/api/a/v1/public/config")
    Observable<BaseHttpResult<ConfigHost>> getAppConfig();
}
