/*
 * Tests the address step of a delivery checkout. Each test edits the server's "shipAddresses"
 * section directly, then opens the screen for a signed-in user with the two-line order from
 * ConfirmOrderActivityTest. It checks either which address a placed order carries, or that adding
 * an address opens the map and the list reloads. open sets the controller and list fields; the
 * tests read the list's adapter while waiting and use the controller to pause and resume.
 */
package ecom.balancika.com.ecommerce.screen.confirmaddress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.confirmorder.ConfirmOrderActivityTest;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.Shop;
import ecom.balancika.com.ecommerce.screen.pin_map.PinMapActivity;

public class ConfirmAddressActivityTest extends ServerTest {
    private ActivityController<ConfirmAddressActivity> controller;
    private RecyclerView list;

    /** Drops the seeded ship addresses, so the user has only those a test adds. */
    private void clearAddresses() {
        while (server.section("shipAddresses").size() > 0) server.section("shipAddresses").remove(0);
    }

    /**
     * Appends a row whose id is server.nextId for the section, so repeated calls get distinct ids.
     * The coordinates are fixed, and the first test reads latitude 11.6 back from the placed
     * order. The JSON is built by concatenation, so name and address must not contain single
     * quotes.
     */
    private void addAddress(String name, String address) {
        server.section("shipAddresses").add(JsonParser.parseString("{id:" + server.nextId("shipAddresses", "id")
                + ",customerId:'1',name:'" + name + "',address:'" + address + "',latitude:'11.6',longitude:'104.9'}"));
    }

    /**
     * Signs in first so the screen loads the addresses of customer '1'. The controller is kept so
     * a test can pause and resume the same activity.
     */
    private ConfirmAddressActivity open() {
        Shop.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmAddressActivity.class)
                .putExtra("ORDER", ConfirmOrderActivityTest.order());
        controller = Robolectric.buildActivity(ConfirmAddressActivity.class, intent).setup();
        list = controller.get().findViewById(R.id.rv_address);
        return controller.get();
    }

    @Test
    public void theChosenAddressReceivesTheDeliveryOrder() {
        Shop.addItem(server);
        clearAddresses();
        addAddress("Home", "Street 1");
        addAddress("Office", "Street 2");
        ConfirmAddressActivity activity = open();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Picks the second row, Office at Street 2, through its radio button. The order must then
        // carry "Street 2" rather than the first address.
        Shop.click(Shop.row(list, 1).findViewById(R.id.radioButton));
        Shop.row(list, 1);
        // Confirming places the order with isDelivery 1. The stored order takes its shipAddress
        // and latitude from the chosen row.
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> server.section("orders").size() == 1);
        JsonObject order = server.section("orders").get(0).getAsJsonObject();
        assertEquals(1, order.get("isDelivery").getAsInt());
        assertEquals("Street 2", order.get("shipAddress").getAsString());
        assertEquals("11.6", order.get("latitude").getAsString());
        // The positive button of the success alert leads back to MainActivity.
        Shop.click(ConfirmOrderActivityTest.alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addOpensTheMapAndTheListReloads() {
        clearAddresses();
        ConfirmAddressActivity activity = open();
        // With no addresses, confirming only shows a toast and posts nothing.
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please add a ship address", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_add_address).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinMapActivity.class.getName(), next.getComponent().getClassName());
        // The map screen is started with SHIP_ADDRESS set to 1.
        assertEquals(1, next.getIntExtra("SHIP_ADDRESS", 0));
        // The address is written straight to the server. Pausing and resuming must then reload the
        // list, as the wait for one row shows.
        addAddress("Home", "Street 1");
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Neither tap in this path places an order.
        assertEquals(0, server.section("orders").size());
    }
}
