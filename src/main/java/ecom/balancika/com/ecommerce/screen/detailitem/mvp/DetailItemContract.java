package ecom.balancika.com.ecommerce.screen.detailitem.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.AddCart;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.WistList;

/**
 * The contract of the product detail: the view shows the detail and the results of adding to the
 * cart and to or from the wish list, the presenter drives them, the interactor calls the service.
 */
public interface DetailItemContract {

    interface DetailItemView {
        void showLoading();

        void hideLoading();

        <E> void responseData(E responseObject);

        void onError(String message);

        <E> void addCartSuccess(E result);

        void addCartFail(String message);

        <E> void addWishListSuccess(E result);

        void addWishListFail(String message);

        <E> void deleteWishListSuccess(E result);

        void deleteWishListFail(String message);
    }

    interface DetailItemPresenter {
        void getDetailItem(String itemId, String userId);

        void addCart(AddCart addCart);

        void addWishList(WistList wistList);

        void deleteWishList(String itemId, String userId);
    }

    interface DetailItemInteractor {
        void getDetailItem(String itemId, String userId, CallBack callBack);

        void addCart(AddCart addCart, CallBack callBack);

        void addWishList(WistList wistList, CallBack callBack);

        void deleteWishList(String itemId, String userId, CallBack callBack);
    }
}
