/*
 * Forwards the view's request for the shop to a ShopDetailInteractorImp and relays the outcome.
 * The whole response goes to onShopResponse, and a failure message goes to onFail. No loading
 * state is shown around the request.
 */
package ecom.balancika.com.ecommerce.screen.shopdetail.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

public class ShopDetailPresenterImp implements ShopDetailContract.ShopDetailPresenter {

    private ShopDetailContract.ShopDetailView view;
    private ShopDetailContract.ShopDetailInteractor interactor;

    public ShopDetailPresenterImp(ShopDetailContract.ShopDetailView view) {
        this.view = view;
        // Each presenter builds its own interactor, so there is no request state shared with other
        // screens.
        interactor = new ShopDetailInteractorImp();
    }

    @Override
    public void getShop() {
        interactor.getShop(new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.onShopResponse(data);
            }

            @Override
            public void onFail(String message) {
                view.onFail(message);
            }
        });
    }
}
