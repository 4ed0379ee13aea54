package ecom.balancika.com.ecommerce.screen.home.fragment.account.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * The contract for the account tab: the user's info and the order count per status.
 */
public interface UserContract {

    interface UserView {
        void showLoading();

        <E> void onSuccessUserInfo(E data);

        <E> void getOrderStatus(E data);

        void onError(String message);
    }

    interface UserPresenter {
        void getUser(String uuid);

        void getOrderStatus(String uuid);
    }

    interface UserInteractor {
        void getUser(String uuid, CallBack callBack);

        void getOrderStatus(String uuid, CallBack callBack);
    }
}
