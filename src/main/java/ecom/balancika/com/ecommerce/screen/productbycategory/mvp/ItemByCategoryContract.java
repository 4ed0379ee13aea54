package ecom.balancika.com.ecommerce.screen.productbycategory.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * The products-by-category contract: the view shows a page of a category's products, the
 * presenter asks for it, and the interactor calls the service.
 */
public interface ItemByCategoryContract {

    interface ItemByCategoryView {
        void onLoading();

        void hideLoading();

        <E> void responseData(E data);

        void onFail(String message);
    }

    interface ItemByCategoryPresenter {
        void getCategory(int cateId, int page, int rowNum);
    }

    interface ItemByCategoryInteractor {
        void getCategory(int cateId, int page, int rowNum, CallBack callBack);
    }
}
