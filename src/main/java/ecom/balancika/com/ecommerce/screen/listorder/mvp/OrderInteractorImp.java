/*
 * Sends the order-list request and the order status change through one shared helper, so both
 * answers are handled the same way. Both endpoints return a ListOrderResponse. send subscribes on
 * the io scheduler, observes on the main thread and maps the outcome onto the CallBack.
 */
package ecom.balancika.com.ecommerce.screen.listorder.mvp;

import ecom.balancika.com.ecommerce.api.OrderApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.listorder.entity.ListOrderResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderInteractorImp implements OrderContract.OrderInteractor {

    /**
     * ServiceGenerator builds one OrderApi proxy per interactor, and both requests share it.
     */
    private OrderApi api = ServiceGenerator.createService(OrderApi.class);

    @Override
    public void getOrder(int page, int row, int status, String userId, CallBack callBack) {
        send(api.getOrder(page, row, status, userId), callBack);
    }

    @Override
    public void cancelOrder(String orderId, int status, CallBack callBack) {
        // The status change reuses the ListOrderResponse shape, so the cancel answer is checked
        // exactly like a page of orders.
        send(api.cancelOrder(orderId, status), callBack);
    }

    /**
     * A status of exactly SUCCESS passes the whole response to responseData. Any other status
     * passes the server's message to onFail, and a stream error passes Constant.CANNOT_CONNECT.
     * The request starts only when subscribe is called here.
     */
    private void send(Observable<ListOrderResponse> call, final CallBack callBack) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ListOrderResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ListOrderResponse response) {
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
