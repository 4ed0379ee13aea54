/*
 * Robolectric tests for the login screen against the test server. open builds the activity and
 * calls waitFor once; login fills the username and password fields and taps the login button. One
 * test follows the sign-up link, then logs in and checks the user stored in the "USER" preferences
 * and the start of MainActivity. The other hides sign-up through the allowRegister setting, then
 * checks field errors, a wrong-password message and the message shown when no server answers.
 */
package ecom.balancika.com.ecommerce.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.signup.SignUpActivity;
import ecom.balancika.com.ecommerce.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {
    private LoginActivity open() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> true);
        return activity;
    }

    private void login(LoginActivity activity, String name, String password) {
        waitFor(() -> true); // lets ButterKnife's debounce take the next click
        ((EditText) activity.findViewById(R.id.txt_username)).setText(name);
        ((EditText) activity.findViewById(R.id.txt_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void goodCredentialsSaveTheUserAndOpenMain() {
        LoginActivity activity = open();
        View signUp = activity.findViewById(R.id.txt_sign_up);
        waitFor(() -> signUp.getVisibility() == View.VISIBLE);
        signUp.performClick();
        // Opening sign-up starts its activity without finishing this one, so the same activity can
        // log in afterwards.
        assertEquals(SignUpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login(activity, "dara", "dara1234");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login result is read back through UserManager over the same "USER" preferences that
        // the other tests write.
        UserManager user = UserManager.getInstance(activity.getSharedPreferences("USER", Context.MODE_PRIVATE));
        assertEquals("1", user.getUserId());
        assertEquals("C1", user.getCusId());
        assertEquals("dara", user.getUsername());
        assertEquals("012345678", user.getTel());
    }

    @Test
    public void emptyFieldsAreRefusedAndFailuresShowAMessage() {
        // The settings change is made before open, because the sign-up link's visibility is
        // checked just after the screen loads.
        server.data.getAsJsonObject("settings").addProperty("allowRegister", "0");
        LoginActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.txt_sign_up).getVisibility());

        login(activity, "", "");
        // Both empty fields get an error, so neither one is checked ahead of the other.
        assertNotNull(((EditText) activity.findViewById(R.id.txt_username)).getError());
        assertNotNull(((EditText) activity.findViewById(R.id.txt_password)).getError());

        login(activity, "dara", "wrong");
        waitFor(() -> "Incorrect username or password".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused login, no next activity has been started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Port 1 on the loopback address has nothing listening, so requests fail to connect; the
        // property is set before a fresh activity is opened, and the test expects that activity's
        // requests to use it.
        System.setProperty("store.baseUrl", "http://127.0.0.1:1/");
        LoginActivity offline = open();
        login(offline, "dara", "dara1234");
        waitFor(() -> "Cannot connect to server".equals(ShadowToast.getTextOfLatestToast()));
    }
}
