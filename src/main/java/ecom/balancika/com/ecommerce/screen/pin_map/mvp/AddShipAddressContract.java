/*
 * Links the parts of the add-address screen. The presenter takes an AddShipAddress, and the
 * interactor sends it and answers through a CallBack. The view gets the loading toggles plus
 * either the result or a failure message.
 */
package ecom.balancika.com.ecommerce.screen.pin_map.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.pin_map.entity.AddShipAddress;

/**
 * The contract for saving ship addresses on the server.
 */
public interface AddShipAddressContract {

    interface AddShipAddressView {
        void onShowLoading();

        void onHideLoading();

        <E> void addShipAddressSuccess(E result);

        void addShipAddressFail(String message);
    }

    interface AddShipAddressPresenter {
        void addShipAddress(AddShipAddress shipAddress);
    }

    interface AddShipAddressInteractor {
        void addShipAddress(AddShipAddress shipAddress, CallBack callBack);
    }
}
