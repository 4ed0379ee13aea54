package ecom.balancika.com.ecommerce.api;

import ecom.balancika.com.ecommerce.screen.home.fragment.category.entity.CategoryLv1Response;
import ecom.balancika.com.ecommerce.screen.productbycategory.entity.category.CategoryResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The category endpoints: a page of the categories under a parent (0 for the top ones), and a
 * page of one category's products with its children.
 */
public interface CategoryApi {
    @GET("api/categories")
    Observable<CategoryLv1Response> getCategory(@Query("parentId") int parentId, @Query("page") int page, @Query("row") int row);

    @GET("api/categories/{cateId}/items")
    Observable<CategoryResponse> getItemByCategory(@Path("cateId") int cateId, @Query("page") int page, @Query("row") int row);
}
