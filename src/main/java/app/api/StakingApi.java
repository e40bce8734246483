/*
 * Declares the staking endpoints: asset overview and detail, paged reward history, delegate and
 * undelegate, and reading or setting auto-compounding per asset. Reads take the asset as a query
 * parameter; writes send a caller-built RequestBody and return an untyped BaseHttpResult, so only
 * the result status is available.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetDetailEntity;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetEntity;
import io.garvotix.exchange.home.entity.staking.StakingRewardHistoryEntity;
import io.garvotix.exchange.home.ui.staking.entity.StakingComoundStatus;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getCompoundStatus alone has a leading slash, so it resolves against the host root while the rest
 * follow the base URL path.
 */
public interface StakingApi {
    /**
     * 查询资产质押概览
     */
    @GET("api/e/v2/staking/allassetlist")
    Observable<BaseHttpResult<List<StakingAllAssetEntity>>> getStakingAssets();

    /**
     * 查询质押币种详情
     */
    @GET("api/e/v2/staking/assetdetail")
    Observable<BaseHttpResult<StakingAllAssetDetailEntity>> getStakingAssetDetail(@Query("asset") String asset);


    /**
     * 获取质押奖励历史
     */
    @GET("api/e/v2/staking/rewardhistory")
    Observable<BaseHttpResult<StakingRewardHistoryEntity>> getRewardHistory(@Query("asset") String asset,
                                                                                   @Query("page") int page,
                                                                                   @Query("pageSize") int pageSize);

    /**
     * 质押币种操作
     */
    @POST("api/e/v2/staking/delegate")
    Observable<BaseHttpResult> delegateStaking(@Body RequestBody params);

    /**
     * 赎回质押币种
     */
    @POST("api/e/v2/staking/undelegate")
    Observable<BaseHttpResult> undelegateStaking(@Body RequestBody params);

    /**
     * 查询当前质押币种的复利情况
     */
    @GET("/api/e/v2/staking/getcompoundsetting")
    Observable<BaseHttpResult<List<StakingComoundStatus>>> getCompoundStatus(@Query("asset") String asset);

    /**
     * 设置质押复利的开关状态
     */
    @POST("api/e/v2/staking/setassetcompound")
    Observable<BaseHttpResult> setCompoundMode(@Body RequestBody params);
}
