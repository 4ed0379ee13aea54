/*
 * Sends the login request and the allow-register query through UserApi and converts each result
 * into one CallBack outcome. Requests run on the io scheduler, and results are delivered on the
 * Android main thread. For both calls, a status of exactly SUCCESS passes the whole response to
 * responseData. Any other status passes the server's message to onFail, and a stream error passes
 * Constant.CANNOT_CONNECT.
 */
package ecom.balancika.com.ecommerce.screen.login.mvp;

import ecom.balancika.com.ecommerce.api.UserApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.AllowRegister;
import ecom.balancika.com.ecommerce.screen.login.entity.LoginResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Calls the login and allow-register endpoints.
 */
public class LoginInteractorImpl implements LoginContract.LoginInteractor {

    /**
     * ServiceGenerator builds this proxy once per interactor, and both calls share it.
     */
    private UserApi api = ServiceGenerator.createService(UserApi.class);

    @Override
    public void login(String userName, String password, CallBack callBack) {
        // userName and password go to the endpoint as given. Nothing here trims or checks them, so
        // an empty field is still sent.
        api.login(userName, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // A rejected login that still has a parsed body arrives through onNext with a
                // non-SUCCESS status. This branch covers failures with no usable body, and all of
                // them show the same fixed text.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void checkAllowRegister(CallBack callBack) {
        // Takes no input; the answer is parsed as AllowRegister, a model from the account screen's
        // entity package.
        api.checkAllowRegister().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AllowRegister>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AllowRegister response) {
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
