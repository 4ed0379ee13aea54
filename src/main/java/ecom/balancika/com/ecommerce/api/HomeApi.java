package ecom.balancika.com.ecommerce.api;

import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.AllProductResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.FeatureResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.SlideShowResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The home screen's and the search's endpoints: slides, feature rows, all products by page, and
 * products whose name holds a word.
 */
public interface HomeApi {
    @GET("api/slides")
    Observable<SlideShowResponse> getSlideShow(@Query("type") String type);

    @GET("api/features")
    Observable<FeatureResponse> getFeature();

    @GET("api/items")
    Observable<AllProductResponse> getAllProduct(@Query("page") int page, @Query("row") int row);

    @GET("api/search")
    Observable<AllProductResponse> searchItem(@Query("name") String name, @Query("page") int page, @Query("row") int row);
}
