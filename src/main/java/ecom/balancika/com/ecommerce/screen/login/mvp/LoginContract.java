package ecom.balancika.com.ecommerce.screen.login.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * The contract for logging in and for asking whether the shop allows signing up.
 */
public interface LoginContract {

    interface LoginView {
        void showLoading();

        void hideLoading();

        <E> void loginSuccess(E data);

        void loginFail(String message);

        void onFail(String message);

        <E> void onResponse(E data);
    }

    interface LoginPresenter {
        void login(String userName, String password);

        void checkAllowRegister();
    }

    interface LoginInteractor {
        void login(String userName, String password, CallBack callBack);

        void checkAllowRegister(CallBack callBack);
    }
}
