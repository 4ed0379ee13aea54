/*
 * Tests the order confirmation screen, opened with the order built here plus "image" and "name"
 * lists holding one entry per order line. Without delivery, the order is posted at once with the
 * profile address, and the server's cart is emptied. With delivery, granted location and GPS on,
 * the screen hands the order to the address screen without posting anything. order() and alert()
 * are public so ConfirmAddressActivityTest can reuse them.
 */
package ecom.balancika.com.ecommerce.screen.confirmorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.confirmaddress.ConfirmAddressActivity;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.Order;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.OrderDetail;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.Shop;

public class ConfirmOrderActivityTest extends ServerTest {

    /** The order the cart makes of its Red (2 at 12.5) and Blue (1 at 10) rows. */
    public static Order order() {
        Order order = new Order();
        order.setUserId("1");
        order.setCustomerId("C1");
        // The total of 35 equals the line subtotals: 2 × 12.5 = 25, plus 1 × 10 = 10. The option
        // texts keep their trailing spaces, "Red " and "Blue ".
        order.setTotalPrice(35);
        order.setOrderDetail(new ArrayList<>(Arrays.asList(line("Red ", 2, 12.5), line("Blue ", 1, 10))));
        return order;
    }

    private static OrderDetail line(String option, double quantity, double price) {
        OrderDetail line = new OrderDetail();
        line.setItemId("t1");
        line.setOption(option);
        line.setQuantity(quantity);
        line.setPrice(price);
        // The subtotal is derived as price × quantity, for example 12.5 × 2 = 25. The description
        // starts empty, so only a note typed in the screen reaches the server.
        line.setSubTotal(price * quantity);
        line.setDescription("");
        return line;
    }

    /** The last dialog once it is an AlertDialog (a progress HUD may show first). */
    public static AlertDialog alert() {
        // Polling through waitFor also runs the main looper. That lets the server's reply produce
        // the alert that is awaited here.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private ConfirmOrderActivity open() {
        Shop.signIn();
        // Both lists have two entries, matching the two lines of order().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("cart", order())
                .putStringArrayListExtra("image", new ArrayList<>(Arrays.asList("", "")))
                .putStringArrayListExtra("name", new ArrayList<>(Arrays.asList("Shirt", "Shirt")));
        return Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
    }

    @Test
    public void withoutDeliveryTheOrderIsPlacedAtOnceAtTheProfileAddress() {
        // Seeds the item and two cart rows, t1-r with quantity 2 and t1-b with 1, matching the
        // lines of order(). The last server check shows the cart is emptied once the order is
        // placed.
        Shop.addItem(server);
        Shop.addCart(server, "t1-r", 2);
        Shop.addCart(server, "t1-b", 1);
        ConfirmOrderActivity activity = open();
        // The total is shown with two decimals from the order's totalPrice of 35.
        assertEquals("Total: $35.00", ((TextView) activity.findViewById(R.id.tvTotal)).getText().toString());
        RecyclerView lines = activity.findViewById(R.id.rvConfirmOrder);
        // Tapping the first line's comment field opens a note dialog. The text confirmed with
        // btnOk is written back into that row.
        Shop.row(lines, 0).findViewById(R.id.edt_comment).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.edMessage)).setText("Gift wrap");
        note.findViewById(R.id.btnOk).performClick();
        assertEquals("Gift wrap", ((TextView) Shop.row(lines, 0).findViewById(R.id.edt_comment)).getText().toString());
        RecyclerView.Adapter adapter = lines.getAdapter();
        // Binds one fresh holder to row 0 and then to row 1. The comment field must be empty
        // afterwards, so the note stays with its own line and is not carried to the next one on
        // reuse.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(lines, 0);
        adapter.bindViewHolder(recycled, 0);
        adapter.bindViewHolder(recycled, 1);
        assertEquals("", ((TextView) recycled.itemView.findViewById(R.id.edt_comment)).getText().toString());

        // Tapping the delivery box yields an order with isDelivery 0. Such an order carries the
        // signed-in profile address, "Street 1, Phnom Penh", and is posted without the address
        // screen.
        activity.findViewById(R.id.ch_delivery).performClick();
        Shop.click(activity.findViewById(R.id.btnOrder));
        waitFor(() -> server.section("orders").size() == 1);
        JsonObject order = server.section("orders").get(0).getAsJsonObject();
        assertEquals(0, order.get("isDelivery").getAsInt());
        assertEquals("Street 1, Phnom Penh", order.get("shipAddress").getAsString());
        assertEquals(35.0, order.get("totalPrice").getAsDouble(), 0);
        // The note is stored as the description of the first entry in the order's "lines" array.
        assertEquals("Gift wrap", order.getAsJsonArray("lines").get(0).getAsJsonObject().get("description").getAsString());
        assertEquals(0, server.section("carts").size());

        // The positive button of the success alert starts MainActivity.
        Shop.click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withDeliveryTheAddressScreenOpensAfterTheLocationChecks() {
        // Grants both location permissions and enables the GPS provider so the checks before the
        // address screen pass in Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ConfirmOrderActivity activity = open();
        Shop.click(activity.findViewById(R.id.btnOrder));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmAddressActivity.class.getName(), next.getComponent().getClassName());
        // The whole order, both lines included, travels under "ORDER", and nothing has been posted
        // to "orders" yet.
        assertEquals(2, ((Order) next.getSerializableExtra("ORDER")).getOrderDetail().size());
        assertEquals(0, server.section("orders").size());
    }
}
