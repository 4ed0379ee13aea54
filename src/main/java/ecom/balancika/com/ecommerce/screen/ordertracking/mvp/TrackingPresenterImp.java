/*
 * Wraps the tracking request with the view's loading indicator. showLoading runs before the
 * interactor is called, and hideLoading runs before the view gets either the data or the failure
 * message, so the indicator closes on both paths.
 */
package ecom.balancika.com.ecommerce.screen.ordertracking.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

public class TrackingPresenterImp implements TrackingContract.TrackingPresenter {

    private TrackingContract.TrackingView view;
    private TrackingContract.TrackingInteractor interactor;

    public TrackingPresenterImp(TrackingContract.TrackingView view) {
        this.view = view;
        // Each presenter builds its own interactor.
        interactor = new TrackingInteractorImp();
    }

    @Override
    public void getTracking(String orderId) {
        view.showLoading();
        interactor.getTracking(orderId, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.hideLoading();
                view.onSuccess(data);
            }

            @Override
            public void onFail(String message) {
                view.hideLoading();
                view.onFail(message);
            }
        });
    }
}
