/*
 * Fetches the shop's details on an IO thread and hands the answer to the given CallBack on the
 * Android main thread. The server's status decides the branch: exactly "SUCCESS" passes the whole
 * ShopResponse to responseData, and any other status passes the server's message to onFail. An
 * error from the stream passes Constant.CANNOT_CONNECT to onFail instead.
 */
package ecom.balancika.com.ecommerce.screen.shopdetail.mvp;

import ecom.balancika.com.ecommerce.api.ShopApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.shopdetail.entity.ShopResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopDetailInteractorImp implements ShopDetailContract.ShopDetailInteractor {

    /**
     * The API proxy is created when the interactor is constructed and is reused for every call it
     * makes.
     */
    private ShopApi api = ServiceGenerator.createService(ShopApi.class);

    @Override
    public void getShop(final CallBack callBack) {
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it, so the callback can update views directly.
        api.getShop().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShopResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ShopResponse response) {
                // The compare is exact and case-sensitive, so a status of "success" goes to
                // onFail.
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // The throwable is dropped, so every failed request, whatever its cause, shows the
                // same fixed message.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
