/*
 * Runs the add-address request between the view's onShowLoading and onHideLoading. On success the
 * view gets the server response, and on failure the message. The hide call comes first on both
 * paths, so the indicator closes before the result is handled.
 */
package ecom.balancika.com.ecommerce.screen.pin_map.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.pin_map.entity.AddShipAddress;

public class AddShipAddressPresenterImp implements AddShipAddressContract.AddShipAddressPresenter {

    private AddShipAddressContract.AddShipAddressView view;
    private AddShipAddressContract.AddShipAddressInteractor interactor;

    public AddShipAddressPresenterImp(AddShipAddressContract.AddShipAddressView view) {
        this.view = view;
        // Each presenter creates its own interactor, and with it its own user-service instance.
        interactor = new AddShipAddressInteractorImp();
    }

    @Override
    public void addShipAddress(AddShipAddress shipAddress) {
        view.onShowLoading();
        interactor.addShipAddress(shipAddress, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.onHideLoading();
                view.addShipAddressSuccess(data);
            }

            @Override
            public void onFail(String message) {
                view.onHideLoading();
                view.addShipAddressFail(message);
            }
        });
    }
}
