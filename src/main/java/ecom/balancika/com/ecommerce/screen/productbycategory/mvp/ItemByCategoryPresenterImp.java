/*
 * Shows the view's loading state with onLoading and asks the interactor for the given page and
 * rowNum of the category. On the reply it hides loading before giving the view either the response
 * or the failure message.
 */
package ecom.balancika.com.ecommerce.screen.productbycategory.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

public class ItemByCategoryPresenterImp implements ItemByCategoryContract.ItemByCategoryPresenter {

    private ItemByCategoryContract.ItemByCategoryView view;
    private ItemByCategoryContract.ItemByCategoryInteractor interactor;

    public ItemByCategoryPresenterImp(ItemByCategoryContract.ItemByCategoryView view) {
        this.view = view;
        interactor = new ItemByCategoryInteractorImp();
    }

    @Override
    public void getCategory(int cateId, int page, int rowNum) {
        // Called before the request starts, so the view shows loading at once.
        view.onLoading();
        interactor.getCategory(cateId, page, rowNum, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.hideLoading();
                view.responseData(data);
            }

            @Override
            public void onFail(String message) {
                view.hideLoading();
                view.onFail(message);
            }
        });
    }
}
