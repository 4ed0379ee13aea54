/*
 * Runs the home screen's three service calls (the slide show, one page of all products and the
 * feature rows) and turns each answer into one CallBack outcome. Each request is subscribed on the
 * io scheduler and observed on the Android main thread, so the callback runs on the UI thread. A
 * body whose status equals SUCCESS goes to responseData as a whole. Any other status sends the
 * body's message to onFail, and a stream error sends Constant.CANNOT_CONNECT instead.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home.mvp;

import ecom.balancika.com.ecommerce.api.HomeApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.AllProductResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.FeatureResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.SlideShowResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeInteractorImp implements HomeContract.HomeInteractor {

    /**
     * ServiceGenerator builds one HomeApi proxy when the interactor is created, and all three
     * methods share it.
     */
    private HomeApi api = ServiceGenerator.createService(HomeApi.class);

    @Override
    public void onSlideShow(String type, final CallBack callBack) {
        // The type is passed to the endpoint unchanged. The method returns before the answer
        // arrives, so the caller learns the outcome only through the callback.
        api.getSlideShow(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SlideShowResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SlideShowResponse response) {
                // The comparison is exact and case-sensitive, so "Success" or "SUCCESS " takes the
                // onFail branch with the body's message.
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Any Throwable reaching the stream, from the network or from parsing, is reported
                // as the same fixed text, and the cause does not reach the callback.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onGetAllProduct(int page, int row, final CallBack callBack) {
        // page and row go straight to the endpoint. The resulting AllProductResponse carries
        // totalPages, which a caller can compare with page to know when the last page has been
        // loaded.
        api.getAllProduct(page, row).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AllProductResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AllProductResponse response) {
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

    @Override
    public void onGetFeature(final CallBack callBack) {
        // Takes no arguments; the answer's data is a list with one FeatureData per row.
        api.getFeature().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FeatureResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FeatureResponse response) {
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
