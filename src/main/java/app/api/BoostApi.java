/*
 * Declares the Retrofit endpoints for booster cards, airdrop boost cards and platform-token mining
 * release history. Each method returns an RxJava Observable of a BaseHttpResult wrapper; with
 * Retrofit's RxJava adapter the request is sent only when the Observable is subscribed, and again
 * for each new subscription. The two purchase calls take a ready-made RequestBody, so the caller
 * serializes the JSON itself, usually after fetching the salt from getBuyConfig.
 * purchaseBoosterCard and its raw BaseHttpResult give the caller no typed payload.
 */
package app.api;

import com.google.gson.JsonObject;

import io.garvotix.exchange.balance.ui.financial.entity.FinancialHistoryResult;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.home.entity.BoosterBalance;
import io.garvotix.exchange.home.entity.airdrop.AirDropCoinInfo;
import io.garvotix.exchange.home.entity.airdrop.BoostInfo;
import io.garvotix.exchange.home.entity.treasure.BoosterInfo;
import io.garvotix.exchange.home.ui.card.entity.BoostCardQuestion;
import io.garvotix.exchange.home.ui.card.entity.BoostCardSalt;
import io.garvotix.exchange.home.ui.card.entity.BuyAirdropBoostInfo;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths that begin with "/" resolve against the root of the base URL's host and drop any path the
 * base URL carries. Paths without it are appended to the base URL's path.
 */
public interface BoostApi {

    /**
     * 查询平台币释放历史
     */
    @GET("api/e/v2/platform-token-mining-release")
    Observable<BaseHttpResult<FinancialHistoryResult>> getMiningReleaseHistory(@Query("page") int page,
                                                                               @Query("pagesize") int pageSize);

    /**
     * 获取boostcardsalt
     */
    @GET("/api/e/v1/mining/boost-card/mining-boost-card-salt")
    Observable<BaseHttpResult<BoostCardSalt>> getBuyConfig();

    /**
     * 购买pool 或者 swap 的boost卡
     */

    @POST("/api/e/v1/mining/boost-card/mining-boost-card-purchase")
    Observable<BaseHttpResult> purchaseBoosterCard(@Body RequestBody body);


    /**
     * 获取airdrop boost信息
     */

    @GET("/api/e/v1/airdrop/boost/airdrop-boost-info")
    Observable<BaseHttpResult<BoostInfo>> getAirdropBoostInfo();

    /**
     * 获取boost卡的问题数据
     */
    @GET("/api/e/v1/mining/boost-card/mining-boost-card-question")
    Observable<BaseHttpResult<BoostCardQuestion>> getBoostCardQuestion(@Query("boosterId") String boosterId,
                                                                       @Query("startTime") String startTime);

    /**
     * This path has no leading slash, so it is resolved relative to the base URL, unlike most
     * neighbours here; changing the base URL path moves it but not them.
     */
    @GET("api/e/v1/mining/boost-card/mining-boost-card-info")
    Observable<BaseHttpResult<BoosterInfo>> getBoosterInfo();//查询新的boost卡信息


    /**
     * 获取购买boost卡的 dialog 页面数据
     */
    @GET("/api/e/v2/mining/boost-card/mining-boost-card-available-balance")
    Observable<BaseHttpResult<BoosterBalance>> getBoosterBalance();

    /**
     * 获取airdrop boost卡剩余的数量
     */
    @GET("/api/e/v1/airdrop/boost/account/airdrop-boost-card-num-left")
    Observable<BaseHttpResult<BuyAirdropBoostInfo>> getAirdropBoostCardsLeft();


    /**
     * 购买 airdrop boost卡
     */
    @POST("/api/e/v1/airdrop/boost/account/airdrop-boost-card-purchase")
    Observable<BaseHttpResult<JsonObject>> purchaseAirdropBoostCard(@Body RequestBody body);


    /**
     * 查询airdrop的boost历史记录
     */
    @GET("/api/e/v1/airdrop/boost/account/airdrop-boost-reward-history")
    Observable<BaseHttpResult<List<AirDropCoinInfo>>> getAirdropRewardHistory();

}
