/*
 * Declares the DeFi yield-farming endpoints for listing products, reading one product's detail,
 * depositing and redeeming.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.home.ui.defi.entity.DeFiProduct;
import io.garvotix.exchange.home.ui.defi.entity.DefiDetailResponse;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DefiApi {

    @GET("api/e/v1/yieldfarming/allproducts")
    Observable<BaseHttpResult<List<DeFiProduct>>> getProductList();

    /**
     * Declared with a raw BaseHttpResult, so the response data is not mapped to a typed entity;
     * depositDefi below is declared the same way.
     */
    @POST("/api/e/v1/yieldfarming/redeem")
    Observable<BaseHttpResult> redeemDefi(@Body RequestBody param);

    /**
     * asset is sent in the query string, and a null value leaves it out.
     */
    @GET("/api/e/v1/yieldfarming/productdetail")
    Observable<BaseHttpResult<DefiDetailResponse>> getDefiDetail(@Query("asset") String asset);

    @POST("/api/e/v1/yieldfarming/deposit")
    Observable<BaseHttpResult> depositDefi(@Body RequestBody param);
}
