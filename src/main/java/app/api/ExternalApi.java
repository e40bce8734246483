/*
 * Declares calls to fixed external services: domain list, announcements, discover page and IP
 * lookup. Each annotation holds a full URL, which Retrofit uses in place of the configured base
 * URL, so switching environments leaves these requests unchanged.
 */
package app.api;

import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.DomainList;
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.IpApiInfo;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.dashboard.entity.discover.PageData;
import io.garvotix.exchange.home.entity.AnnouncementEntity;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExternalApi {
    /**
     * The caller builds the request body; the response carries the candidate domain list.
     */
    @POST("https://feflag-center.exchange.example/api/k/domain/list")
    Observable<BaseHttpResult<List<DomainList>>> getDomainList(@Body RequestBody body);

    /**
     * Paging is 1-based by the caller's convention; locale selects the announcement language.
     */
    @GET("https://hc.exchange.example/api/p/announcement/list")
    Observable<BaseHttpResult<AnnouncementEntity>> getAnnouncements(@Query("page") int page,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("locale") String locale);

    /**
     * 查询发现页面的数据
     */
    @GET("https://academy.exchange.example/api/discover/static/list?page=1&pageSize=4")
    Observable<BaseHttpResult<PageData>> getDiscoverPage();

    /**
     * 查询ip相关信息,注意： 这里是永远是正式 ,不能用环境
     */
    @GET("https://geoip.exchangeweb.example/api/ip/me")
    Observable<BaseHttpResult<IpApiInfo>> getIpInfo();
}
