/*
 * Robolectric tests for the order-list screen, run against the local test server held in the
 * inherited server field. Each test signs in, seeds orders through Shop, and then opens the screen
 * with open, which waits until the list holds an expected number of rows. The tests check row
 * text, cancelling and its confirm dialog, and the buttons that depend on the delivery setting.
 * They also check paging, reloading after a resume and a connectivity broadcast, and that a reused
 * row holder does not keep an earlier order's lines.
 */
package ecom.balancika.com.ecommerce.screen.listorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.confirmorder.ConfirmOrderActivityTest;
import ecom.balancika.com.ecommerce.screen.feedback.FeedbackActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.Shop;
import ecom.balancika.com.ecommerce.screen.orderdetail.ConfirmOrderedActivity;
import ecom.balancika.com.ecommerce.screen.ordertracking.OrderTrackingActivity;

public class ListOrderActivityTest extends ServerTest {
    private ListOrderActivity activity;
    private RecyclerView list;
    /**
     * Kept in a field so a test can drive the same activity through pause and resume after open
     * has set it up.
     */
    private ActivityController<ListOrderActivity> controller;

    /**
     * Opens the list for one status through the statusId extra and waits until the adapter reports
     * count rows; count is what the first load should show, for example 30 when 35 orders are
     * seeded.
     */
    private void open(int statusId, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListOrderActivity.class).putExtra("statusId", statusId);
        controller = Robolectric.buildActivity(ListOrderActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.rv_list_order);
        // Running the main looper for a second lets posted work and callbacks run before the row
        // count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPendingOrderIsCancelledAfterConfirm() {
        Shop.signIn();
        Shop.addItem(server);
        Shop.addOrder(server, 1, 1);
        open(1, 1);
        View row = Shop.row(list, 0);
        assertEquals("Order ID : 1", text(row, R.id.tvOrderId));
        assertEquals("Pending", text(row, R.id.tv_status));
        assertEquals("Quantity :2", text(row, R.id.tvQty));
        assertEquals("Total $25.00", text(row, R.id.tvTotal));
        // Each order row holds its own nested list of order lines, read here through that row's
        // rvOrderDetail.
        View line = Shop.row(row.findViewById(R.id.rvOrderDetail), 0);
        assertEquals("Shirt", text(line, R.id.tvItemName));
        assertEquals(": Red", text(line, R.id.tvProductOption));
        row.findViewById(R.id.txt_process).performClick();
        // Confirming the dialog opened by the process button is what sends the cancel; the
        // activity then finishes.
        Shop.click(ConfirmOrderActivityTest.alert().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> activity.isFinishing());
        assertEquals("You have cancel order.", ShadowToast.getTextOfLatestToast());
        // The cancel is checked on the server side too: the stored order's statusId becomes 3.
        assertEquals(3, server.section("orders").get(0).getAsJsonObject().get("statusId").getAsInt());
    }

    @Test
    public void onlyAPendingOrderIsCancelled() {
        Shop.signIn();
        Shop.addItem(server);
        Shop.addOrder(server, 1, 1);
        open(1, 1);
        Shop.row(list, 0).findViewById(R.id.txt_process).performClick();
        // The stored status is changed between opening the dialog and confirming it, so the server
        // sees a non-pending order and refuses; the statusId must stay 2.
        server.section("orders").get(0).getAsJsonObject().addProperty("statusId", 2);
        Shop.click(ConfirmOrderActivityTest.alert().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "Only a pending order can be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.section("orders").get(0).getAsJsonObject().get("statusId").getAsInt());
    }

    @Test
    public void aReceivedOrderOffersFeedbackDetailAndTrackingWhenTheShopDelivers() {
        // With the delivery flag "0" the process button reads Feedback and opens FeedbackActivity
        // with the order id as a String extra.
        Shop.signIn().saveCheckDelivery("0");
        Shop.addItem(server);
        Shop.addOrder(server, 4, 4);
        open(4, 1);
        View row = Shop.row(list, 0);
        assertEquals("Feedback", text(row, R.id.txt_process));
        row.findViewById(R.id.txt_process).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("ORDER_ID"));
        row.findViewById(R.id.view_detail).performClick();
        assertEquals(ConfirmOrderedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The same order is reopened with the flag "1"; open replaces the activity, list and
        // controller fields, so later lookups use the new screen.
        Shop.signIn().saveCheckDelivery("1");
        open(4, 1);
        row = Shop.row(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.txt_process).getVisibility());
        row.findViewById(R.id.btn_tracking).performClick();
        assertEquals(OrderTrackingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSecondPageShowsAllItsOrdersOnce() {
        Shop.signIn();
        Shop.addItem(server);
        // 35 orders make a first page of 30; scrolling to the bottom must bring in exactly the
        // other 5.
        for (int i = 0; i < 35; i++) Shop.addOrder(server, 1, 1);
        open(1, 30);
        Shop.row(list, 0);
        NestedScrollView scroll = activity.findViewById(R.id.nest_order);
        // Scrolling by the full height of the scroll view's child reaches its end, which triggers
        // the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter().getItemCount() == 35);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 35; i++) ids.add(text(Shop.row(list, i), R.id.tvOrderId));
        // A HashSet of 35 distinct ids shows that no order was shown twice and none was skipped.
        assertEquals(35, ids.size());
        assertTrue(ids.contains("Order ID : 1"));
    }

    @Test
    public void aReconnectAfterAResumeLoadsTheOrdersOnce() {
        Shop.signIn();
        Shop.addItem(server);
        for (int i = 0; i < 35; i++) Shop.addOrder(server, 1, 1);
        open(1, 30);
        // The resume and then the connectivity broadcast may each start a reload; after both, the
        // list must still hold one page of 30 rows.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        // A second of wall time lets any late response land before the final count is taken.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(30, list.getAdapter().getItemCount());
    }

    @Test
    public void aRecycledRowShowsNoLinesOfTheOrderBefore() {
        Shop.signIn();
        Shop.addItem(server);
        Shop.addOrder(server, 1, 1);
        // The second seeded order is given an empty lines array, so one of the two rows has no
        // lines to show.
        Shop.addOrder(server, 1, 1).add("lines", new JsonArray());
        open(1, 2);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder made outside the list's own recycling lets the test choose the bind order:
        // position 1 first, then position 0.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(recycled, 1);
        adapter.bindViewHolder(recycled, 0);
        RecyclerView.Adapter lines = ((RecyclerView) recycled.itemView.findViewById(R.id.rvOrderDetail)).getAdapter();
        // Binding must replace the nested lines of the earlier order; an absent or empty adapter
        // both count as showing none.
        assertTrue(lines == null || lines.getItemCount() == 0);
    }
}
