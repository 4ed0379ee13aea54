/*
 * Robolectric tests for the pin-map screen. It either returns a picked point with its address to
 * the caller or saves it as a ship address. The Config installs StreetGeocoder, so addresses are
 * predictable. The @Before method grants location permission, fixes GPS at 11.5,104.9 and saves a
 * signed-in user. open waits until the address field shows the expected text, and nameDialog
 * drives the address-name dialog. The tests cover a billing result and a save to the server, a
 * refused empty name followed by a returned ship address, a given point with no GPS fix and a null
 * point. They also cover a retry after a save that failed with the server stopped.
 */
package ecom.balancika.com.ecommerce.screen.pin_map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.google.gson.JsonObject;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.ShipAddressItem;
import ecom.balancika.com.ecommerce.utils.SaveUser;
import ecom.balancika.com.ecommerce.utils.UserManager;

import store.StoreServer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Installing the shadow for the whole class makes every Geocoder lookup in these tests return the
 * made-up street address.
 */
@Config(shadows = PinMapActivityTest.StreetGeocoder.class)
public class PinMapActivityTest extends ServerTest {
    /** A geocoder that names the street of any point: "Street lat,lng". */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Street " + lat + "," + lng);
            address.setLatitude(lat);
            address.setLongitude(lng);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void signIn() {
        // The device setup runs before the user is saved, so the screen finds both a fix and a
        // signed-in user.
        device();
        UserManager.getInstance(RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE))
                .saveUser(new SaveUser("dara", "dara1234", "1", "C1", "", "", "", "P1", "", ""));
    }

    /** Location permission granted and a GPS fix at 11.5,104.9. */
    public static void device() {
        Context app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are granted, so the screen has location access whichever
        // of the two it asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(11.5);
        fix.setLongitude(104.9);
        // This fix is what makes "Street 11.5,104.9" appear when no point is passed in.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Fills in the target class on the caller's intent, opens the screen and waits for the
     * geocoded or passed-in address to reach the field.
     */
    private PinMapActivity open(Intent intent, String address) {
        intent.setClass(RuntimeEnvironment.getApplication(), PinMapActivity.class);
        PinMapActivity activity = Robolectric.buildActivity(PinMapActivity.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.tv_old_address);
        waitFor(() -> field.getText().toString().equals(address));
        return activity;
    }

    /**
     * Taps done, fills the newest dialog's name field and presses OK; the dialog is returned so a
     * test can check its error and whether it is still showing.
     */
    private Dialog nameDialog(PinMapActivity activity, String name) {
        activity.findViewById(R.id.btn_done).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edMessage)).setText(name);
        dialog.findViewById(R.id.btnOk).performClick();
        return dialog;
    }

    @Test
    public void billingPinReturnsTheDevicesAddressAndPoint() {
        // An empty LATITUDE with BILL_ADD makes the screen use the device fix, and done returns
        // the result straight away with no name dialog.
        PinMapActivity activity = open(new Intent().putExtra("BILL_ADD", 1).putExtra("LATITUDE", ""),
                "Street 11.5,104.9");
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Street 11.5,104.9", result.getStringExtra("ADDRESS"));
        assertEquals("11.5", result.getStringExtra("LATITUDE"));
        assertEquals("104.9", result.getStringExtra("LONGTITUDE"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void givenPointKeepsItsSavedTextAndIsSavedOnTheServer() {
        // The size before opening is the index at which the new server entry is expected.
        int before = server.section("shipAddresses").size();
        // A given point and FULL_ADD keep the saved text in the field instead of a geocoded
        // street.
        PinMapActivity activity = open(new Intent().putExtra("SHIP_ADDRESS", 1).putExtra("LATITUDE", "11.6")
                .putExtra("LONGTITUDE", "104.8").putExtra("FULL_ADD", "Office, Street 2"), "Office, Street 2");
        nameDialog(activity, "Office");
        waitFor(activity::isFinishing);
        assertEquals("Add address successfully", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.section("shipAddresses").get(before).getAsJsonObject();
        assertEquals("1", saved.get("customerId").getAsString());
        assertEquals("Office", saved.get("name").getAsString());
        assertEquals("Office, Street 2", saved.get("address").getAsString());
        assertEquals("11.6", saved.get("latitude").getAsString());
        assertEquals("104.8", saved.get("longitude").getAsString());
    }

    @Test
    public void emptyAddressNameIsRefusedThenTheShipAddressIsReturned() {
        int before = server.section("shipAddresses").size();
        // With neither SHIP_ADDRESS nor BILL_ADD, the named address comes back as a
        // ShipAddressItem extra and nothing is posted; the server count stays the same.
        PinMapActivity activity = open(new Intent().putExtra("ADDRESS", "").putExtra("LATITUDE", ""),
                "Street 11.5,104.9");
        Dialog dialog = nameDialog(activity, "");
        assertEquals("Please fill address name!",
                String.valueOf(((EditText) dialog.findViewById(R.id.edMessage)).getError()));
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        nameDialog(activity, "Home 2");
        assertTrue(activity.isFinishing());
        ShipAddressItem item = (ShipAddressItem) shadowOf(activity).getResultIntent().getSerializableExtra("SHIP_ADDRESS");
        assertEquals("Home 2", item.getName());
        assertEquals("Street 11.5,104.9", item.getAddress());
        assertEquals("11.5", item.getLatitude());
        assertEquals(before, server.section("shipAddresses").size());
    }

    @Test
    public void givenPointIsUsedWithoutADeviceFix() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Clearing the last known location removes the device fix, so only the passed-in point is
        // left.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        PinMapActivity activity = open(new Intent().putExtra("BILL_ADD", 1).putExtra("LATITUDE", "11.6")
                .putExtra("LONGTITUDE", "104.8").putExtra("FULL_ADD", "Office, Street 2"), "Office, Street 2");
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals("104.8", shadowOf(activity).getResultIntent().getStringExtra("LONGTITUDE"));
    }

    @Test
    public void nullPointWithoutADeviceFixOpensTheMapAndClosesTheHud() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinMapActivity.class)
                .putExtra("BILL_ADD", 1).putExtra("LATITUDE", (String) null);
        PinMapActivity activity = Robolectric.buildActivity(PinMapActivity.class, intent).setup().get();
        // The test treats the newest dialog as the progress HUD and waits for it to close while
        // the activity stays open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSaveAfterAFailedOneSendsOnlyTheNewAddress() throws Exception {
        int before = server.section("shipAddresses").size();
        PinMapActivity activity = open(new Intent().putExtra("SHIP_ADDRESS", 1).putExtra("LATITUDE", ""),
                "Street 11.5,104.9");
        // The port is kept so the restarted server answers at the same address that the screen
        // already uses.
        int port = server.port();
        server.stop();
        nameDialog(activity, "Home 2");
        // With the server stopped, the first save shows one toast and leaves the screen open.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(activity.isFinishing());
        server = StoreServer.start(port);
        nameDialog(activity, "Home 2");
        waitFor(activity::isFinishing);
        // Only one entry is added after the retry, so the failed address is not sent again with
        // the new one.
        assertEquals(before + 1, server.section("shipAddresses").size());
    }
}
