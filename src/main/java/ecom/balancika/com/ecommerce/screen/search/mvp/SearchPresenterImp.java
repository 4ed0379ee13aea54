/*
 * Passes the search straight to the interactor and forwards the result or the failure message to
 * the view. Unlike the other presenters here it makes no loading calls, as the search view
 * declares none.
 */
package ecom.balancika.com.ecommerce.screen.search.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

public class SearchPresenterImp implements SearchContract.SearchPresenter {

    private SearchContract.SearchView view;
    private SearchContract.SearchInteractor interactor;

    public SearchPresenterImp(SearchContract.SearchView view) {
        this.view = view;
        interactor = new SearchInteractorImp();
    }

    @Override
    public void search(String name, int page, int row) {
        interactor.search(name, page, row, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.onSearchResponse(data);
            }

            @Override
            public void onFail(String message) {
                view.onFail(message);
            }
        });
    }
}
