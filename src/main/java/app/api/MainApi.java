/*
 * Declares the Retrofit service for the home, account, mining, fee, message, investment and
 * zalvara screens. Each method returns an RxJava Observable of a BaseHttpResult envelope: typed
 * where callers read data, raw where they only check the outcome. A request leaves only when its
 * Observable is subscribed, and the interface keeps no state between calls. Paging differs by
 * endpoint. Expense and bonus history send page with lower-case "pagesize" and return a TPage.
 * Zalvara activities send "pageSize" and return a DPage. The message list pages from a maxId with
 * a count and returns an LPage. Path parameters fill {stakingRuleId} and {zalvaraActivityId} from
 * the given strings.
 */
package app.api;

import com.google.gson.JsonObject;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.entity.SupportLocalLang;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.mine.fee.entity.FeeScheduleEntity;
import io.garvotix.exchange.account.ui.mine.fee.entity.FeeScheduleFuturesEntity;
import io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin.ThirdSignInBindEntity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.DPage;
import io.garvotix.exchange.base.entity.LPage;
import io.garvotix.exchange.base.entity.TPage;
import io.garvotix.exchange.dashboard.entity.activity.HomeDialogEntity;
import io.garvotix.exchange.dashboard.pointsystem.entity.RewardPointsEntity;
import io.garvotix.exchange.dashboard.pointsystem.entity.RewardTaskList;
import io.garvotix.exchange.home.entity.BonusHistory;
import io.garvotix.exchange.home.entity.ExpensesRecord;
import io.garvotix.exchange.home.entity.HomeBannerEntity;
import io.garvotix.exchange.home.entity.MiningInfoEntity;
import io.garvotix.exchange.home.ui.earn.entity.ActivityEventBonusEntity;
import io.garvotix.exchange.home.ui.earn.entity.InvestmentHotEntity;
import io.garvotix.exchange.home.ui.ecology.token_open.TokenDestroyInfo;
import io.garvotix.exchange.home.ui.zalvara.entity.AllZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraAwardEntity;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;
import io.garvotix.exchange.main.entitiy.KrRestrictCheck;
import io.garvotix.exchange.main.entitiy.MaintenanceInfo;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.main.entitiy.UpdateEntity;
import io.garvotix.exchange.trading.options.entity.OptionToken;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Besides getUserInfo and logout, getOptionToken and getBaseConfig also lack a leading slash, so
 * they resolve under the base URL's path. getEarnBonusList fixes its filter and fields in the URL,
 * and Retrofit appends locale after them; it also sends a Cache-Control header of max-age=60 with
 * the request. The launchpool calls go by path rather than name: getStakingRecords posts to
 * user-award-receive, getStakingRules reads pending earnings totalled by coin, and
 * getStakingStatus reads the last hour's award total.
 */
public interface MainApi {
    //首页免责声明
    @GET("/api/e/v1/inscription/popup")
    Observable<BaseHttpResult<HomeDialogEntity>> getHomeDialog(@Query("platform") String platform);

    //获取用户韩国限制
    @GET("/api/a/v1/auth/user/kr-restrict-check")
    Observable<BaseHttpResult<KrRestrictCheck>> checkKrRestrict();

    //获取第三方登录绑定信息
    @GET("/api/a/v1/auth/third/signin/bind/info")
    Observable<BaseHttpResult<ThirdSignInBindEntity>> getThirdSignInBindInfo();

    //注销账号，验证手机号的有效性
    @POST("/api/a/v2/auth/unbinding/phone-unbinding-verify")
    Observable<BaseHttpResult<User>> unbindPhone(@Body RequestBody params);

    //获取支持语言接口
    @GET("/api/a/v1/auth/user/support-local-lang")
    Observable<BaseHttpResult<SupportLocalLang>> getSupportLocalLang();

    //注销账号，验证邮箱的有效性
    @POST("/api/a/v2/auth/unbinding/email-unbinding-verify")
    Observable<BaseHttpResult<User>> unbindEmail(@Body RequestBody params);

    //解绑第三方登录
    @POST("/api/a/v1/auth/third/signin/unbind")
    Observable<BaseHttpResult<Object>> unbindThirdSignIn(@Body RequestBody params);

    //查询挖矿总概览
    @GET("/api/e/v2/mining/mining-overview")
    Observable<BaseHttpResult<MiningInfoEntity>> getMiningOverview();

    //查询销毁历史记录
    @GET("/api/e/v2/mining/permlockup-history")
    Observable<BaseHttpResult<List<TokenDestroyInfo>>> getPermLockupHistory();

    // 获取维护信息
    @GET("/api/s/v1/app/tips")
    Observable<BaseHttpResult<MaintenanceInfo>> getMaintenanceInfo(@Query("from") String from, @Query("version") String version);

    //首页轮播图
    @GET("/api/a/v1/activitiesList")
    Observable<BaseHttpResult<List<HomeBannerEntity>>> getBannerList(@Query("device") String device);

    // 平台币消耗记录
    @GET("/api/e/v2/platform-token-overall-consumption-history")
    Observable<BaseHttpResult<TPage<ExpensesRecord>>> getExpensesRecords(@Query("page") int page, @Query("pagesize") int pageSize);

    // 获取平台币见奖励的奖励列表
    @GET("/api/reward/task/list")
    Observable<BaseHttpResult<List<RewardTaskList>>> getRewardRecords();

    // 获取奖励积分信息
    @GET("/api/reward/point/info")
    Observable<BaseHttpResult<RewardPointsEntity>> getRewardSummary();


