/*
 * Posts an AddShipAddress to the user service and reduces the reply to one CallBack call. The
 * AddShipAddressResponse goes to responseData when its status equals SUCCESS, and its message goes
 * to onFail otherwise. If the call errors, onFail gets the fixed connection text.
 */
package ecom.balancika.com.ecommerce.screen.pin_map.mvp;

import ecom.balancika.com.ecommerce.api.UserApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.pin_map.entity.AddShipAddress;
import ecom.balancika.com.ecommerce.screen.pin_map.entity.AddShipAddressResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends new ship addresses to the server.
 */
public class AddShipAddressInteractorImp implements AddShipAddressContract.AddShipAddressInteractor {

    private UserApi api = ServiceGenerator.createService(UserApi.class);

    @Override
    public void addShipAddress(AddShipAddress shipAddress, CallBack callBack) {
        // Subscribed on the IO scheduler and observed on the main thread, so the presenter's
        // callbacks can update views directly.
        api.addShipAddress(shipAddress).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AddShipAddressResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AddShipAddressResponse response) {
                // The match is exact and case-sensitive, so a status of "success" is reported as a
                // failure.
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped, so timeouts, HTTP errors and parse failures all show
                // the same text.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
