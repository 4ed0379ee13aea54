/*
 * All three requests follow one pattern. Each runs on an IO thread, its answer is observed on the
 * main thread, and the result splits three ways: a "SUCCESS" status passes the whole response
 * object to responseData, another status passes the server's message to onFail, and a stream error
 * passes Constant.CANNOT_CONNECT to onFail. The two checks carry their answer in the boolean data,
 * which this class does not read. So a name or phone that is already taken still arrives through
 * responseData, with isData() true.
 */
package ecom.balancika.com.ecommerce.screen.signup.mvp;

import ecom.balancika.com.ecommerce.api.UserApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.signup.entity.CheckPhoneNumberResponse;
import ecom.balancika.com.ecommerce.screen.signup.entity.CheckUserNameResponse;
import ecom.balancika.com.ecommerce.screen.signup.entity.SignUpResponse;
import ecom.balancika.com.ecommerce.screen.updateuser.entity.User;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Calls the username and phone checks and the sign-up endpoint.
 */
public class SignUpInteractorImp implements SignUpContract.SignUpInteractor {

    /**
     * One API proxy is built per interactor and is shared by the checks and the sign-up.
     */
    private UserApi api = ServiceGenerator.createService(UserApi.class);

    @Override
    public void checkUsername(String userName, CallBack callBack) {
        // The username is sent exactly as given, with no trimming or case change.
        api.checkUsername(userName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CheckUserNameResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CheckUserNameResponse response) {
                // A status of "SUCCESS" means only that the check ran. Whether the name is free is
                // left for the receiver to read from isData().
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // The cause is discarded, so a dropped connection and a server error look the same
                // to the view.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void checkPhone(String tel, CallBack callBack) {
        // Same flow as checkUsername, with the phone string sent unchanged.
        api.checkPhone(tel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CheckPhoneNumberResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CheckPhoneNumberResponse response) {
                // As with the username, a taken phone is not a failure here and comes through
                // responseData.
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

    @Override
    public void signUp(User user, CallBack callBack) {
        // The User is serialized by Gson as the request body. Fields that were never set stay
        // null.
        api.signUp(user).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SignUpResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SignUpResponse response) {
                // On success the receiver gets the whole SignUpResponse, and its getData() holds
                // the account as the server returned it.
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Same collapse as the checks: the only failure text the view can get here is the
                // fixed message.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
