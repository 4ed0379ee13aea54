package ecom.balancika.com.ecommerce.screen.home.fragment.home.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * The home screen's contract: the view shows the slide show, the feature rows and the pages of
 * all products, the presenter drives the loads, and the interactor calls the service.
 */
public interface HomeContract {

    interface HomeView {
        void onLoading();

        void onHideLoading();

        <E> void onSlideShowResponse(E data);

        void onFail(String t);

        <E> void onGetAllProduct(E data);

        <E> void onGetFeature(E data);
    }

    interface HomePresenter {
        void onSlideShow(String type);

        void onGetAllProduct(int page, int row);

        void onGetFeature();
    }

    interface HomeInteractor {
        void onSlideShow(String type, CallBack callBack);

        void onGetAllProduct(int page, int row, CallBack callBack);

        void onGetFeature(CallBack callBack);
    }
}
