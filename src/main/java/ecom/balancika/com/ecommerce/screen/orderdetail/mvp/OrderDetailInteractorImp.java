/*
 * Fetches one order by id through OrderApi and reports it to a CallBack. The request runs on the
 * io scheduler, and the answer is delivered on the Android main thread. There, a status of exactly
 * SUCCESS passes the OrderDetailResponse to responseData, and any other status passes its message
 * to onFail.
 */
package ecom.balancika.com.ecommerce.screen.orderdetail.mvp;

import ecom.balancika.com.ecommerce.api.OrderApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;

import ecom.balancika.com.ecommerce.screen.orderdetail.entity.OrderDetailResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailInteractorImp implements OrderDetailContract.OrderDetailInteractor {

    /**
     * ServiceGenerator builds one OrderApi proxy when the interactor is created.
     */
    private OrderApi api = ServiceGenerator.createService(OrderApi.class);

    @Override
    public void getOrderDetail(String orderId, final CallBack callBack) {
        // orderId goes to the endpoint as given, including a null from a missing intent extra.
        api.getOrderDetail(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderDetailResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderDetailResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Network and parse failures alike become Constant.CANNOT_CONNECT, so the
                // exception itself does not reach the view.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
