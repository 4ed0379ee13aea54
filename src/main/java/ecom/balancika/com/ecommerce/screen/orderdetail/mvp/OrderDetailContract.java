/*
 * The view gets loading hooks and one success or failure callback. The presenter takes an order
 * id, and the interactor takes the same id plus a CallBack for the answer.
 */
package ecom.balancika.com.ecommerce.screen.orderdetail.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * The detail of one placed order.
 */
public interface OrderDetailContract {

    interface OrderDetailView {
        void showLoading();

        void hideLoading();

        <E> void onSuccess(E data);

        void onFail(String message);
    }

    interface OrderDetailPresenter {
        void getOrderDetail(String orderId);
    }

    interface OrderDetailInteractor {
        void getOrderDetail(String orderId, CallBack callBack);
    }
}
