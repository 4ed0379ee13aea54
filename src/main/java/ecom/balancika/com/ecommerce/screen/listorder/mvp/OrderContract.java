package ecom.balancika.com.ecommerce.screen.listorder.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * The orders of one status: a page of them, and the change of one order's status (cancel).
 */
public interface OrderContract {

    interface OrderView {
        void showLoading();

        void hideLoading();

        <E> void getOrderSuccess(E data);

        <E> void cancelOrderSuccess(E data);

        void onFailed(String message);
    }

    interface OrderPresenter {
        void getOrder(int page, int row, int status, String userId);

        void cancelOrder(String orderId, int status);
    }

    interface OrderInteractor {
        void getOrder(int page, int row, int status, String userId, CallBack callBack);

        void cancelOrder(String orderId, int status, CallBack callBack);
    }
}
