/*
 * Declares Retrofit endpoints for the chain mining feature: the asset list, the address per asset,
 * withdrawal, the current fee, and payment, fee and wallet transaction lists. The list endpoints
 * return InvestmentHttpResult instead of BaseHttpResult, so callers unwrap those through a
 * different wrapper.
 */
package app.api;

import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningAddressEntity;
import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningEntity;
import io.garvotix.exchange.balance.ui.farming.entity.MiningOrdersFee;
import io.garvotix.exchange.balance.ui.farming.entity.MiningOrdersPayment;
import io.garvotix.exchange.balance.ui.farming.entity.MonthlyCost;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.InvestmentHttpResult;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * ── 链上挖矿 ─────────────────────────────────────────────────────────────────
 */
public interface ChainMiningApi {
    @GET("/api/a/v1/chain-dream-mining/asset-list")
    Observable<BaseHttpResult<List<ChainMiningEntity>>> getMiningAssets();

    /**
     * Retrofit leaves out a null asset query rather than sending an empty value.
     */
    @GET("/api/a/v1/chain-dream-mining/wallet/address")
    Observable<BaseHttpResult<ChainMiningAddressEntity>> getMiningAddress(@Query("asset") String asset);

    @POST("/api/e/v1/chain-dream-mining/withdraw")
    Observable<BaseHttpResult> withdraw();

    /**
     * Each map entry becomes one query parameter. Retrofit throws if a key or value is null.
     */
    @GET("/api/e/v1/chain-dream-mining/orders/payment")
    Observable<InvestmentHttpResult<List<MiningOrdersPayment>>> getMiningPayments(@QueryMap Map<String, String> params);

    @GET("/api/e/v1/chain-dream-mining/orders/fee")
    Observable<InvestmentHttpResult<List<MiningOrdersFee>>> getMiningFees(@QueryMap Map<String, String> params);

    /**
     * This returns a single MonthlyCost, unwrapped through BaseHttpResult rather than the list
     * wrapper.
     */
    @GET("/api/e/v1/chain-dream-mining/fee/current")
    Observable<BaseHttpResult<MonthlyCost>> getFeeCurrent();

    @GET("/api/a/v1/chain-dream-mining/wallet/transactions")
    Observable<InvestmentHttpResult<List<Transactions>>> getMiningTransactions(@QueryMap Map<String, String> params);
}
