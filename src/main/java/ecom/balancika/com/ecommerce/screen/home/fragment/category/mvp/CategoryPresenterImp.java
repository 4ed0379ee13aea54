/*
 * Surrounds each category request with onLoading and onHideLoading, calling onHideLoading before
 * onResponse or onFail so the spinner goes away before the result or the error shows.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.category.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * Asks for a page of categories, top ones under parent 0, and hands the result to the view.
 */
public class CategoryPresenterImp implements CategoryContract.CategoryPresenter {

    private CategoryContract.CategoryView view;
    private CategoryContract.CategoryInteractor interactor;

    public CategoryPresenterImp(CategoryContract.CategoryView view) {
        this.view = view;
        interactor = new CategoryInteractorImp();
    }

    @Override
    public void getMainCategory(int page, int rowNum) {
        // For example, getMainCategory(1, 20) becomes getSubCategory(0, 1, 20), so top and child
        // pages share one path.
        getSubCategory(0, page, rowNum);
    }

    @Override
    public void getSubCategory(int cateId, int page, int rowNum) {
        view.onLoading();
        interactor.getCategory(cateId, page, rowNum, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.onHideLoading();
                // The whole CategoryLv1Response reaches the view unchanged, so the view does the
                // cast.
                view.onResponse(data);
            }

            @Override
            public void onFail(String message) {
                view.onHideLoading();
                view.onFail(message);
            }
        });
    }
}
