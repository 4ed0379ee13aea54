/*
 * Robolectric tests for the order detail screen, which is opened with an ORDER_ID String extra.
 * One test seeds a signed-in user, an item and one order. It then waits for the id header and
 * checks the date, status text, the single line's quantity and the total. The other asks for id
 * "9", which nothing was seeded for, and expects the server's message as a toast.
 */
package ecom.balancika.com.ecommerce.screen.orderdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.Shop;

public class ConfirmOrderedActivityTest extends ServerTest {
    private ConfirmOrderedActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderedActivity.class).putExtra("ORDER_ID", orderId);
        return Robolectric.buildActivity(ConfirmOrderedActivity.class, intent).setup().get();
    }

    private String text(ConfirmOrderedActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderShowsItsIdDateStatusLinesAndTotal() {
        Shop.signIn();
        Shop.addItem(server);
        Shop.addOrder(server, 4, 4);
        ConfirmOrderedActivity activity = open("1");
        // The details arrive asynchronously, so the test waits on the id header before it reads
        // the other fields.
        waitFor(() -> text(activity, R.id.tv_order_id).equals("Order ID : 1"));
        assertEquals("Order Date : 2024-05-01", text(activity, R.id.tv_order_date));
        assertEquals("Received by customer", text(activity, R.id.tv_order_status));
        RecyclerView lines = activity.findViewById(R.id.rv_order_detail);
        assertEquals(1, lines.getAdapter().getItemCount());
        // The line's quantity is shown after a colon and a space, unlike the list screen's
        // "Quantity :2".
        assertEquals(": 2", ((TextView) Shop.row(lines, 0).findViewById(R.id.tvQty)).getText().toString());
        assertEquals("Total $25.00", text(activity, R.id.tv_order_total));
    }

    @Test
    public void aMissingOrderShowsTheServersMessage() {
        // Nothing is seeded and no one signs in, so order "9" can't be found and only the server's
        // message is shown.
        open("9");
        waitFor(() -> "This order no longer exists".equals(ShadowToast.getTextOfLatestToast()));
    }
}
