/*
 * Runs the login screen: ButterKnife binds the fields, a Saripaar Validator checks for non-empty
 * input, and valid input goes to LoginPresenterImpl. The presenter reports back through the
 * LoginView callbacks. onResponse decides whether the sign-up link is shown, loginSuccess stores
 * the user through UserManager and opens MainActivity, and loginFail shows the message.
 * showLoading and hideLoading share the hud field and must be called in that order.
 */
package ecom.balancika.com.ecommerce.screen.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.AllowRegister;
import ecom.balancika.com.ecommerce.screen.login.entity.LoginResponse;
import ecom.balancika.com.ecommerce.screen.login.mvp.LoginContract;
import ecom.balancika.com.ecommerce.screen.login.mvp.LoginPresenterImpl;
import ecom.balancika.com.ecommerce.screen.signup.SignUpActivity;
import ecom.balancika.com.ecommerce.utils.SaveUser;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.util.List;

public class LoginActivity extends AppCompatActivity implements LoginContract.LoginView, Validator.ValidationListener {


    /**
     * The NotEmpty rules are what the Validator checks. The fields are not private because the
     * binder assigns them directly.
     */
    @NotEmpty
    @BindView(R.id.txt_username)
    TextView username;
    @NotEmpty
    @BindView(R.id.txt_password)
    TextView password;
    @BindView(R.id.txt_sign_up)
    TextView signUp;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    private LoginPresenterImpl presenter;
    private Validator validator;
    private UserManager userManager;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before anything touches the view fields, including the sign-up link
        // that onResponse may change after checkAllowRegister.
        ButterKnife.bind(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        presenter = new LoginPresenterImpl(this);
        presenter.checkAllowRegister();
        userManager = UserManager.getInstance(getApplication().getSharedPreferences("USER", MODE_PRIVATE));
        presenter = new LoginPresenterImpl(this);

        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                   // Pressing Done on the keyboard runs the same validation as the login button.
                   // Returning false leaves the action unconsumed, so default handling still runs.
                   validator.validate();
                }
                return false;
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void validate(){
        validator.validate();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back starts MainActivity with NEW_TASK and CLEAR_TASK, which removes the existing task's
        // activities so the user lands on a fresh main screen. super still handles the key
        // afterwards.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick(R.id.txt_sign_up)
    public void goToSignUp(View v) {
        startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
    }

    public void goToMain(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Override
    public void showLoading() {
        // The HUD is kept in hud so hideLoading can dismiss it; hideLoading relies on this having
        // run first.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    @Override
    public void hideLoading() {
        hud.dismiss();
    }

    @Override
    public <E> void loginSuccess(E data) {
        // The username and password that get saved are the typed text; every other value comes
        // from the response's data object. Clearing the task afterwards means pressing back in
        // MainActivity does not return to this screen.
        LoginResponse loginResponse = (LoginResponse) data;
        SaveUser saveUser = new SaveUser(username.getText().toString(),password.getText().toString(),
                loginResponse.getData().getId(),loginResponse.getData().getCustId(),loginResponse.getData().getEmail(),
                loginResponse.getData().getTel(),loginResponse.getData().getCustAddress(),loginResponse.getData().getPriceCode(),
                "","");
        userManager.saveUser(saveUser);
        Intent intent = new Intent(new Intent(LoginActivity.this, MainActivity.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void loginFail(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public <E> void onResponse(E data) {
        // The sign-up link is shown only when the AllowRegister flag is true and hidden otherwise.
        AllowRegister response= (AllowRegister) data;
        if(response.isData()){
            signUp.setVisibility(View.VISIBLE);
        }else {
            signUp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only after both NotEmpty checks pass, so neither string is empty here.
        presenter.login(username.getText().toString(),password.getText().toString());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getApplication());
            // Display error messages
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setError(message);
            } else {
                Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
