package ecom.balancika.com.ecommerce.screen.home.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;

/**
 * The main screen's contract: at start it loads the shop's settings.
 */
public interface MainContract {

    interface MainView {
        <E> void onSettingResponse(E data);

        void onFail(String message);
    }

    interface MainPresenter {
        void getSetting();
    }

    interface MainInteractor {
        void getSetting(CallBack callBack);
    }
}
