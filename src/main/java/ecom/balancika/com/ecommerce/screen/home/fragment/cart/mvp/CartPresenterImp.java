/*
 * Connects the cart view to a CartInteractorImp made in its constructor. A fetch calls showLoading
 * first, then hideLoading before either outcome is reported. A delete shows no loading and passes
 * on only the server's message or the failure text.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.cart.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity.CartResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity.DeleteCart;

public class CartPresenterImp implements CartContract.CartPresenter {

    private CartContract.CartView view;
    private CartContract.CartInteractor interactor;

    public CartPresenterImp(CartContract.CartView view) {
        this.view = view;
        interactor = new CartInteractorImp();
    }

    @Override
    public void getCart(int page, int row, String userId) {
        view.showLoading();
        interactor.getCart(page, row, userId, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.hideLoading();
                // The raw CartResponse goes to the view unchanged, so the view does the cast.
                view.getCart(data);
            }

            @Override
            public void onFail(String message) {
                // hideLoading comes before the failure report, the same order as on success.
                view.hideLoading();
                view.getCartFail(message);
            }
        });
    }

    @Override
    public void deleteCart(DeleteCart deleteCart) {
        interactor.deleteCart(deleteCart, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                // Only the message is passed on; the view gets no cart rows after a delete, so any
                // refresh is up to it.
                view.deleteCartSuccess(((CartResponse) data).getMessage());
            }

            @Override
            public void onFail(String message) {
                view.deleteCartFail(message);
            }
        });
    }
}
