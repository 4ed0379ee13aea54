/*
 * Runs two user requests against UserApi, each on the io scheduler with results delivered on the
 * Android main thread. Each answer becomes exactly one CallBack call: responseData with the whole
 * response when the status is "SUCCESS", onFail with the server's message for any other status,
 * and onFail with Constant.CANNOT_CONNECT when the stream errors.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.account.mvp;

import ecom.balancika.com.ecommerce.api.UserApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.OrderStatusResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.UserInfoResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches a user's info with ship addresses, and the user's order count per status.
 */
public class UserInteractorImp implements UserContract.UserInteractor {

    /**
     * One service proxy per interactor, made when the instance is created.
     */
    private UserApi api = ServiceGenerator.createService(UserApi.class);

    @Override
    public void getUser(String uuid, CallBack callBack) {
        // subscribeOn moves the request off the main thread; observeOn brings onNext and onError
        // back to it, so callbacks may touch views.
        api.getUserInfo(uuid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfoResponse>() {
            // The Disposable is not kept, so nothing here cancels a request once it has started.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserInfoResponse response) {
                // A case-sensitive match on "SUCCESS"; any other status, for example "FAIL", sends
                // the server's message to onFail.
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Network, HTTP and parse errors all become the same CANNOT_CONNECT text, and the
                // Throwable is dropped.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getOrderStatus(String uuid, CallBack callBack) {
        // Same flow as getUser, but it parses into OrderStatusResponse.
        api.getOrderStatus(uuid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderStatusResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderStatusResponse response) {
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
