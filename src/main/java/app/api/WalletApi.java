/*
 * Declares the Retrofit calls behind wallet screens: balances per account kind, transfers between
 * accounts, deposits, withdrawals and saved addresses, margin and futures data, options relay
 * calls, mining, small-asset conversion and investment records. Each method returns an RxJava
 * Observable that sends its request when subscribed. Templates that begin with {group} put the
 * caller's group value first and resolve against the base URL's path, while templates with a
 * leading slash start at the host root. Most responses are BaseHttpResult envelopes; the options
 * relay uses BaseOptionsHttpResult and investment history uses InvestmentHttpResult.
 */
package app.api;

import com.google.gson.JsonObject;

import io.garvotix.exchange.balance.entity.AllBalanceEntity;
import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSlatepackEntity;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.entity.DepositWithdrawTip;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.entity.OneIDSupportInfo;
import io.garvotix.exchange.balance.entity.OneIdAddressResult;
import io.garvotix.exchange.balance.entity.OptionBalance;
import io.garvotix.exchange.balance.entity.OptionPosition;
import io.garvotix.exchange.balance.entity.SmallAsset;
import io.garvotix.exchange.balance.entity.DalnoZaHistoryResult;
import io.garvotix.exchange.balance.entity.SpaceIDSupportInfo;
import io.garvotix.exchange.balance.entity.TransactionPage;
import io.garvotix.exchange.balance.entity.Transferrable;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSlatepackEntity;
import io.garvotix.exchange.balance.entity.WithdrawSlatepackInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.farming.entity.ChainDreamQuoteInfo;
import io.garvotix.exchange.balance.ui.farming.entity.MiningBalance;
import io.garvotix.exchange.balance.ui.financial.entity.FinanceBalanceAssetListEntity;
import io.garvotix.exchange.balance.ui.financial.entity.InvestmentHistoryOrderEntity;
import io.garvotix.exchange.balance.ui.financial.entity.InvestmentHistoryRewardEntity;
import io.garvotix.exchange.balance.ui.financial.entity.InvestmentTotalRewardEntity;
import io.garvotix.exchange.balance.ui.transferecord.TransferRecordEntity;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferFundsRecordEntity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.BaseOptionsHttpResult;
import io.garvotix.exchange.base.entity.InvestmentHttpResult;
import io.garvotix.exchange.base.entity.SpaceIdAddressResult;
import io.garvotix.exchange.kline.entity.BorrowEntity;
import io.garvotix.exchange.kline.entity.MarginAccountEntity;
import io.garvotix.exchange.kline.entity.PointCardHistoryResponse;
import io.garvotix.exchange.kline.entity.PointCardResponse;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.trading.ui.entity.Balance;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.leverage.entity.MBaseAsset;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginRiskBalance;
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

public interface WalletApi {

    /**
     * The group argument becomes the first path segment; the same pattern holds for every {group}
     * method below.
     */
    @GET("{group}/api/t/v3/assets-with-rank")
    Observable<BaseHttpResult<List<CoinAsset>>> getAssetsWithRank(@Path("group") String group);

