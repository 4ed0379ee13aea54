/*
 * UpdateUserPresenterImpl wraps each request in showLoading and hideLoading and reports either
 * failure through onFailed. As a result, a save and an upload reach the view through the same
 * failure path.
 */
package ecom.balancika.com.ecommerce.screen.updateuser.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.updateuser.entity.User;

import okhttp3.MultipartBody;

/**
 * The contract for editing the account: saving the user and uploading the photo.
 */
public interface UpdateUserContract {

    /**
     * showLoading and hideLoading come in pairs, one pair per request, and hideLoading is always
     * called before the result method.
     */
    interface UpdateUserView {
        void showLoading();

        void hideLoading();

        <E> void updateUserSuccess(E result);

        /**
         * Receives either the server's message or Constant.CANNOT_CONNECT.
         */
        void onFailed(String message);

        <E> void uploadImage(E response);
    }

    interface UpdateUserPresenter {
        void updateUser(User user);

        /**
         * userId travels beside the file part, and both reach the upload endpoint unchanged.
         */
        void uploadImage(MultipartBody.Part file, String userId);
    }

    interface UpdateUserInteractor {
        void updateUser(User user, CallBack callBack);

        void uploadImage(MultipartBody.Part file, String userId, CallBack callBack);
    }
}
