/*
 * Turns each detail-screen service call into exactly one CallBack outcome. Every request runs on
 * the io scheduler and reports on the main thread. An answer whose status is "SUCCESS" goes to
 * responseData, and any other status sends the server's message to onFail. A transport or parsing
 * error sends the fixed CANNOT_CONNECT text instead. The three calls that answer only a status
 * share send, and the detail call repeats the same steps because it answers a different type.
 */
package ecom.balancika.com.ecommerce.screen.detailitem.mvp;

import ecom.balancika.com.ecommerce.api.DetailApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.AddCart;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.ProductDetailResponse;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.StatusResponse;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.WistList;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DetailItemInteractorImp implements DetailItemContract.DetailItemInteractor {

    /**
     * Built once per interactor and reused for all four calls; the presenter makes one interactor,
     * so one service per screen.
     */
    private DetailApi api = ServiceGenerator.createService(DetailApi.class);

    @Override
    public void getDetailItem(String itemId, String userId, CallBack callBack) {
        // subscribeOn runs the HTTP call off the main thread, and observeOn moves the callbacks
        // back so the presenter can touch views directly.
        api.getDetailItem(itemId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProductDetailResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ProductDetailResponse response) {
                // Only an exact, case-sensitive "SUCCESS" counts as success; any other status,
                // however close, reaches onFail with the server's message.
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Any throwable, whether from the network or from turning the body into
                // ProductDetailResponse, becomes the same CANNOT_CONNECT text, and its details are
                // not passed on.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void addCart(AddCart addCart, CallBack callBack) {
        // The adding and removing calls differ only in the request, so they pass their Observable
        // to send, which subscribes to it.
        send(api.addCart(addCart), callBack);
    }

    @Override
    public void addWishList(WistList wistList, CallBack callBack) {
        send(api.addWishList(wistList), callBack);
    }

    @Override
    public void deleteWishList(String itemId, String userId, CallBack callBack) {
        send(api.deleteWishList(itemId, userId), callBack);
    }

    /** Runs a call that answers only a status, passing the answer or the server's message on. */
    private void send(Observable<StatusResponse> call, CallBack callBack) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StatusResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StatusResponse response) {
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
