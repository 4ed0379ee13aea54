package ecom.balancika.com.ecommerce.screen.search.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * The search contract: the view shows the products whose name holds the word.
 */
public interface SearchContract {

    interface SearchView {
        <E> void onSearchResponse(E data);

        void onFail(String message);
    }

    interface SearchPresenter {
        void search(String name, int page, int row);
    }

    interface SearchInteractor {
        void search(String name, int page, int row, CallBack callBack);
    }
}
