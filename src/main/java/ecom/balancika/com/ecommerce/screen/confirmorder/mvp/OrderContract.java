/*
 * Contract for placing an order: the view shows and hides loading and receives either success or a
 * failure message. The presenter takes a token and an Order, and the interactor reports back
 * through a CallBack.
 */
package ecom.balancika.com.ecommerce.screen.confirmorder.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.Order;

public interface OrderContract {

    interface OrderView {
        void showLoading();

        void hideLoading();

        <E> void addOrderSuccess(E response);

        void addOrderFail(String mess);
    }

    interface OrderPresenter {
        void addOrder(String token, Order order);
    }

    interface OrderInteractor {
        void addOrder(String token, Order order, CallBack callBac);
    }
}
