package ecom.balancika.com.ecommerce.screen.shopdetail.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * The shop detail contract: the view shows the shop's name, address, phone and email.
 */
public interface ShopDetailContract {

    interface ShopDetailView {
        <E> void onShopResponse(E data);

        void onFail(String message);
    }

    interface ShopDetailPresenter {
        void getShop();
    }

    interface ShopDetailInteractor {
        void getShop(CallBack callBack);
    }
}
