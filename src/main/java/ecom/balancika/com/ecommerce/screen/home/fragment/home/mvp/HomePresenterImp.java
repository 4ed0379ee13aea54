/*
 * Presenter that passes home-screen requests to a HomeInteractorImp it creates itself, then hands
 * each result or error back to the view through anonymous CallBack objects. Only onSlideShow shows
 * the loading indicator. Only all-product or feature responses, or any failure, hide it. After a
 * successful slide show, the indicator therefore stays visible until one of the other two requests
 * answers or fails.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

public class HomePresenterImp implements HomeContract.HomePresenter {

    private HomeContract.HomeView view;
    private HomeContract.HomeInteractor interactor;

    public HomePresenterImp(HomeContract.HomeView view) {
        this.view = view;
        this.interactor = new HomeInteractorImp();
    }

    @Override
    public void onSlideShow(String type) {
        view.onLoading();
        interactor.onSlideShow(type, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                // Loading is not hidden here; a later all-product or feature callback, or a
                // failure, hides it.
                view.onSlideShowResponse(data);
            }

            @Override
            public void onFail(String error) {
                view.onFail(error);
                view.onHideLoading();
            }
        });
    }

    @Override
    public void onGetAllProduct(final int page, int row) {
        interactor.onGetAllProduct(page, row, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.onGetAllProduct(data);
                view.onHideLoading();
            }

            @Override
            public void onFail(String error) {
                view.onFail(error);
                view.onHideLoading();
            }
        });
    }

    @Override
    public void onGetFeature() {
        interactor.onGetFeature(new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.onGetFeature(data);
                view.onHideLoading();
            }

            @Override
            public void onFail(String error) {
                view.onFail(error);
                view.onHideLoading();
            }
        });
    }
}
