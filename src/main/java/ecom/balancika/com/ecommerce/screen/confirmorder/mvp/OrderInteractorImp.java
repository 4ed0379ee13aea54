/*
 * Sends an order to the server through the OrderApi service and turns the reply into a CallBack
 * result. The request runs on an io thread and its results are delivered on the Android main
 * thread, so callers may update views directly from the callback.
 */
package ecom.balancika.com.ecommerce.screen.confirmorder.mvp;

import ecom.balancika.com.ecommerce.api.OrderApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.Order;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.OrderResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderInteractorImp implements OrderContract.OrderInteractor {

    private OrderApi api = ServiceGenerator.createService(OrderApi.class);


    @Override
    public void addOrder(String token, Order order, CallBack callBac) {
        api.addOrder(token, order).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderResponse orderResponse) {
                // Only a status exactly equal to "SUCCESS" counts as success; any other status
                // passes the server's own message to onFail.
                if (orderResponse.getStatus().equals("SUCCESS")) {
                    callBac.responseData(orderResponse);
                } else callBac.onFail(orderResponse.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Every error reaching this observer is reported as the fixed
                // Constant.CANNOT_CONNECT text, not the exception's message.
                callBac.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
