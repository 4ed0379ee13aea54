/*
 * Fetches the shop settings through ShopApi and hands the parsed SettingResponse to a CallBack.
 * The request runs on the io scheduler, and its result is delivered on the Android main thread.
 * Only a status of exactly SUCCESS reaches responseData. Other statuses pass the server's message
 * to onFail, and any stream error passes Constant.CANNOT_CONNECT.
 */
package ecom.balancika.com.ecommerce.screen.home.mvp;

import ecom.balancika.com.ecommerce.api.ShopApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.home.entity.SettingResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainInteractorImp implements MainContract.MainInteractor {

    /**
     * Built with the interactor, so each MainPresenterImp gets its own ShopApi proxy through the
     * MainInteractorImp it creates.
     */
    private ShopApi api = ServiceGenerator.createService(ShopApi.class);

    @Override
    public void getSetting(final CallBack callBack) {
        api.getSetting().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SettingResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SettingResponse response) {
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
