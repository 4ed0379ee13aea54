/*
 * Requests one page of products for a category from the category service and passes the category
 * id, page number and row count on unchanged. It reports through the CallBack: the whole
 * CategoryResponse when the status is SUCCESS, the server's message otherwise, and a fixed
 * connection text on any error.
 */
package ecom.balancika.com.ecommerce.screen.productbycategory.mvp;

import ecom.balancika.com.ecommerce.api.CategoryApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.productbycategory.entity.category.CategoryResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ItemByCategoryInteractorImp implements ItemByCategoryContract.ItemByCategoryInteractor {

    private CategoryApi api = ServiceGenerator.createService(CategoryApi.class);

    @Override
    public void getCategory(int cateId, int page, int rowNum, final CallBack callBack) {
        // Network work runs on the IO scheduler and results arrive on the main thread, where the
        // presenter updates the view.
        api.getItemByCategory(cateId, page, rowNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CategoryResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CategoryResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // The error's details are discarded.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