    /**
     * This endpoint spells the page size key pagesize, while the prepaid card history uses
     * pageSize; each must match its own endpoint.
     */
    @GET("/api/e/v2/mining/small-assets/history")
    Observable<BaseHttpResult<DalnoZaHistoryResult>> getSmallAssetsHistory(@Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Pairs with verifyOneId, which checks a single OneID against a chain manager id.
     */
    @GET("/api/task/ralvovo/oneid/support")
    Observable<BaseHttpResult<List<OneIDSupportInfo>>> getOneIdSupportList();

    /**
     * requestOptionPositions and requestOptionBalance post to the same relay URL; the request body
     * selects the operation, and only the declared return type decides how the reply is parsed.
     */
    @POST("/api/option/fe/request")
    Observable<BaseOptionsHttpResult<List<OptionPosition>>> requestOptionPositions(@Body RequestBody body);

    /** The options account's balances, through the same relay (path /api/ex/trading/balance/). */
    @POST("/api/option/fe/request")
    Observable<BaseOptionsHttpResult<OptionBalance>> requestOptionBalance(@Body RequestBody body);

    /**
     * Withdraw-side counterpart of getSyntheticDepositAddress, keyed by the asset query value.
     */
    @GET("/api/a/v2/wallet/withdraw/synthetic-wallet-info")
    Observable<BaseHttpResult<WithdrawSyntheticInfo>> getSyntheticWalletInfo(@Query("asset") String asset);

    @GET("/api/e/v1/chain-dream-mining/balance")
    Observable<BaseHttpResult<List<MiningBalance>>> getChainDreamMiningBalance();

    @GET("/api/task/ralvovo/spaceid/support")
    Observable<BaseHttpResult<List<SpaceIDSupportInfo>>> getSpaceIdSupportList();

    /**
     * Moves funds out of the futures account, while depositFutures moves them in; both return no
     * typed data.
     */
    @POST("{group}/api/t/v2/futures/transfer/withdraw")
    Observable<BaseHttpResult> transferFuturesWithdraw(@Path("group") String group, @Body RequestBody body);

    /**
     * convertSmallAssets, getSmallAssetsHistory and getSmallAssetConvertHistory share this
     * small-assets path.
     */
    @GET("/api/e/v2/mining/small-assets")
    Observable<BaseHttpResult<List<SmallAsset>>> getSmallAssets();

    /**
     * The asset goes into the path; getWithdrawAddressList returns WalletsBean items with no asset
     * filter.
     */
    @GET("/api/a/v1/auth/wallet/withdraw/address/{asset}")
    Observable<BaseHttpResult<AllWithdrawAddressEntity>> getWithdrawAddresses(@Path("asset") String asset);

    /**
     * Card info sits under /api/t/v2/margin, while history and purchase use /api/e/v1/margin.
     */
    @GET("/api/t/v2/margin/prepaid-interest-card-info")
    Observable<BaseHttpResult<PointCardResponse>> getPrepaidInterestCardInfo();

    /**
     * skipReward is a primitive boolean, so it is always sent; getInvestmentBalanceByQuery is the
     * way to leave it out or add other parameters.
     */
    @GET("/api/e/v2/investment/account/balance/app")
    Observable<BaseHttpResult<List<FinanceBalanceAssetListEntity>>> getFinanceBalanceAssetList(@Query("skipReward") boolean skipReward);

    /**
     * Returns the envelope with no typed data.
     */
    @POST("/api/a/v1/wallet/withdraw/pre-qualification-check")
    Observable<BaseHttpResult> checkWithdrawPreQualification(@Body RequestBody body);

    /**
     * Retrofit rejects a null map, key or value in a QueryMap, so callers must drop unset filters
     * before the call.
     */
    @GET("/api/a/v1/wallet/transactions")
    Observable<BaseHttpResult<TransactionPage>> getTransactionHistory(@QueryMap Map<String, String> params);

    /**
     * Data is kept as a raw Gson JsonObject, so callers must read its fields by name; the address
     * send-code, verify-code and delete calls do the same.
     */
    @POST("/api/a/v1/auth/wallet/withdraw/withdraw-verify")
    Observable<BaseHttpResult<JsonObject>> verifyWithdraw(@Body RequestBody body);

    @POST("/api/a/v1/auth/wallet/withdraw/address/verify-code")
    Observable<BaseHttpResult<JsonObject>> addWithdrawAddress(@Body RequestBody body);

    /**
     * Quote and payment (payChainDreamFee) share the ChainDreamQuoteInfo result type.
     */
    @POST("/api/e/v1/chain-dream-mining/fee/get-quote")
    Observable<BaseHttpResult<ChainDreamQuoteInfo>> getChainDreamFeeQuote(@Body RequestBody body);

    @GET("{group}/api/t/v3/all-balance")
    Observable<BaseHttpResult<AllBalanceEntity>> getAllBalance(@Path("group") String group);

    /**
     * With an asset query this path returns a single NewCoinAsset; getFinanceBalances calls the
     * same path without it and expects a list.
     */
    @GET("{group}/api/t/v1/finance-balance")
    Observable<BaseHttpResult<NewCoinAsset>> getFinanceBalance(@Path("group") String group, @Query("asset") String asset);

    @GET("/api/e/v2/platform-token-info")
    Observable<BaseHttpResult<BmxAssetResponse>> getPlatformTokenInfo();

    /**
     * The lock and release calls for this token use paths without a leading slash, so unlike this
     * one they resolve against the base URL's path.
     */
    @GET("/api/e/v2/private-placement-platform-token-transferrable")
    Observable<BaseHttpResult<Transferrable>> getPrivatePlacementTransferrable();

    /**
     * Retrofit turns the Object map values into strings; the reply uses the InvestmentHttpResult
     * envelope, as getInvestmentRewardHistory does.
     */
    @GET("/api/e/v2/investment/history/order")
    Observable<InvestmentHttpResult<List<InvestmentHistoryOrderEntity>>> getInvestmentHistoryOrders(@QueryMap Map<String, Object> params);

    @POST("{group}/api/t/v1/transfer")
    Observable<BaseHttpResult> transfer(@Path("group") String group, @Body RequestBody body);

    /**
     * Filters for the record list travel in a POST body, not in the query.
     */
    @POST("{group}/api/t/v2/transfer/record")
    Observable<BaseHttpResult<TransferFundsRecordEntity>> getTransferRecords(@Path("group") String group, @Body RequestBody body);

    /**
     * An absolute URL, so the base URL is ignored, and the result is parsed straight into
     * SpaceIdAddressResult with no BaseHttpResult envelope.
     */
    @GET("https://feflag-center.exchange.example/api/o/spaceid/getAddress")
    Observable<SpaceIdAddressResult> getSpaceIdAddress(@Query("tld") String tld, @Query("domain") String domain);

    @POST("/api/e/v1/chain-dream-mining/fee/payment")
    Observable<BaseHttpResult<ChainDreamQuoteInfo>> payChainDreamFee(@Body RequestBody body);

    @GET("/api/e/v1/margin/prepaid-interest-card-history")
    Observable<BaseHttpResult<PointCardHistoryResponse>> getPrepaidInterestCardHistory(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("{group}/api/t/v1/margin-balance")
    Observable<BaseHttpResult<List<NewCoinAsset>>> getMarginBalance(@Path("group") String group);

    @POST("/api/a/v1/auth/wallet/withdraw/address/send-code")
    Observable<BaseHttpResult<JsonObject>> sendWithdrawAddressCode(@Body RequestBody body);

    /**
     * Map variant of getFinanceBalanceAssetList, so any set of parameters can be passed.
     */
    @GET("/api/e/v2/investment/account/balance/app")
    Observable<BaseHttpResult<List<FinanceBalanceAssetListEntity>>> getInvestmentBalanceByQuery(@QueryMap Map<String, Object> params);

    /**
     * The MWC slatepack calls: this one and createWithdrawalSlatepack post a body, and
     * getWithdrawSlatepackInfo reads one by requestId.
     */
    @POST("/api/a/v1/wallet/mwc/deposit-slatepack")
    Observable<BaseHttpResult<DepositSlatepackEntity>> createDepositSlatepack(@Body RequestBody body);

    /**
     * requestId is placed in the path; the items reuse the nested SmallAssetHistory type of the
     * history result.
     */
    @GET("/api/e/v2/mining/small-assets/{requestId}")
    Observable<BaseHttpResult<List<DalnoZaHistoryResult.SmallAssetHistory>>> getSmallAssetConvertHistory(@Path("requestId") String requestId);

    /**
     * The v3 margin balance yields MBaseAsset items, while getMarginBalance on the v1 path yields
     * NewCoinAsset items.
     */
    @GET("{group}/api/t/v3/margin/balance")
    Observable<BaseHttpResult<List<MBaseAsset>>> getMarginAssets(@Path("group") String group);

    /**
     * No leading slash here or in the tips, lock and release paths, so these resolve against the
     * base URL's path.
     */
    @GET("api/a/v1/auth/wallet/withdraw/address/list")
    Observable<BaseHttpResult<List<AllWithdrawAddressEntity.WalletsBean>>> getWithdrawAddressList();

    @GET("api/a/v1/wallet/deposit-withdraw-tips")
    Observable<BaseHttpResult<List<DepositWithdrawTip>>> getDepositWithdrawTips();

    @POST("api/e/v2/private-placement-platform-token-lock")
    Observable<BaseHttpResult> lockPrivatePlacementToken(@Body RequestBody body);

    @GET("/api/a/v1/wallet/mwc/slatepack-info")
    Observable<BaseHttpResult<WithdrawSlatepackInfo>> getWithdrawSlatepackInfo(@Query("requestId") String requestId);

    @POST("api/e/v2/private-placement-platform-token-release")
    Observable<BaseHttpResult> releasePrivatePlacementToken(@Body RequestBody body);

    @GET("{group}/api/t/v3/cash/balance")
    Observable<BaseHttpResult<Balance>> getCashBalance(@Path("group") String group, @Query("asset") String asset);

    @HTTP(method = "DELETE", path = "/api/a/v1/auth/wallet/withdraw", hasBody = true)
    Observable<BaseHttpResult> cancelWithdraw(@Body RequestBody body);

    /**
     * Same path as getRatesForAssets, which adds an assets query value.
     */
    @GET("/api/a/v1/public/rates")
    Observable<BaseHttpResult<List<RateEntity>>> getRates();

    @POST("/api/a/v1/wallet/mwc/withdrawal-slatepack")
    Observable<BaseHttpResult<WithdrawSlatepackEntity>> createWithdrawalSlatepack(@Body RequestBody body);

    /**
     * v2 returns a list for the group, while getSpotBalance uses v1 with an asset query and
     * returns one NewCoinAsset.
     */
    @GET("{group}/api/t/v2/spot-balance")
    Observable<BaseHttpResult<List<NewCoinAsset>>> getSpotBalances(@Path("group") String group);

    @GET("{group}/api/t/v1/spot-balance")
    Observable<BaseHttpResult<NewCoinAsset>> getSpotBalance(@Path("group") String group, @Query("asset") String asset);

    @GET("/api/a/v1/public/rates")
    Observable<BaseHttpResult<List<RateEntity>>> getRatesForAssets(@Query("assets") String assets);

    /**
     * Both query values are sent as given; Retrofit drops a null one from the URL.
     */
    @GET("/api/task/ralvovo/oneid/verify")
    Observable<BaseHttpResult<OneIdAddressResult>> verifyOneId(@Query("oneId") String oneId, @Query("chainManagerId") String chainManagerId);

    @POST("/api/e/v2/mining/small-assets/convert")
    Observable<BaseHttpResult> convertSmallAssets(@Body RequestBody body);

    /**
     * Reads the mining account margin endpoint into MarginAccountEntity.
     */
    @GET("/api/e/v1/mining/account/mining-account-margin")
    Observable<BaseHttpResult<MarginAccountEntity>> getDailyInterest();

    @GET("/api/a/v2/wallet/withdraw/info")
    Observable<BaseHttpResult<WithdrawInfo>> getWithdrawInfo(@Query("asset") String asset);

    /**
     * Posts straight to the options transfer path, not through the /api/option/fe/request relay.
     */
    @POST("/api/option/transfer/apply")
    Observable<BaseHttpResult> applyOptionTransfer(@Body RequestBody body);

    /**
     * Sends a code for a withdrawal; the address book has its own send-code call.
     */
    @POST("/api/a/v1/auth/wallet/withdraw/send-code")
    Observable<BaseHttpResult> sendWithdrawCode(@Body RequestBody body);

    @GET("{group}/api/t/v1/finance-balance")
    Observable<BaseHttpResult<List<NewCoinAsset>>> getFinanceBalances(@Path("group") String group);

    @POST("{group}/api/t/v2/futures/transfer/deposit")
    Observable<BaseHttpResult> depositFutures(@Path("group") String group, @Body RequestBody body);


    /**
     * Risk is read per symbol within the group.
     */
    @GET("{group}/api/t/v2/margin/risk")
    Observable<BaseHttpResult<MarginRiskBalance>> getMarginRisk(@Path("group") String group, @Query("symbol") String symbol);

    /**
     * Same DELETE-with-body pattern as cancelWithdraw, here with the asset also in the path.
     */
    @HTTP(method = "DELETE", path = "api/a/v1/auth/wallet/withdraw/address/{asset}", hasBody = true)
    Observable<BaseHttpResult<JsonObject>> deleteWithdrawAddress(@Path("asset") String asset, @Body RequestBody body);

    @GET("/api/e/v2/investment/account/total-reward")
    Observable<BaseHttpResult<InvestmentTotalRewardEntity>> getInvestmentTotalReward();

    /**
     * Record listing takes a string QueryMap; getEventTransferTypes returns an untyped envelope.
     */
    @GET("/api/e/v2/event-transfer-record")
    Observable<BaseHttpResult<TransferRecordEntity>> getEventTransferRecords(@QueryMap Map<String, String> params);

    @GET("/api/e/v2/investment/history/reward")
    Observable<InvestmentHttpResult<List<InvestmentHistoryRewardEntity>>> getInvestmentRewardHistory(@QueryMap Map<String, Object> params);

    /**
     * Unlike the other futures calls, this one has no group segment.
     */
    @GET("/api/t/v2/futures/collateral")
    Observable<BaseHttpResult<List<Collateral2>>> getFuturesCollateral();

    /**
     * Retrofit leaves a null blockchain out of the query.
     */
    @GET("/api/a/v2/wallet/deposit/address")
    Observable<BaseHttpResult<DepositInfo>> getDepositAddress(@Query("asset") String asset, @Query("blockchain") String blockchain);

    /**
     * A null isRalvoVo leaves the parameter out of the query rather than sending "null".
     */
    @GET("{group}/api/t/v2/futures/position")
    Observable<BaseHttpResult<FuturesAllPosition>> getFuturesPositions(@Path("group") String group, @Query("isRalvoVo") Boolean isRalvoVo);

    @GET("/api/e/v2/event-transfer-type")
    Observable<BaseHttpResult> getEventTransferTypes();

    /**
     * Uses the lowercase pagesize key, like the small-assets history.
     */
    @GET("{group}/api/t/v1/margin/borrow-history")
    Observable<BaseHttpResult<BorrowEntity>> getBorrowHistory(@Path("group") String group, @Query("page") int page, @Query("pagesize") int pageSize);

    @POST("/api/e/v1/margin/prepaid-interest-card-purchase")
    Observable<BaseHttpResult> purchasePrepaidInterestCard(@Body RequestBody body);

    /**
     * The coinCode argument is sent under the query name asset.
     */
    @GET("/api/a/v2/wallet/deposit/synthetic-asset-address")
    Observable<BaseHttpResult<DepositSyntheticInfo>> getSyntheticDepositAddress(@Query("asset") String coinCode);
}
