/*
 * Connects the order view to OrderInteractorImp: addOrder shows loading, sends the order, and
 * routes the callback result back to the view.
 */
package ecom.balancika.com.ecommerce.screen.confirmorder.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.Order;

public class OrderPresenterImp implements OrderContract.OrderPresenter {

    private OrderContract.OrderView view;
    private OrderContract.OrderInteractor interactor;

    public OrderPresenterImp(OrderContract.OrderView view) {
        this.view = view;
        interactor = new OrderInteractorImp();
    }

    @Override
    public void addOrder(String token, Order order) {
        view.showLoading();
        interactor.addOrder(token, order, new CallBack() {
            @Override
            public <E> void responseData(E t) {
                // hideLoading runs before the success or failure call in both branches, so the
                // loader is gone whatever the outcome.
                view.hideLoading();
                view.addOrderSuccess(t);
            }

            @Override
            public void onFail(String noti) {
                view.hideLoading();
                view.addOrderFail(noti);
            }
        });
    }
}
