/*
 * Retrofit turns each method into an HTTP call on the server set in ServiceGenerator, returning an
 * RxJava Observable that emits the parsed Gson model once subscribed. Of the five calls, only
 * addOrder sends a header.
 */
package ecom.balancika.com.ecommerce.api;

import ecom.balancika.com.ecommerce.screen.confirmorder.entity.Order;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.OrderResponse;
import ecom.balancika.com.ecommerce.screen.listorder.entity.ListOrderResponse;
import ecom.balancika.com.ecommerce.screen.orderdetail.entity.OrderDetailResponse;
import ecom.balancika.com.ecommerce.screen.ordertracking.entity.TrackingResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The order endpoints: place an order, a page of a user's orders of one status, the change of an
 * order's status (cancel), one order's detail and its tracking steps.
 */
public interface OrderApi {
    /**
     * The token goes in a header and the Order in a Gson body; ConfirmAddressActivity passes
     * Constant.PROFILE as the token.
     */
    @POST("api/orders")
    Observable<OrderResponse> addOrder(@Header("token") String token, @Body Order order);

    /**
     * Paged like the other lists, with page and row in the query; statusId limits the result to
     * one status of the user's orders.
     */
    @GET("api/orders")
    Observable<ListOrderResponse> getOrder(@Query("page") int page, @Query("row") int row, @Query("statusId") int statusId, @Query("userId") String userId);

    /**
     * Form-encoded, so statusId travels in the request body, not the query, and the answer is read
     * with the order list's model.
     */
    @FormUrlEncoded
    @POST("api/orders/{orderId}/status")
    Observable<ListOrderResponse> cancelOrder(@Path("orderId") String orderId, @Field("statusId") int statusId);

    /**
     * One order's detail, keyed only by the order id in the path.
     */
    @GET("api/orders/{orderId}")
    Observable<OrderDetailResponse> getOrderDetail(@Path("orderId") String orderId);

    @GET("api/orders/{orderId}/tracking")
    Observable<TrackingResponse> getTracking(@Path("orderId") String orderId);
}
