package ecom.balancika.com.ecommerce.api;

import ecom.balancika.com.ecommerce.screen.detailitem.entity.AddCart;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.ProductDetailResponse;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.StatusResponse;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.WistList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The product detail screen's endpoints: the detail (with the user's favourite state), adding to
 * the cart, and adding or removing a wish-list item.
 */
public interface DetailApi {
    @GET("api/items/{itemId}/detail")
    Observable<ProductDetailResponse> getDetailItem(@Path("itemId") String itemId, @Query("userId") String userId);

    @POST("api/carts")
    Observable<StatusResponse> addCart(@Body AddCart addCart);

    @POST("api/wishlists")
    Observable<StatusResponse> addWishList(@Body WistList wistList);

    @DELETE("api/wishlists/{itemId}")
    Observable<StatusResponse> deleteWishList(@Path("itemId") String itemId, @Query("userId") String userId);
}
