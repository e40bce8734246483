/*
 * Declares the copy-trading endpoints for traders and followers: trader lists, details, stats,
 * positions and order history, follow and unfollow, follower rules and config, profit settings and
 * reports, the application and declaration steps, and notification switches. Task-service calls
 * use fixed paths under /api/task/ralvovo, while positions, order history and switches are placed
 * under an account group segment. Paged lists come back as RhPageResult, and order histories as
 * BaseHttpResult holding an FQPage. Several paths serve two methods that differ by HTTP verb or
 * query, such as POST for follow and DELETE for unfollow.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.FQPage;
import io.garvotix.exchange.base.entity.RhPageResult;
import io.garvotix.exchange.trading.ralvovo.entity.FollowerConfigEntity;
import io.garvotix.exchange.trading.ralvovo.entity.FollowerFollowInfoEntity;
import io.garvotix.exchange.trading.ralvovo.entity.FollowerInfoEntity;
import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity;
import io.garvotix.exchange.trading.ralvovo.entity.HistoryFollowerOrderEntity;
import io.garvotix.exchange.trading.ralvovo.entity.ProfitHistoryInfo;
import io.garvotix.exchange.trading.ralvovo.entity.ProfitInfo;
import io.garvotix.exchange.trading.ralvovo.entity.TraderApplyStatus;
import io.garvotix.exchange.trading.ralvovo.entity.TraderFansInfo;
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo;
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail;
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoStatsHistoryEntity;
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity;
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderHistoryEntity;
import io.garvotix.exchange.trading.ralvovo.entity.TraderPreferenceEntity;
import io.garvotix.exchange.trading.ralvovo.entity.TraderProfitInfo;
import io.garvotix.exchange.trading.ralvovo.entity.TraderSignStatus;
import io.garvotix.exchange.trading.ralvovo.entity.TraderSwitchStatusEntity;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RalvoVoApi {

    /**
     * page is a primitive int, so it is always sent, even as zero, while a null timeZone drops
     * that parameter. The result is a paged RhPageResult of ProfitInfo rather than a
     * BaseHttpResult.
     */
    @GET("/api/task/ralvovo/trader/preprofit/list")
    Observable<RhPageResult<ProfitInfo>> getPreProfitList(@Query("page") int page, @Query("timeZone") String timeZone);

    /**
     * 获取跟单信息
     */
    @GET("/api/task/ralvovo/follower/info")
    Observable<BaseHttpResult<FollowerInfoEntity>> getFollowerInfo();

    /**
     * 获取交易员开合通知开关
     */
    @GET("/{accountgroup}/api/t/v2/futures/open-trader-open-switch")
    Observable<BaseHttpResult<Object>> getOpenTraderSwitch(@Path("accountgroup") String accountgroup);

    /**
     * 删除交易员可跟单通知
     */
    @HTTP(method = "DELETE", path = "/api/task/ralvovo/delete/remind/subscribe", hasBody = true)
    Observable<BaseHttpResult<Object>> deleteRemindSubscribe(@Body RequestBody param);




    /**
     * 获取跟单历史
     */
    @GET("/{accountGroup}/api/t/v2/order/copy-trading/follower-history-data")
    Observable<BaseHttpResult<FQPage<HistoryFollowerOrderEntity>>> getFollowerHistoryData(@Path("accountGroup") String accountGroup,
                                                                              @Query("traderAccountId") String traderAccountId,
                                                                              @Query("page") int page);

    /**
     * 取消跟单
     */
    @HTTP(method = "DELETE", path = "/api/task/ralvovo/follower/follow", hasBody = true)
    Observable<BaseHttpResult<Object>> unfollowTrader(@Body RequestBody param);




    /**
     * 交易员自主盈亏配置（开关）
     */
    @POST("/api/task/ralvovo/trader/profit/switch")
    Observable<BaseHttpResult<Object>> switchTraderProfit(@Body RequestBody param);


    /**
     * 交易员删除跟随者
     */
    @POST("/api/task/ralvovo/trader/delete/follower")
    Observable<BaseHttpResult<Object>> deleteTraderFollower(@Body RequestBody param);


    /**
     * 获取（正在跟）合约持仓等信息
     */
    @GET("{accountGroup}/api/t/v2/futures/copy-trading-position/follower-data")
    Observable<BaseHttpResult<List<TraderOrderEntity>>> getFollowerPositionData(@Path("accountGroup") String accountGroup,
                                                                                                      @Query("traderAccountId") String traderAccountId);

    /**
     * 跟随者最近停止跟单列表
     */
    @GET("/api/task/ralvovo/follower/trader/closed-list")
    Observable<RhPageResult<FollowerMyTraderEntity>> getClosedTraderList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 跟随者跟随的交易员列表
     */
    @GET("/api/task/ralvovo/follower/trader/list")
    Observable<RhPageResult<FollowerMyTraderEntity>> getFollowerTraderList(@Query("traderId") String traderId);

    /**
     * 校验申请交易员资格
     */
    @POST("/api/task/ralvovo/trader/apply")
    Observable<BaseHttpResult<String>> applyTrader(@Body RequestBody param);

    /**
     * 签约，承诺申明
     */
    @POST("/api/task/ralvovo/trader/declaration")
    Observable<BaseHttpResult<Object>> declareTrader(@Body RequestBody param);

    /**
     * 获取交易员历史订单（平仓记录）
     */
    @GET("{group}/api/t/v2/order/copy-trading/trader-history")
    Observable<BaseHttpResult<FQPage<TraderOrderHistoryEntity>>> getTraderOrderHistory(@Path("group") String group,
                                                                                       @Query("traderId") String traderId,
                                                                                       @Query("page") int page,
                                                                                       @Query("accountGroup") String accountGroup,
                                                                                       @Query("pswitch") String pswitch);

    /**
     * 获取交易员某次的绩效历史
     */
    @POST("/api/task/ralvovo/trader/stats/history")
    Observable<BaseHttpResult<TraderInfoStatsHistoryEntity>> getTraderStatsHistory(@Body RequestBody param);

    /**
     * 更新交易员昵称
     */
    @POST("/api/task/ralvovo/trader/nickname")
    Observable<BaseHttpResult<Object>> updateTraderNickname(@Body RequestBody param);

    /**
     * 获取交易员列表
     */
    @GET("/api/task/ralvovo/trader/list")
    Observable<RhPageResult<TraderInfo>> getTraderList(@QueryMap Map<String, Object> param);

    /**
     * 获取交易员的跟随者列表
     */
    @GET("/api/task/ralvovo/trader/follower/list")
    Observable<RhPageResult<TraderFansInfo>> getTraderFollowers(@Query("accountId") String accountId, @Query("page") int page);

    /**
     * 设置可跟单时提醒
     */
    @POST("/api/task/ralvovo/apply/remind/subscribe")
    Observable<BaseHttpResult<Object>> subscribeApplyRemind(@Body RequestBody param);

    /**
     * 查询交易员申请资格状态
     */
    @GET("/api/task/ralvovo/trader/apply")
    Observable<BaseHttpResult<TraderApplyStatus>> getTraderApplyStatus();

    /**
     * 跟随者查询历史跟单（含已停止跟随）
     */
    @GET("{group}/api/t/v2/order/copy-trading/follower-history")
    Observable<BaseHttpResult<FQPage<HistoryFollowerOrderEntity>>> getFollowerHistory(@Path("group") String group,
                                                                                                                    @Query("page") int page,
                                                                                                                    @Query("traderId") String traderId);

    /**
     * 跟随者查询持仓等信息（订单页等地方要用到）
     */
    @GET("{group}/api/t/v2/futures/copy-trading-position/follower")
    Observable<BaseHttpResult<List<TraderOrderEntity>>> getFollowerPositions(@Path("group") String group);

    /**
     * 查询交易员签名昵称
     */
    @GET("/api/task/ralvovo/trader/nickname")
    Observable<BaseHttpResult<TraderSignStatus>> getTraderSignStatus();

    /**
     * 获取交易员偏好标签设置
     */
    @POST("/api/task/ralvovo/trader/preference")
    Observable<BaseHttpResult<List<TraderPreferenceEntity>>> getTraderPreferences(@Body RequestBody param);

    /**
     * 跟随者修改跟随（ 含预录预跟）
     */
    @POST("/api/task/ralvovo/follower/rule")
    Observable<BaseHttpResult<Object>> updateFollowerRule(@Body RequestBody param);

    /**
     * 跟随者跟随和预跟随列表
     */
    @GET("/api/task/ralvovo/follower/trader/list")
    Observable<RhPageResult<FollowerMyTraderEntity>> getFollowerTraders(@Query("page") int page);

    /**
     * 跟随者中心 用户配置信息
     */
    @GET("/api/task/ralvovo/follower/config")
    Observable<BaseHttpResult<FollowerConfigEntity>> getFollowerConfig();

    /**
     * 交易员中心 盈亏配置信息
     */
    @GET("/api/task/ralvovo/trader/profit/info")
    Observable<BaseHttpResult<TraderProfitInfo>> getTraderProfitInfo();

    /**
     * 跟随者修改跟随后，可能影响合约仓位，接口校验是否有影响
     */
    @POST("/api/task/ralvovo/validate/close/entry-moment")
    Observable<BaseHttpResult<Object>> validateCloseEntryMoment(@Body RequestBody param);

    /**
     * 获取交易员签约状态
     */
    @GET("/api/task/ralvovo/trader/declaration")
    Observable<BaseHttpResult<TraderSignStatus>> getTraderDeclaration();

    /**
     * 交易员查看盈亏邮件历史
     */
    @GET("/api/task/ralvovo/trader/profit/history/list")
    Observable<BaseHttpResult<List<ProfitHistoryInfo>>> getProfitHistoryList(@Query("timeZone") String timeZone);

    /**
     * 查询关注信息
     */
    @GET("/api/task/ralvovo/follower/follow/info")
    Observable<BaseHttpResult<FollowerFollowInfoEntity>> getFollowInfo(@Query("traderId") String traderId);

    /**
     * 获取交易员信息详情
     */
    @GET("/api/task/ralvovo/trader/info")
    Observable<BaseHttpResult<TraderInfoDetail>> getTraderInfo(@Query("traderId") String traderId);


    /**
     * 交易员查询持仓等信息
     */
    @GET("{group}/api/t/v2/futures/copy-trading-position/trader")
    Observable<BaseHttpResult<List<TraderOrderEntity>>> getTraderPositions(@Path("group") String group,
                                                                           @Query("traderId") String traderId);

    /**
     * 跟随者跟单；跟随者跟随交易员，或者设置预跟随和预录；如果是准备跟的交易员，创建一条预跟随记录
     */
    @POST("/api/task/ralvovo/follower/follow")
    Observable<BaseHttpResult<Object>> followTrader(@Body RequestBody param);

    /**
     * 查询合约交易员开合通知开关
     */
    @GET("/{accountgroup}/api/t/v2/futures/get-trader-open-switch")
    Observable<BaseHttpResult<TraderSwitchStatusEntity>> getTraderOpenSwitch(@Path("accountgroup") String accountGroup);

    /**
     * 查看跟单者邮件盈亏历史
     */
    @GET("/api/task/ralvovo/trader/profit/list")
    Observable<RhPageResult<ProfitInfo>> getTraderProfitList(@Query("date") String date, @Query("page") int page, @Query("timeZone") String timeZone);

}
