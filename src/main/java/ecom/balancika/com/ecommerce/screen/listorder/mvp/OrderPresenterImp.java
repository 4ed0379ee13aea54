/*
 * Wraps each order request in the view's loading indicator: showLoading runs before the call, and
 * hideLoading runs before the result or error is handed on. The presenter creates its own
 * OrderInteractorImp, whose results arrive on the main thread, so the view methods run there.
 */
package ecom.balancika.com.ecommerce.screen.listorder.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

public class OrderPresenterImp implements OrderContract.OrderPresenter {

    private OrderContract.OrderView view;
    private OrderContract.OrderInteractor interactor;

    public OrderPresenterImp(OrderContract.OrderView view) {
        this.view = view;
        interactor = new OrderInteractorImp();
    }

    @Override
    public void getOrder(int page, int row, int status, String userId) {
        view.showLoading();
        interactor.getOrder(page, row, status, userId, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                // Hiding first means the view's success or failure handler runs with the indicator
                // already closed. Both callbacks repeat this order.
                view.hideLoading();
                view.getOrderSuccess(data);
            }

            @Override
            public void onFail(String message) {
                view.hideLoading();
                view.onFailed(message);
            }
        });
    }

    @Override
    public void cancelOrder(String orderId, int status) {
        view.showLoading();
        interactor.cancelOrder(orderId, status, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.hideLoading();
                view.cancelOrderSuccess(data);
            }

            @Override
            public void onFail(String message) {
                view.hideLoading();
                view.onFailed(message);
            }
        });
    }
}
