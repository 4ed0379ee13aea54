/*
 * Sits between the detail view and the interactor, building its own interactor and forwarding
 * every outcome to the matching view method. Loading the detail and adding to the cart show the
 * loader before the request and hide it in both outcomes, before the view hears the result. The
 * wish-list calls skip the loader and pass their result straight through. Callbacks arrive on the
 * main thread, so the view is updated directly.
 */
package ecom.balancika.com.ecommerce.screen.detailitem.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.AddCart;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.WistList;

public class DetailItemPresenterImp implements DetailItemContract.DetailItemPresenter {

    private DetailItemContract.DetailItemView view;
    private DetailItemContract.DetailItemInteractor interactor;

    public DetailItemPresenterImp(DetailItemContract.DetailItemView view) {
        this.view = view;
        // Created here rather than passed in, so each presenter owns one interactor and one
        // service.
        interactor = new DetailItemInteractorImp();
    }

    @Override
    public void getDetailItem(String itemId, String userId) {
        // Shown before the request starts, because the interactor's callback may hide it and every
        // outcome below calls hideLoading.
        view.showLoading();
        interactor.getDetailItem(itemId, userId, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                // Hidden before the view gets the result, so a view that reacts by leaving the
                // screen or showing a dialog no longer has the loader over it.
                view.hideLoading();
                view.responseData(data);
            }

            @Override
            public void onFail(String message) {
                view.hideLoading();
                view.onError(message);
            }
        });
    }

    @Override
    public void addCart(AddCart addCart) {
        view.showLoading();
        interactor.addCart(addCart, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.hideLoading();
                // Passes the StatusResponse on as E; the view must cast it to read status or
                // message.
                view.addCartSuccess(data);
            }

            @Override
            public void onFail(String message) {
                view.hideLoading();
                view.addCartFail(message);
            }
        });
    }

    /** The heart has already flipped, so the wish-list calls show no loader. */
    @Override
    public void addWishList(WistList wistList) {
        interactor.addWishList(wistList, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                // No hideLoading here or in onFail, since addWishList never showed the loader.
                view.addWishListSuccess(data);
            }

            @Override
            public void onFail(String message) {
                view.addWishListFail(message);
            }
        });
    }

    @Override
    public void deleteWishList(String itemId, String userId) {
        interactor.deleteWishList(itemId, userId, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                // Same pattern as adding: the result goes straight to the view with no loader to
                // close.
                view.deleteWishListSuccess(data);
            }

            @Override
            public void onFail(String message) {
                view.deleteWishListFail(message);
            }
        });
    }
}
