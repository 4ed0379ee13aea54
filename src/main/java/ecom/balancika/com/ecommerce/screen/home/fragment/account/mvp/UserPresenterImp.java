/*
 * Passes user and order-status requests from the view to a UserInteractorImp it creates itself,
 * and hands each result or error message back to the matching view callback.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.account.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

public class UserPresenterImp implements UserContract.UserPresenter {
    private UserContract.UserView view;
    private UserContract.UserInteractor interactor;

    public UserPresenterImp(UserContract.UserView view) {
        this.view = view;
        interactor = new UserInteractorImp();
    }

    @Override
    public void getUser(String uuid) {
        interactor.getUser(uuid, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                // The data arrives untyped, so the view must cast it to the type it expects.
                view.onSuccessUserInfo(data);
            }

            @Override
            public void onFail(String err) {
                view.onError(err);
            }
        });
    }

    @Override
    public void getOrderStatus(String uuid) {
        // Only the order-status request shows a loading state; neither callback in this presenter
        // hides it.
        view.showLoading();
        interactor.getOrderStatus(uuid, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.getOrderStatus(data);
            }

            @Override
            public void onFail(String err) {
                view.onError(err);
            }
        });
    }
}
