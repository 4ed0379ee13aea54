/*
 * Turns the sign-up screen's three actions into interactor calls and maps each callback onto the
 * view. Only signUp wraps its request in the loading dialog. It shows the dialog before calling
 * the interactor and hides it in both branches before reporting, so the dialog is closed by the
 * time success or failure reaches the view.
 */
package ecom.balancika.com.ecommerce.screen.signup.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.updateuser.entity.User;

/**
 * The checks run without the loading dialog (both may run at once); a failed check is reported as
 * a failed sign-up.
 */
public class SignUpPresenterImp implements SignUpContract.SingUpPresenter {

    private SignUpContract.SignUpView view;
    private SignUpContract.SignUpInteractor interactor;

    public SignUpPresenterImp(SignUpContract.SignUpView view) {
        this.view = view;
        // The interactor is created here, so a presenter can be used as soon as it is constructed.
        interactor = new SignUpInteractorImp();
    }

    @Override
    public void checkUsername(String userName) {
        interactor.checkUsername(userName, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                // The raw CheckUserNameResponse is passed on, so the view must cast it to read
                // isData().
                view.checkUsernameResponse(data);
            }

            @Override
            public void onFail(String message) {
                // The message is either the server's text or Constant.CANNOT_CONNECT. The view
                // cannot tell which call it came from.
                view.onSignUpFail(message);
            }
        });
    }

    @Override
    public void checkPhone(String tel) {
        interactor.checkPhone(tel, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                // The view receives the CheckPhoneNumberResponse unopened, the same way as the
                // username check.
                view.checkPhoneResponse(data);
            }

            @Override
            public void onFail(String message) {
                view.onSignUpFail(message);
            }
        });
    }

    @Override
    public void signUp(User user) {
        // The dialog is shown before the request so that it covers the whole call, since the
        // answer arrives later on the main thread.
        view.onShowDialog();
        interactor.signUp(user, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                // The dialog is hidden before success is reported, so that the view's handling,
                // such as leaving the screen, does not race the dialog.
                view.onHideDialog();
                view.onSignUpSuccess(data);
            }

            @Override
            public void onFail(String message) {
                view.onHideDialog();
                view.onSignUpFail(message);
            }
        });
    }
}
