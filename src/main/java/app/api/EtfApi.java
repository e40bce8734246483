/*
 * Declares the ETF endpoints for merge/split and rebalance records by symbol, and for signing and
 * checking the ETF terms.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.kline.ui.entity.MergeSplitRecord;
import io.garvotix.exchange.kline.ui.entity.RebalancedRecord;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EtfApi {

    /**
     * Both query values are strings, and a null value drops that parameter from the URL;
     * getRebalancedRecords takes the same pair.
     */
    @GET("/api/t/v1/etf/merge-split-record")
    Observable<BaseHttpResult<List<MergeSplitRecord>>> getMergeSplitRecords(
            @Query("symbol") String symbol,
            @Query("n") String n
    );

    @GET("/api/t/v1/etf/rebalanced-record")
    Observable<BaseHttpResult<List<RebalancedRecord>>> getRebalancedRecords(
            @Query("symbol") String symbol,
            @Query("n") String n
    );

    /**
     * Neither terms call takes parameters, and both return the raw wrapper with untyped data.
     */
    @POST("/api/t/v1/etf-terms/sign-terms")
    Observable<BaseHttpResult> signEtfTerms();

    @GET("/api/t/v1/etf-terms/check-terms-singed")
    Observable<BaseHttpResult> checkEtfTermsSigned();

}
