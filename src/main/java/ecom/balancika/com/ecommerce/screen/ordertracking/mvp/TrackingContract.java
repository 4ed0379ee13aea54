/*
 * Declares the three roles of the tracking screen: the view shows a spinner and the result, the
 * presenter starts the load, and the interactor reports back through a CallBack.
 */
package ecom.balancika.com.ecommerce.screen.ordertracking.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * The tracking steps of one order.
 */
public interface TrackingContract {

    interface TrackingView {
        void showLoading();

        void hideLoading();

        <E> void onSuccess(E data);

        void onFail(String message);
    }

    interface TrackingPresenter {
        void getTracking(String orderId);
    }

    interface TrackingInteractor {
        void getTracking(String orderId, CallBack callBack);
    }
}
