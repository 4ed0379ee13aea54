/*
 * Relays the account save and the photo upload to an UpdateUserInteractorImpl and the outcomes
 * back to the view. Each request shows loading first and hides it in both branches before
 * reporting. If both requests are in flight at once, the first answer calls hideLoading while the
 * other request is still running.
 */
package ecom.balancika.com.ecommerce.screen.updateuser.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.updateuser.entity.User;

import okhttp3.MultipartBody;

public class UpdateUserPresenterImpl implements UpdateUserContract.UpdateUserPresenter {

    private UpdateUserContract.UpdateUserView view;
    private UpdateUserContract.UpdateUserInteractor interactor;

    public UpdateUserPresenterImpl(UpdateUserContract.UpdateUserView view) {
        this.view = view;
        interactor = new UpdateUserInteractorImpl();
    }

    @Override
    public void updateUser(User user) {
        // Loading is shown before the request so that it covers the whole call.
        view.showLoading();
        interactor.updateUser(user, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.hideLoading();
                // hideLoading runs before the result is reported, so the view is out of the
                // loading state when it handles the saved account.
                view.updateUserSuccess(data);
            }

            @Override
            public void onFail(String message) {
                view.hideLoading();
                view.onFailed(message);
            }
        });
    }

    @Override
    public void uploadImage(MultipartBody.Part file, String userId) {
        // The same bracketing as updateUser, one showLoading per upload.
        view.showLoading();
        interactor.uploadImage(file, userId, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.hideLoading();
                // The view method shares the name uploadImage, but here it is the success
                // callback. It receives the UploadImageResponse.
                view.uploadImage(data);
            }

            @Override
            public void onFail(String message) {
                view.hideLoading();
                view.onFailed(message);
            }
        });
    }
}
