/*
 * Runs the account save and the photo upload against the user API. Each runs on an IO thread, and
 * its answer is observed on the main thread. The save's answer is parsed as SignUpResponse, the
 * same shape a sign-up returns, so on success it carries the account as the server returned it.
 * The upload's answer has only a status and a message. Both split the same way: "SUCCESS" goes to
 * responseData, another status sends the server's message to onFail, and a stream error sends
 * Constant.CANNOT_CONNECT to onFail.
 */
package ecom.balancika.com.ecommerce.screen.updateuser.mvp;

import ecom.balancika.com.ecommerce.api.UserApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.signup.entity.SignUpResponse;
import ecom.balancika.com.ecommerce.screen.updateuser.entity.UploadImageResponse;
import ecom.balancika.com.ecommerce.screen.updateuser.entity.User;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/**
 * Sends the edited account, and uploads the user's photo as a multipart part.
 */
public class UpdateUserInteractorImpl implements UpdateUserContract.UpdateUserInteractor {

    /**
     * One proxy per interactor, shared by the save and the upload.
     */
    private UserApi api = ServiceGenerator.createService(UserApi.class);

    @Override
    public void updateUser(User user, CallBack callBack) {
        // The User goes out as the request body. Fields left null in it are not set by this call.
        api.updateUser(user).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SignUpResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SignUpResponse response) {
                // The full SignUpResponse is passed on, so the receiver reads the saved account
                // from getData().
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Any error, whether a failed connection or a failed parse, becomes the same fixed
                // message.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void uploadImage(MultipartBody.Part file, String userId, CallBack callBack) {
        // The part and the userId are passed through untouched. Building the part, its name and
        // its media type is the caller's job.
        api.uploadImage(file, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UploadImageResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UploadImageResponse response) {
                // On success the receiver gets an UploadImageResponse, whose message is the only
                // extra it carries.
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
