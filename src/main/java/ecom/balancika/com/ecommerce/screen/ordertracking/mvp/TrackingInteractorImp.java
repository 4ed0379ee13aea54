/*
 * Fetches an order's tracking from the order service and turns the reply into one CallBack call.
 * It passes the whole response to responseData when the status is SUCCESS and the server's message
 * to onFail otherwise. When the request itself fails, onFail gets a fixed text.
 */
package ecom.balancika.com.ecommerce.screen.ordertracking.mvp;

import ecom.balancika.com.ecommerce.api.OrderApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;

import ecom.balancika.com.ecommerce.screen.ordertracking.entity.TrackingResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TrackingInteractorImp implements TrackingContract.TrackingInteractor {

    private OrderApi api = ServiceGenerator.createService(OrderApi.class);

    @Override
    public void getTracking(String orderId, final CallBack callBack) {
        // The request runs on an IO thread and its result is delivered on the Android main thread,
        // so the callback may touch views.
        api.getTracking(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TrackingResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TrackingResponse response) {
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