    //获取当前登录用户信息
    @GET("api/a/v2/auth/user/info")
    Observable<BaseHttpResult<User>> getUserInfo(@QueryMap Map<String, Object> map);

    //处理user日志退出接口
    @GET("api/a/v1/auth/logout")
    Observable<BaseHttpResult> logout(@QueryMap Map<String, Object> map);

    /**
     * This path has a leading slash and resolves from the host root. getUserInfo and logout above
     * lack the slash and resolve under any path in the base URL, so the two groups only hit the
     * same host prefix when that path is empty.
     */
    @GET("/api/t/v3/products")
    Observable<BaseHttpResult<List<Product>>> getProducts();

    //获取Android端最新版本的信息
    @GET("/api/a/v1/app/android")
    Observable<BaseHttpResult<UpdateEntity>> getAndroidUpdate(@Query("version") String version);

    //查询默认交易费用率
    @GET("/api/a/v2/fee-schedule/default")
    Observable<BaseHttpResult<FeeScheduleEntity>> getDefaultFeeSchedule();

    //查询futures交易费用率
    @GET("/api/a/v2/fee-schedule/futures")
    Observable<BaseHttpResult<FeeScheduleFuturesEntity>> getFuturesFeeSchedule();

    //新增开关基金利息
    @POST("/api/e/v1/mining/account/mining-vault-option")
    Observable<BaseHttpResult> setMiningVaultOption(@Body RequestBody params);

    //展示常见金融币的奖励数据
    @GET("/api/e/v2/mining/account/bonus-history")
    Observable<BaseHttpResult<TPage<BonusHistory>>> getBonusHistory(@Query("page") int page, @Query("pagesize") int pageSize);

    //查询人机验证信息
    @GET("/api/a/v1/auth/user/humanchallenge")
    Observable<BaseHttpResult<JsonObject>> requestCaptchaConfig(@Query("userid") String userid);

    //发送注销手机验证码
    @POST("/api/a/v2/auth/unbinding/phone-unbinding-sendcode")
    Observable<BaseHttpResult> sendPhoneUnbindingCode(@Body RequestBody params);

    //发送注销邮箱验证码
    @POST("/api/a/v2/auth/unbinding/email-unbinding-sendcode")
    Observable<BaseHttpResult> sendEmailUnbindingCode(@Body RequestBody params);

    /**
     * 首页推送消息列表
     * count:需要取多少条消息
     */
    @GET("/api/message/v1/list")
    Observable<BaseHttpResult<LPage<MessageInfo>>> getPageList(@Query("maxId") long maxId, @Query("count") int count);

    /**
     * Takes no parameters, so every call fetches the same resource. The products come back as a
     * plain List with no paging, unlike the zalvara activities below, which page through DPage.
     */
    @GET("/api/e/v2/investment/products/app")
    Observable<BaseHttpResult<List<InvestmentHotEntity>>> getInvestmentProducts();

    //获取Launchpool列表
    @GET("/api/zalvara/zalvara-activities")
    Observable<BaseHttpResult<DPage<ZalvaraEntity>>> getZalvaraActivities(@Query("page") int page, @Query("pageSize") int pageSize);

    //获取所有Launchpool列表
    @GET("/api/zalvara/all-zalvara-activities")
    Observable<BaseHttpResult<List<AllZalvaraEntity>>> getAllLaunchpools();

    //用户身份认证nonce信息
    @GET("api/option/user/token")
    Observable<BaseHttpResult<OptionToken>> getOptionToken();

    //冻结用户
    @POST("/api/a/v1/auth/freeze-with-subuser")
    Observable<BaseHttpResult> freezeWithSubuser(@Body RequestBody params);

    //活动交易领取，分享奖励
    @GET("/api/dics?filters[Key][$eq]=earn_bonusList&fields=Key,Value")
    @Headers("Cache-Control: public, max-age=60")
    Observable<BaseHttpResult<List<ActivityEventBonusEntity>>> getEarnBonusList(@Query("locale") String locale);

    //领取launchpool返利
    @POST("/api/zalvara/user-award-receive")
    Observable<BaseHttpResult> getStakingRecords(@Body RequestBody params);

    //获取launchpool Token 返利总和
    @GET("/api/zalvara/user-earning-pending-total-aggregated-by-coin")
    Observable<BaseHttpResult<List<ZalvaraAwardEntity>>> getStakingRules();

    //存入launchpool
    @POST("/api/zalvara/user-deposit")
    Observable<BaseHttpResult> stakeZalvara(@Body RequestBody params);

    //查询上一小时的奖励总额
    @GET("/api/zalvara/last-hour-award-total/{stakingRuleId}")
    Observable<BaseHttpResult<String>> getStakingStatus(@Path("stakingRuleId") String stakingRuleId);

    //赎回launchpool
    @POST("/api/zalvara/user-redemption")
    Observable<BaseHttpResult> redeemStaking(@Body RequestBody params);

    //查询根据活动id查询详情
    @GET("/api/zalvara/zalvara-activity/{zalvaraActivityId}")
    Observable<BaseHttpResult<ZalvaraEntity>> getRuleDetail(@Path("zalvaraActivityId") String zalvaraActivityId);


    /**
     * 获取国家区号信息接口
     */
    @GET("api/a/v1/auth/country/info")
    Observable<BaseHttpResult<List<Country>>> getBaseConfig();

    /**
     * 登录绑定接口
     */
    @POST("/api/a/v1/auth/third/signin/bind/login")
    Observable<BaseHttpResult<Object>> bindThirdSignIn(@Body RequestBody params);
}
