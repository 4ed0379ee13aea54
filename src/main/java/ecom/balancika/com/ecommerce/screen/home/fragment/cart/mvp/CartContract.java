/*
 * Ties the cart view, presenter and interactor together. The presenter takes a page, a row count
 * and a user id for a fetch, or a DeleteCart body for a removal, and hands them on to the
 * interactor. The view then receives the CallBack result as a success or a failure method.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.cart.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity.DeleteCart;

/**
 * The cart: a page of the user's rows, and the removal of rows.
 */
public interface CartContract {

    /**
     * Fetch and delete outcomes have their own methods. In CartPresenterImp the loading calls
     * surround only the fetch.
     */
    interface CartView {
        void showLoading();

        void hideLoading();

        <E> void getCart(E success);

        void getCartFail(String message);

        void deleteCartSuccess(String message);

        void deleteCartFail(String message);
    }

    interface CartPresenter {
        /**
         * The page, row and user id pass through unchanged to the interactor.
         */
        void getCart(int page, int row, String userId);

        void deleteCart(DeleteCart deleteCart);
    }

    interface CartInteractor {
        void getCart(int page, int row, String userId, CallBack callBack);

        void deleteCart(DeleteCart deleteCart, CallBack callBack);
    }
}
