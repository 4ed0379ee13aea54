/*
 * Forwards getSetting to a MainInteractorImp it creates itself and relays the outcome to the view
 * unchanged: responseData becomes onSettingResponse, and onFail passes its message through. This
 * call shows no loading indicator.
 */
package ecom.balancika.com.ecommerce.screen.home.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

public class MainPresenterImp implements MainContract.MainPresenter {

    private MainContract.MainView view;
    private MainContract.MainInteractor interactor;

    public MainPresenterImp(MainContract.MainView view) {
        this.view = view;
        interactor = new MainInteractorImp();
    }

    @Override
    public void getSetting() {
        interactor.getSetting(new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.onSettingResponse(data);
            }

            @Override
            public void onFail(String message) {
                view.onFail(message);
            }
        });
    }
}
