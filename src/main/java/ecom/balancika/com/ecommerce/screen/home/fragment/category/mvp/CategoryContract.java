package ecom.balancika.com.ecommerce.screen.home.fragment.category.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * The categories' contract: the view shows a page of categories, the presenter asks for the top
 * categories or the children of one, and the interactor calls the service.
 */
public interface CategoryContract {

    interface CategoryView {
        void onLoading();

        void onHideLoading();

        <E> void onResponse(E data);

        void onFail(String message);
    }

    interface CategoryPresenter {
        void getMainCategory(int page, int rowNum);

        void getSubCategory(int cateId, int page, int rowNum);
    }

    interface CategoryInteractor {
        void getCategory(int parentId, int page, int rowNum, CallBack callBack);
    }
}
