/*
 * Asks an order-detail interactor for one order and relays the outcome to the view: the loading
 * state is shown before the request, and on both the success and the failure path it is hidden
 * first, then the data or the message is passed on.
 */
package ecom.balancika.com.ecommerce.screen.orderdetail.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

public class OrderDetailPresenterImp implements OrderDetailContract.OrderDetailPresenter {

    private OrderDetailContract.OrderDetailView view;
    private OrderDetailContract.OrderDetailInteractor interactor;

    public OrderDetailPresenterImp(OrderDetailContract.OrderDetailView view) {
        this.view = view;
        interactor = new OrderDetailInteractorImp();
    }

    @Override
    public void getOrderDetail(String orderId) {
        view.showLoading();
        interactor.getOrderDetail(orderId, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                // Hidden before onSuccess so the view's handler runs with the indicator already
                // closed.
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
