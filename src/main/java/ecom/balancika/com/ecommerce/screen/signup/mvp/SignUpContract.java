package ecom.balancika.com.ecommerce.screen.signup.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.updateuser.entity.User;

/**
 * The contract for signing up: checking that the username and the phone are free, then creating
 * the account.
 */
public interface SignUpContract {

    interface SignUpView {
        <E> void checkUsernameResponse(E data);

        <E> void checkPhoneResponse(E data);

        void onShowDialog();

        void onHideDialog();

        <E> void onSignUpSuccess(E data);

        void onSignUpFail(String message);
    }

    interface SingUpPresenter {
        void checkUsername(String userName);

        void checkPhone(String tel);

        void signUp(User user);
    }

    interface SignUpInteractor {
        void checkUsername(String userName, CallBack callBack);

        void checkPhone(String tel, CallBack callBack);

        void signUp(User user, CallBack callBack);
    }
}
