/*
 * Runs a two-step sign-up form whose fields carry Saripaar rules. Tapping Next validates them; on
 * success the presenter is asked whether the username is taken, and whether the phone is taken
 * once a map location has been pinned. A free username at step 1 advances to step 2 and shows the
 * second layout. A free phone builds a User and submits it. Sign-up success stores the user
 * through UserManager and opens MainActivity in a fresh task. Meanwhile Tovuti toggles an offline
 * banner, and the pin-map button round-trips through PinMapActivity to fill the address and
 * coordinates.
 */
package ecom.balancika.com.ecommerce.screen.signup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidstudy.networkmanager.Monitor;
import com.androidstudy.networkmanager.Tovuti;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.ShipAddressItem;
import ecom.balancika.com.ecommerce.screen.pin_map.PinMapActivity;
import ecom.balancika.com.ecommerce.screen.signup.entity.CheckPhoneNumberResponse;
import ecom.balancika.com.ecommerce.screen.signup.entity.CheckUserNameResponse;
import ecom.balancika.com.ecommerce.screen.signup.entity.SignUpData;
import ecom.balancika.com.ecommerce.screen.signup.entity.SignUpResponse;
import ecom.balancika.com.ecommerce.screen.signup.mvp.SignUpContract;
import ecom.balancika.com.ecommerce.screen.signup.mvp.SignUpPresenterImp;
import ecom.balancika.com.ecommerce.screen.updateuser.entity.User;
import ecom.balancika.com.ecommerce.utils.SaveUser;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class SignUpActivity extends AppCompatActivity implements SignUpContract.SignUpView,
        Validator.ValidationListener {

    @BindView(R.id.progress_sign_up)
    ProgressBar progressBar;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.sign_up_first)
    ConstraintLayout first;
    @BindView(R.id.sign_up_second)
    ConstraintLayout second;
    @BindView(R.id.txt_process)
    TextView process;

    @NotEmpty
    @BindView(R.id.edt_first_name)
    EditText edtFirstName;
    @NotEmpty
    @BindView(R.id.edt_last_name)
    EditText edtLastName;
    /**
     * Username must be non-empty, at least 4 characters and only letters, digits or underscore.
     * The pattern uses * so an empty value passes it and is rejected by NotEmpty instead.
     */
    @Length(min = 4, message = "Username must contain at least 4 characters!")
    @NotEmpty
    @Pattern(regex = "[a-zA-Z0-9_]*", message = "This character isn't allow!")
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @NotEmpty
    @Password(min = 6, message = "Password must contain at least 6 characters!")
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @ConfirmPassword
    @NotEmpty
    @BindView(R.id.edt_confrim_password)
    EditText edtConfirmPw;
    /**
     * The email field has no validation rules, so it may be submitted empty.
     */
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @Length(min = 9, message = "Tel must contain at least 9 characters!")
    @NotEmpty
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.txt_error_username)
    TextView txtErrorUsername;
    @BindView(R.id.error_phone)
    TextView errorPhone;
    @BindView(R.id.no_internet)
    LinearLayout noInternet;
    /**
     * This TextView is filled only from the pin-map result. NotEmpty keeps validation failing
     * until an address is set, and because it is not an EditText its error is shown as a Toast.
     */
    @NotEmpty
    @BindView(R.id.edt_address)
    TextView edtAddress;
    @BindView(R.id.add_require)
    TextView requireAdd;

    /**
     * Intent extra keys exchanged with PinMapActivity in both directions.
     */
    private static final String ADDRESS = "ADDRESS";
    private static final String LATITUDE = "LATITUDE";
    private static final String LONGTITUDE = "LONGTITUDE";
    private static final String FULL_ADD = "FULL_ADD";

    Validator validator;

    /**
     * Current form step: 1 shows the first layout, 2 the second. It also drives the progress bar
     * value.
     */
    int step = 1;
    private KProgressHUD hud;
    private SignUpContract.SingUpPresenter presenter;
    private UserManager userManager;
    private String userName;
    /**
     * An empty latitude means no location has been pinned yet; onValidationSucceeded uses this to
     * hold back the phone check.
     */
    private String shipLatitute = "";
    private String shipLongtitute = "";
    private Tovuti tovuti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        presenter = new SignUpPresenterImp(this);
        // User data is kept in the private "USER" preferences and written in onSignUpSuccess.
        userManager = UserManager.getInstance(getSharedPreferences("USER", Context.MODE_PRIVATE));
        next.setBackgroundColor(Color.parseColor("#000000"));

        edtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                userName = charSequence.toString();
                // Example: typing "ab-" fails the pattern with length 3, so an editor-action
                // listener is installed. Any editor action other than Next then removes the last
                // character, leaving "ab". Once the text is valid or empty, the listener is
                // removed.
                if (!userName.matches("[a-zA-Z0-9_]+") && userName.length() != 0) {
                    edtUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                            // The Next action returns false, so focus moves on normally without
                            // trimming.
                            if (i != EditorInfo.IME_ACTION_NEXT) {
                                Toast.makeText(SignUpActivity.this, "This character isn't allow!", Toast.LENGTH_SHORT).show();
                                // Only the final character is removed, on the assumption it is the
                                // offending one; the cursor is then moved to the end.
                                edtUsername.setText(userName.substring(0, userName.length() - 1));
                                edtUsername.setSelection(edtUsername.getText().length());
                                return true;
                            }

                            return false;
                        }
                    });
                } else {
                    edtUsername.setOnEditorActionListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Progress starts at 1 to match the initial step.
        progressBar.setProgress(1);
        next.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // The validator reports through the listener set in onCreate, calling either
                // onValidationSucceeded or onValidationFailed.
                validator.validate();
            }
        });

        // The connectivity monitor shows the no-internet banner while offline and hides it when
        // connected. It must be stopped in onDestroy.
        tovuti = Tovuti.from(this).monitor(new Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast) {
                if (isConnected) {
                    noInternet.setVisibility(View.GONE);
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        // The monitor is stopped before super.onDestroy so its callback stops touching this
        // activity's views.
        tovuti.stop();
        super.onDestroy();
    }

    @OnClick(R.id.ic_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_pin_map)
    public void pinAddress() {
        // The current coordinates and address are passed so the map can start from the previous
        // pin. Request code 1 is matched in onActivityResult.
        Intent intent = new Intent(this, PinMapActivity.class);
        intent.putExtra("BILL_ADD", 1);
        intent.putExtra(LATITUDE, shipLatitute);
        intent.putExtra(LONGTITUDE, shipLongtitute);
        intent.putExtra(FULL_ADD, edtAddress.getText().toString());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK updates the address. A cancelled pick leaves the earlier
        // address and coordinates unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                edtAddress.setText(data.getStringExtra(ADDRESS));
                shipLatitute = data.getStringExtra(LATITUDE);
                shipLongtitute = data.getStringExtra(LONGTITUDE);
                Log.e("ooooooooooooooopp2", data.getStringExtra(ADDRESS) + " " + shipLatitute + " " + shipLongtitute);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onValidationSucceeded() {
        // userName is set by the text watcher, and the username check runs only when it holds
        // text.
        if (!userName.equals("")) {
            presenter.checkUsername(edtUsername.getText().toString());
        }
        if (!edtPhone.getText().toString().equals("")) {
            // The phone check needs a pinned location; without one, only the address-required
            // label is shown. Both checks can be requested on the same click, and their responses
            // arrive independently.
            if (!shipLatitute.equals("")) {
                presenter.checkPhone(edtPhone.getText().toString());
            } else {
                requireAdd.setVisibility(View.VISIBLE);
            }
            Log.e("kkkkkkkk", edtAddress.getText().toString());
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each rule failure is shown inline on an EditText; other views, such as the address
        // TextView, get a Toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public <E> void checkUsernameResponse(E data) {
        // A true data flag shows the username error and keeps the current step.
        if (((CheckUserNameResponse) data).isData()) {
            txtErrorUsername.setVisibility(View.VISIBLE);
        } else {
            txtErrorUsername.setVisibility(View.GONE);
            // Advances only from step 1. Example: step becomes 2, the progress bar shows 2, the
            // second layout replaces the first and Next reads finish. Validation is then rerun at
            // step 2, so later username responses no longer advance the form.
            if (step == 1) {
                step++;
                progressBar.setProgress(step);
                if (step == 2) {
                    validator.validate();
                    first.setVisibility(View.GONE);
                    second.setVisibility(View.VISIBLE);
                    process.setVisibility(View.VISIBLE);
                    process.setText(R.string.complete);
                    next.setText(R.string.finish);
                }
            }
        }
    }

    @Override
    public <E> void checkPhoneResponse(E data) {
        // A true data flag shows the phone error and stops; otherwise the form values are
        // assembled into a User and submitted.
        if (((CheckPhoneNumberResponse) data).isData()) {
            errorPhone.setVisibility(View.VISIBLE);
        } else {
            errorPhone.setVisibility(View.GONE);
            ArrayList<ShipAddressItem> shipAddressItems = new ArrayList<>();
            User user = new User();
            // The first and last names are trimmed and joined with one space, e.g. " Ann " and
            // "Lee" give "Ann Lee".
            user.setCustName(edtFirstName.getText().toString().trim() + " " + edtLastName.getText().toString().trim());
            user.setEmail(edtEmail.getText().toString());
            user.setPassword(edtPassword.getText().toString());
            user.setRoleId(2);
            user.setTel(edtPhone.getText().toString());
            user.setUserName(edtUsername.getText().toString());
            user.setAddress(edtAddress.getText().toString());
            user.setLatitute(shipLatitute);
            user.setLongitude(shipLongtitute);
            // A new user is sent with an empty ship-address list.
            user.setShipAddress(shipAddressItems);
            presenter.signUp(user);
        }
    }

    @Override
    public void onShowDialog() {
        // Each call replaces the hud field, so onHideDialog dismisses only the most recent HUD.
        // The user can cancel it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    @Override
    public void onHideDialog() {
        // Assumes onShowDialog has already run; otherwise hud is unset.
        hud.dismiss();
    }

    @Override
    public <E> void onSignUpSuccess(E data) {
        Toast.makeText(this, ((SignUpResponse) data).getMessage(), Toast.LENGTH_SHORT).show();
        SignUpData signUpData = ((SignUpResponse) data).getData();
        // The saved record combines form values with the server-assigned id, customer id and price
        // code, plus the pinned coordinates.
        userManager.saveUser(new SaveUser(edtUsername.getText().toString(),
                edtPassword.getText().toString(),
                signUpData.getId(), signUpData.getCustId(),
                edtEmail.getText().toString(),
                edtPhone.getText().toString(),
                edtAddress.getText().toString(),
                signUpData.getPriceCode(),
                shipLatitute, shipLongtitute));
        userManager.saveFullName(((SignUpResponse) data).getData().getCustName());
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task makes MainActivity the root of a new task, so Back does not return to
        // the sign-up screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSignUpFail(String message) {
        // On failure the message is shown and the form is left as it was, so the user can retry.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
