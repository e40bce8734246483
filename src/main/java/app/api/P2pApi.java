/*
 * Declares the P2P trading endpoints: orders, advertisements, user terms, payment methods and
 * order chat. Most bodies are pre-built RequestBody instances, so the caller owns the JSON format.
 * createUserPayment passes an AddPaymentRequest object, which the registered converter serializes.
 * The two multipart uploads send the file as a MultipartBody.Part, and the chat upload adds the
 * file name, order id and send time as form parts. Responses use either BaseHttpResult or
 * BaseOptionsHttpResult, so callers must read the wrapper each method declares.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.BaseOptionsHttpResult;
import io.garvotix.exchange.base.entity.P2pPage;
import io.garvotix.exchange.base.entity.P2pPageV2;
import io.garvotix.exchange.dashboard.p2p.entity.ChatImageUploadData;
import io.garvotix.exchange.dashboard.p2p.entity.ChatMsgEntity;
import io.garvotix.exchange.dashboard.p2p.entity.ChatRTokenData;
import io.garvotix.exchange.dashboard.p2p.entity.P2PAdvListEntity;
import io.garvotix.exchange.dashboard.p2p.entity.P2PCryptoFiatEntity;
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderListEntity;
import io.garvotix.exchange.dashboard.p2p.entity.P2pCreateOrderEntity;
import io.garvotix.exchange.dashboard.p2p.entity.P2pOrderDetailsEntity;
import io.garvotix.exchange.dashboard.p2p.models.AddPaymentRequest;
import io.garvotix.exchange.dashboard.p2p.models.P2PProtocolAcceptResponse;
import io.garvotix.exchange.dashboard.p2p.models.UserPaymentResponse;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * queryOrderList turns every QueryMap entry into a query parameter. The two order-detail methods
 * hit the same path and differ only in whether the id goes out as orderId or externalOrderId.
 */
public interface P2pApi {

    /**
     * 创建订单
     */
    @POST("api/ctc/create-order")
    Observable<BaseHttpResult<P2pCreateOrderEntity>> createOrder(@Body RequestBody paramsJson);

    /**
     * 查询订单列表
     */
    @GET("api/ctc/query-order-list")
    Observable<BaseHttpResult<P2pPage<P2POrderListEntity>>> queryOrderList(@QueryMap Map<String, Object> map);


    /**
     * 交易币种和法币的交易值 查询接口
     */
    @GET("api/ctc/query-crypto-fiat")
    Observable<BaseHttpResult<P2PCryptoFiatEntity>> queryCryptoFiat();


    /**
     * The advertisement list is queried with a POST body rather than query parameters, and its
     * page type is P2pPageV2, not the P2pPage that the order list uses.
     */
    @POST("api/ctc/query-adv-list")
    Observable<BaseHttpResult<P2pPageV2<P2PAdvListEntity>>> queryAdvList(@Body RequestBody paramsJson);

    /**
     * 获取用户验证状态
     */
    @GET("/api/ctc/verify-user")
    Observable<BaseHttpResult<P2PProtocolAcceptResponse>> verifyUser();

    /**
     * 接受p2p的条约
     */
    @POST("/api/ctc/accept-term")
    Observable<BaseOptionsHttpResult<Object>> acceptTerm(@Body RequestBody body);

    /**
     * 获取P2p用户的付款方式
     */
    @GET("/api/ctc/query-user-payment")
    Observable<BaseOptionsHttpResult<List<UserPaymentResponse>>> queryUserPayment();

    /**
     * 创建付款方式
     */
    @POST("/api/ctc/create-user-payment")
    Observable<BaseOptionsHttpResult<Object>> createUserPayment(@Body AddPaymentRequest request);

    /**
     * 添加用户付款方式 - 图片上传
     */
    @Multipart
    @POST("/api/ctc/upload-picture")
    Observable<BaseHttpResult<String>> uploadPicture(@Part MultipartBody.Part file);

    /**
     * 删除用户付款方式
     */
    @POST("/api/ctc/remove-user-payment")
    Observable<BaseOptionsHttpResult<Object>> removeUserPayment(@Body RequestBody body);

    /**
     * RToken 获取
     */
    @GET("/api/ctc/get-r-token")
    Observable<BaseHttpResult<ChatRTokenData>> getRToken();

    /**
     * 查询订单详情
     */
    @GET("api/ctc/query-order-details")
    Observable<BaseHttpResult<P2pOrderDetailsEntity>> queryOrderDetails(@Query("orderId") String orderId);

    /**
     * 查询订单详情
     */
    @GET("api/ctc/query-order-details")
    Observable<BaseHttpResult<P2pOrderDetailsEntity>> queryOrderDetailsByExternalId(@Query("externalOrderId") String orderId);

    /**
     * 发送验证码
     */
    @POST("api/ctc/send-code")
    Observable<BaseHttpResult<Object>> sendCode(@Body RequestBody paramsJson);

    /**
     * 修改订单状态
     */
    @POST("api/ctc/update-order-state")
    Observable<BaseHttpResult<Object>> updateOrderState(@Body RequestBody paramsJson);

    /**
     * 查询订单的消息记录
     */
    @GET("api/ctc/query-chat-msg")
    Observable<BaseHttpResult<List<ChatMsgEntity>>> queryChatMsg(@Query("orderId") String orderId);

    /**
     * 发送消息
     */
    @POST("/api/ctc/send-chat-msg")
    Observable<BaseHttpResult<ChatMsgEntity>> sendChatMsg(@Body RequestBody paramsJson);

    /**
     * 上传消息图片
     */
    @Multipart
    @POST("/api/ctc/upload-file-by-form-data")
    Observable<BaseHttpResult<ChatImageUploadData>> uploadFileByFormData(@Part MultipartBody.Part file, @Part("fileName") RequestBody imageName, @Part("orderId") RequestBody orderId, @Part("msgSendTime") RequestBody sendTime);
}
