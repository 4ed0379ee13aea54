/*
 * Runs login and the allow-register check through a LoginInteractorImpl it creates, translating
 * each callback into view calls. Login is framed by showLoading and hideLoading, and its failure
 * goes to loginFail. The allow-register check shows no indicator, and its failure goes to onFail,
 * so the view can tell the two failures apart.
 */
package ecom.balancika.com.ecommerce.screen.login.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {

    private LoginContract.LoginView view;
    private LoginContract.LoginInteractor interactor;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
        interactor = new LoginInteractorImpl();
    }

    @Override
    public void login(String userName, String password) {
        view.showLoading();
        interactor.login(userName, password, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.hideLoading();
                view.loginSuccess(data);
            }

            @Override
            public void onFail(String message) {
                view.hideLoading();
                view.loginFail(message);
            }
        });
    }

    @Override
    public void checkAllowRegister() {
        interactor.checkAllowRegister(new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.onResponse(data);
            }

            @Override
            public void onFail(String message) {
                view.onFail(message);
            }
        });
    }
}
