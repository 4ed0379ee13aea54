/*
 * Exercises the two-step sign-up screen, where one next button either advances or submits. Step
 * one collects the name, username and passwords. Step two collects the email, the phone and an
 * address pinned on the map. Each step-one attempt builds a fresh activity, and the activity field
 * always holds the latest one. A successful sign-up is checked in the server's users section and
 * in the USER shared preferences read through UserManager. Broken rules are checked through field
 * errors, toasts and which step panel is visible.
 */
package ecom.balancika.com.ecommerce.screen.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.pin_map.PinMapActivity;
import ecom.balancika.com.ecommerce.screen.pin_map.PinMapActivityTest;
import ecom.balancika.com.ecommerce.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class SignUpActivityTest extends ServerTest {
    /**
     * Replaced by every stepOne call; all helpers act on whichever activity is current.
     */
    private SignUpActivity activity;

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String error(int id) {
        // String.valueOf turns a missing error into the text "null", so comparing against a
        // message fails rather than throwing.
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }

    private void next() {
        activity.findViewById(R.id.next).performClick();
    }

    private void stepOne(String first, String username, String password, String confirm) {
        // Each call builds a new activity, so a second stepOne in the same test starts from empty
        // fields.
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(R.id.edt_first_name, first);
        // The last name is fixed, so the saved full name is the first name, a space and "Dara", as
        // in "Sok Vanna Dara".
        type(R.id.edt_last_name, "Dara");
        type(R.id.edt_username, username);
        type(R.id.edt_password, password);
        type(R.id.edt_confrim_password, confirm);
        next();
    }

    private void toStepTwo() {
        stepOne("Sok Vanna", "sokdara", "secret1", "secret1");
        // Step two appears only after an asynchronous step, so the wait comes before checking that
        // step one was hidden.
        waitFor(() -> activity.findViewById(R.id.sign_up_second).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.sign_up_first).getVisibility());
        type(R.id.edt_email, "sok@example.com");
    }

    private void pin() {
        activity.findViewById(R.id.btn_pin_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinMapActivity.class.getName(), map.getComponent().getClassName());
        // The map is opened with BILL_ADD set to 1; 0 is only the default read back if the extra
        // were absent.
        assertEquals(1, map.getIntExtra("BILL_ADD", 0));
        // Delivers the map's result directly, with the address and coordinates as strings under
        // ADDRESS, LATITUDE and LONGTITUDE.
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("ADDRESS", "Street 9")
                .putExtra("LATITUDE", "11.5").putExtra("LONGTITUDE", "104.9"));
    }

    @Test
    @Config(shadows = PinMapActivityTest.StreetGeocoder.class)
    public void twoStepsCreateTheAccountSaveItAndOpenMain() {
        toStepTwo();
        type(R.id.edt_phone, "099888777");
        pin();
        // A second pin opens the map at the pinned point and address; moving it returns the new one.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_pin_map).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        PinMapActivityTest.device();
        // The second map is built from the intent the sign-up screen started, so it reads the
        // pinned point and address from that intent.
        PinMapActivity map = Robolectric.buildActivity(PinMapActivity.class, again).setup().get();
        EditText field = map.findViewById(R.id.tv_old_address);
        waitFor(() -> field.getText().toString().equals("Street 9"));
        // With the StreetGeocoder shadow from the Config, the moved camera's point becomes the
        // address text "Street 11.6,104.8".
        map.moveCamera(new LatLng(11.6, 104.8), 17f);
        waitFor(() -> field.getText().toString().equals("Street 11.6,104.8"));
        map.findViewById(R.id.btn_done).performClick();
        // The map's own result intent is handed back, so the values saved below come from the
        // moved camera rather than from the first pin.
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        next();
        // Submission is asynchronous. The next started activity is only peeked here, so the
        // assertion below can still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Sign up successfully", ShadowToast.getTextOfLatestToast());

        // The new record is looked up by username, because its userId is assigned on creation and
        // only read back from it further down.
        JsonObject user = server.find("users", "userName", "sokdara");
        assertEquals("Sok Vanna Dara", user.get("custName").getAsString());
        assertEquals("secret1", user.get("password").getAsString());
        assertEquals("099888777", user.get("tel").getAsString());
        // The address and latitude come from the second pin, not from "Street 9" and 11.5 given by
        // the first.
        assertEquals("Street 11.6,104.8", user.get("custAddress").getAsString());
        assertEquals("11.6", user.get("latitude").getAsString());
        // The account is also stored locally. The saved userId must match the server's, and the
        // longitude getter keeps the LONGTITUDE spelling.
        UserManager saved = UserManager.getInstance(activity.getSharedPreferences("USER", Context.MODE_PRIVATE));
        assertEquals(user.get("userId").getAsString(), saved.getUserId());
        assertEquals("Sok Vanna Dara", saved.getFullName());
        assertEquals("104.8", saved.getLongtitude());
    }

    @Test
    public void stepOneRulesAndATakenUsernameKeepTheFirstStep() {
        // Four rules fail at once: an empty first name, a three-character username, a
        // five-character password and a mismatched confirmation. Each shows as that field's error.
        stepOne("", "abc", "12345", "54321");
        assertEquals("This field is required", error(R.id.edt_first_name));
        assertEquals("Username must contain at least 4 characters!", error(R.id.edt_username));
        assertEquals("Password must contain at least 6 characters!", error(R.id.edt_password));
        assertEquals("Passwords don't match", error(R.id.edt_confrim_password));

        // A valid form with the already-taken username "dara" shows the username error, keeps step
        // one visible and leaves step two hidden.
        stepOne("Sok", "dara", "secret1", "secret1");
        waitFor(() -> activity.findViewById(R.id.txt_error_username).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_up_first).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_up_second).getVisibility());
    }

    @Test
    public void stepTwoRulesRequireAPhoneAnAddressAndAFreePhone() {
        toStepTwo();
        // Five digits fail the nine-character rule, and with no address pinned yet a
        // required-field toast also appears.
        type(R.id.edt_phone, "12345");
        next();
        assertEquals("Tel must contain at least 9 characters!", error(R.id.edt_phone));
        assertEquals("This field is required", ShadowToast.getTextOfLatestToast());

        // A nine-digit phone and a pinned address pass the local rules. The phone "012345678" is
        // already in use on the server, so an error shows, no screen starts and no user is
        // created.
        type(R.id.edt_phone, "012345678");
        pin();
        next();
        waitFor(() -> activity.findViewById(R.id.error_phone).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(server.find("users", "userName", "sokdara"));
    }

    @Test
    public void aBadUsernameIsRefusedAndAFixedOneKept() {
        // The "!" in the username triggers the character error.
        stepOne("Sok", "sok!dara", "secret1", "secret1");
        assertEquals("This character isn't allow!", error(R.id.edt_username));
        EditText username = activity.findViewById(R.id.edt_username);
        username.setText("sokdara");
        // After the text is corrected, the done action must leave the fixed username exactly as
        // typed.
        username.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("sokdara", username.getText().toString());
    }
}
