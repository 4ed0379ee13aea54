package ecom.balancika.com.ecommerce.api;

import ecom.balancika.com.ecommerce.screen.home.entity.SettingResponse;
import ecom.balancika.com.ecommerce.screen.shopdetail.entity.ShopResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The shop's own endpoints: its details and its settings.
 */
public interface ShopApi {
    @GET("api/shop")
    Observable<ShopResponse> getShop();

    @GET("api/settings")
    Observable<SettingResponse> getSetting();
}
