package ecom.balancika.com.ecommerce.api;

import ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity.CartResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity.DeleteCart;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The cart endpoints: a page of a user's cart, and the removal of cart rows.
 */
public interface CartApi {
    @GET("api/cart")
    Observable<CartResponse> getCart(@Query("page") int page, @Query("row") int row, @Query("userId") String userId);

    @POST("api/cart/delete")
    Observable<CartResponse> deleteCart(@Body DeleteCart deleteCart);
}
