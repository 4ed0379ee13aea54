/*
 * Tests the profile editor for user 1, whose UserInfoResponse is fetched from the server and
 * passed as the USER_INFO extra. Before each test, a signed-in user is written to the USER
 * preferences. Clicks start the map or the camera, and their results are fed back through
 * receiveResult. Saving is checked in the server's users and shipAddresses sections and in
 * UserManager. Other tests cover the name split, the camera upload and an empty data list.
 */
package ecom.balancika.com.ecommerce.screen.updateuser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.api.UserApi;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.ShipAddressItem;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.UserInfoResponse;
import ecom.balancika.com.ecommerce.screen.pin_map.PinMapActivity;
import ecom.balancika.com.ecommerce.utils.SaveUser;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateUserActivityTest extends ServerTest {
    private UpdateUserActivity activity;

    @Before
    public void signIn() {
        // Runs before each test so the activity finds a signed-in user; the tests use the same "1"
        // to fetch info and look up the server record.
        UserManager.getInstance(RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE))
                .saveUser(new SaveUser("dara", "dara1234", "1", "C1", "", "", "", "P1", "", ""));
    }

    private void open(String fullName) {
        // A non-null name overwrites custName in the server record before the fetch, so the screen
        // receives it; null keeps the record's own name.
        if (fullName != null) server.find("users", "userId", "1").addProperty("custName", fullName);
        // blockingFirst waits for the API call, so the intent carries the fetched info before the
        // activity is built.
        UserInfoResponse info = ServiceGenerator.createService(UserApi.class).getUserInfo("1").blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateUserActivity.class).putExtra("USER_INFO", info);
        activity = Robolectric.buildActivity(UpdateUserActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View row(int index) {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Rows are read only once the laid-out children equal the adapter's count, so an index
        // stays valid after an add or a delete.
        waitFor(() -> rows.getChildCount() == rows.getAdapter().getItemCount());
        return rows.getChildAt(index);
    }

    private Intent click(View view) {
        waitFor(() -> true);
        view.performClick();
        // The returned intent is ignored for clicks that only open a dialog, such as delete.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void pinned(Intent map, Intent result) {
        assertEquals(PinMapActivity.class.getName(), map.getComponent().getClassName());
        // Checks only that the intent targets the map screen, then delivers the given result with
        // RESULT_OK.
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, result);
    }

    private ShipAddressItem ship(String name, String address) {
        ShipAddressItem item = new ShipAddressItem();
        item.setName(name);
        item.setAddress(address);
        // Every ship item gets the same coordinates; only the name and address differ.
        item.setLatitude("11.6");
        item.setLongitude("104.8");
        return item;
    }

    @Test
    public void editedAccountAndShipAddressesAreSavedOnTheServerAndLocally() {
        open(null);
        // User 1's server name is expected to split into "Dara" and "Sok"; the split rule has its
        // own test below.
        assertEquals("Dara", text(R.id.update_first_name));
        assertEquals("Sok", text(R.id.edt_last_name));
        assertEquals("012345678", text(R.id.edt_phone_number));
        assertEquals("Street 1, Phnom Penh", text(R.id.tv_delivery_address));

        // Editing the first ship address opens the map with that row's name under ADDRESS and its
        // latitude. This shows that row 0 is the "Home" entry.
        Intent edit = click(row(0).findViewById(R.id.btn_edit_address));
        assertEquals("Home", edit.getStringExtra("ADDRESS"));
        assertEquals("11.5564", edit.getStringExtra("LATITUDE"));
        // A ShipAddressItem returned under SHIP_ADDRESS replaces row 0 in place, with the same
        // name and a new address.
        pinned(edit, new Intent().putExtra("SHIP_ADDRESS", ship("Home", "Street 5")));
        assertEquals("Street 5", ((TextView) row(0).findViewById(R.id.txt_address)).getText().toString());
        // The add button uses the same map round trip, and the new "Office" entry is appended as
        // row 1.
        pinned(click(activity.findViewById(R.id.btn_add)), new Intent().putExtra("SHIP_ADDRESS", ship("Office", "Street 6")));
        assertEquals("Office", ((TextView) row(1).findViewById(R.id.txt_address_name)).getText().toString());
        // Deleting asks for confirmation. The dialog's positive button removes the row, after
        // which "Office" moves to row 0.
        click(row(0).findViewById(R.id.btn_delete_address));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("Office", ((TextView) row(0).findViewById(R.id.txt_address_name)).getText().toString());
        // The delivery address comes back as separate ADDRESS, LATITUDE and LONGTITUDE extras
        // rather than as a ShipAddressItem.
        pinned(click(activity.findViewById(R.id.btn_pin_location)), new Intent().putExtra("ADDRESS", "Street 7")
                .putExtra("LATITUDE", "11.7").putExtra("LONGTITUDE", "104.7"));
        assertEquals("Street 7", text(R.id.tv_delivery_address));
        ((EditText) activity.findViewById(R.id.update_first_name)).setText("Sokha");
        ((EditText) activity.findViewById(R.id.edt_email)).setText("sokha@example.com");

        activity.findViewById(R.id.btn_save).performClick();
        // The activity finishing marks the end of saving; the checks below read what was stored.
        waitFor(activity::isFinishing);
        assertEquals("Update successfully", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.find("users", "userId", "1");
        // The full name joins the first and last fields with a space: "Sokha" and "Sok" give
        // "Sokha Sok".
        assertEquals("Sokha Sok", user.get("custName").getAsString());
        assertEquals("sokha@example.com", user.get("email").getAsString());
        assertEquals("Street 7", user.get("custAddress").getAsString());
        assertEquals("11.7", user.get("latitude").getAsString());
        // The username must come through the update unchanged.
        assertEquals("dara", user.get("userName").getAsString());
        JsonArray ships = server.section("shipAddresses");
        // Only "Office" remains, because the edited "Home" entry was deleted, and that single
        // entry is tied to customer "1".
        assertEquals(1, ships.size());
        assertEquals("Office", ships.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("1", ships.get(0).getAsJsonObject().get("customerId").getAsString());
        // The local copy is updated too, with the joined name, the pinned address and its
        // longitude.
        UserManager saved = UserManager.getInstance(activity.getSharedPreferences("USER", Context.MODE_PRIVATE));
        assertEquals("Sokha Sok", saved.getFullName());
        assertEquals("Street 7", saved.getAddress());
        assertEquals("104.7", saved.getLongtitude());
    }

    @Test
    public void fullNameIsSplitAtItsLastSpace() {
        // Three words split at the last space into "Alpha Beta" and "Gamma". A single word goes
        // whole into the first name and leaves the last name empty.
        open("Alpha Beta Gamma");
        assertEquals("Alpha Beta", text(R.id.update_first_name));
        assertEquals("Gamma", text(R.id.edt_last_name));
        open("Dara");
        assertEquals("Dara", text(R.id.update_first_name));
        assertEquals("", text(R.id.edt_last_name));
    }

    @Test
    public void cameraPhotoIsUploadedAndServedAsTheUsersImage() throws Exception {
        // Both permissions are granted up front so the camera path is not stopped at a permission
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registering a handler for ACTION_IMAGE_CAPTURE lets the capture intent resolve, so the
        // screen can start it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        open(null);
        click(activity.findViewById(R.id.btn_edit_img));
        // The edit-image button opens a dialog whose camera button starts the capture.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The screen has already created a file in the app's pictures directory, and the test
        // writes the seven photo bytes into the first file found.
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(files[0].toPath(), photo);
        // The data intent is null with RESULT_OK, so the screen must take the photo from the file
        // it created, not from the result.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        JsonObject user = server.find("users", "userId", "1");
        // The upload is asynchronous. The server record gains imageData, which must Base64-decode
        // to exactly the bytes written.
        waitFor(() -> user.has("imageData"));
        assertArrayEquals(photo, Base64.getDecoder().decode(user.get("imageData").getAsString()));
        // Refetching the user info yields an image URL under the test server's base URL, and
        // reading that URL returns the same bytes.
        String url = ServiceGenerator.createService(UserApi.class).getUserInfo("1").blockingFirst().getData().get(0).getImage();
        assertTrue(url.startsWith(server.baseUrl()));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void emptyUserInfoSavesTheNamesAsTyped() {
        // The response's data list is empty, so there is no record to prefill and the screen
        // starts blank.
        UserInfoResponse info = new Gson().fromJson("{\"data\":[]}", UserInfoResponse.class);
        activity = Robolectric.buildActivity(UpdateUserActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UpdateUserActivity.class).putExtra("USER_INFO", info)).setup().get();
        ((EditText) activity.findViewById(R.id.update_first_name)).setText("Alpha Beta");
        ((EditText) activity.findViewById(R.id.edt_last_name)).setText("Gamma");
        ((EditText) activity.findViewById(R.id.edt_phone_number)).setText("012345678");
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);
        // With nothing fetched, the typed names are joined with one space and stored as they are,
        // even though the first name has its own space.
        assertEquals("Alpha Beta Gamma", server.find("users", "userId", "1").get("custName").getAsString());
    }
}
