/*
 * Sends cart fetches and deletes to CartApi. Both endpoints answer with CartResponse, so the
 * private send helper subscribes to either call and turns its outcome into exactly one CallBack
 * call.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.cart.mvp;

import ecom.balancika.com.ecommerce.api.CartApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity.CartResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity.DeleteCart;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CartInteractorImp implements CartContract.CartInteractor {

    /**
     * One service proxy per interactor, made when the instance is created.
     */
    private CartApi api = ServiceGenerator.createService(CartApi.class);

    @Override
    public void getCart(int page, int row, String userId, CallBack callBack) {
        // The page and row values are passed on unchecked; any range rules belong to the service.
        send(api.getCart(page, row, userId), callBack);
    }

    @Override
    public void deleteCart(DeleteCart deleteCart, CallBack callBack) {
        send(api.deleteCart(deleteCart), callBack);
    }

    /**
     * Runs the call on the io pool and delivers on the main thread. A "SUCCESS" status passes the
     * whole response to responseData, any other status sends its message to onFail, and any stream
     * error sends CANNOT_CONNECT.
     */
    private void send(Observable<CartResponse> call, final CallBack callBack) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CartResponse>() {
            // The Disposable is not kept, so a started call runs to its end.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CartResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped; every failure of the stream reads the same to the
                // user.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
