/*
 * Exercises CartFragment inside MainActivity, opened on the cart tab by the ADD_CART extra,
 * against carts that Shop seeds into the test server. The tests cover totals and checkout of
 * checked rows, deleting checked rows after a confirm dialog, refusing order and delete with
 * nothing checked, the quantity floor of one, a second page of a paged cart, a reconnect after the
 * view is rebuilt, and the toast for a failed load. open sets the activity and view fields that
 * text and the tests read, so it runs before either is used.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.confirmorder.ConfirmOrderActivity;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.Order;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;

public class CartFragmentTest extends ServerTest {
    private MainActivity activity;
    private View view;

    private RecyclerView open() {
        // The same ADD_CART extra as MainActivityTest uses, so the cart fragment, tagged "tab2",
        // is the one created and shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ADD_CART", 1);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        view = activity.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        return view.findViewById(R.id.cartRecyclerview);
    }

    /** The signed-in user's cart of two Red shirts and one Blue, once both rows are shown. */
    private RecyclerView openTwoRows() {
        // The user must be signed in and item t1 seeded before the carts that refer to its SKUs.
        Shop.signIn();
        Shop.addItem(server);
        Shop.addCart(server, "t1-r", 2);
        Shop.addCart(server, "t1-b", 1);
        RecyclerView list = open();
        // Both carts are rows of one item with different SKUs, so two adapter rows are expected.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void checkedRowsAreTotalledAndOrdered() {
        RecyclerView list = openTwoRows();
        assertEquals("Shirt", ((TextView) Shop.row(list, 1).findViewById(R.id.txtName)).getText().toString());
        assertEquals(": Red ", ((TextView) Shop.row(list, 1).findViewById(R.id.tvOption)).getText().toString());
        Shop.click(view.findViewById(R.id.selectAll));
        // Select all checks both rows: two Red at 12.5 make 25, plus one Blue at 10, for 35.00
        // over a count of (2).
        assertEquals("Total: $ 35.00", text(R.id.tvTotal));
        assertEquals("(2)", text(R.id.tv_count));
        Shop.row(list, 1).findViewById(R.id.btnSum).performClick();
        // Row 1 is the Red row; one more Red gives 3 × 12.5 + 10 = 47.50.
        assertEquals("Total: $ 47.50", text(R.id.tvTotal));
        Shop.row(list, 0).findViewById(R.id.chkItem).performClick();
        // Unchecking the Blue row drops its 10, leaving 37.50, and the header goes back to "Select
        // All" since not every row is checked.
        assertEquals("Total: $ 37.50", text(R.id.tvTotal));
        assertEquals("Select All", text(R.id.selectAll));
        Shop.click(view.findViewById(R.id.btnOrder));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        Order order = (Order) next.getSerializableExtra("cart");
        // Only the still-checked Red row is ordered, with its raised quantity of 3.
        assertEquals(1, order.getOrderDetail().size());
        assertEquals(3.0, order.getOrderDetail().get(0).getQuantity(), 0);
        assertEquals("Red", order.getOrderDetail().get(0).getOption().trim());
    }

    @Test
    public void checkedRowsAreDeletedAfterConfirmAndNothingCheckedIsRefused() {
        RecyclerView list = openTwoRows();
        Shop.click(view.findViewById(R.id.btnOrder));
        // With nothing checked, order only shows a message and starts no activity, and delete
        // below shows its own message without opening the confirm dialog.
        assertEquals("Select an item to order", text(R.id.tvNoSelect));
        assertNull(shadowOf(activity).getNextStartedActivity());
        Shop.click(view.findViewById(R.id.btnDelete));
        assertEquals("Select an item to delete", text(R.id.tvNoSelect));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Shop.row(list, 0).findViewById(R.id.chkItem).performClick();
        Shop.click(view.findViewById(R.id.btnDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button the checked Blue row is removed on the server too, leaving
        // only the Red one; the total falls to 0.00 because the remaining row is unchecked.
        waitFor(() -> server.section("carts").size() == 1);
        assertEquals("t1-r", server.section("carts").get(0).getAsJsonObject().get("skuId").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Total: $ 0.00", text(R.id.tvTotal));
    }

    @Test
    public void quantityNeverDropsBelowOne() {
        Shop.signIn();
        Shop.addItem(server);
        Shop.addCart(server, "t1-r", 1);
        RecyclerView list = open();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = Shop.row(list, 0);
        row.findViewById(R.id.chkItem).performClick();
        row.findViewById(R.id.btnMinus).performClick();
        EditText quantity = row.findViewById(R.id.edQty);
        // Minus at a quantity of 1 leaves "1.0", and a typed "0" is replaced by "1", so the
        // checked row still totals one Red at 12.50.
        assertEquals("1.0", quantity.getText().toString());
        quantity.setText("0");
        assertEquals("1", quantity.getText().toString());
        assertEquals("Total: $ 12.50", text(R.id.tvTotal));
        // After text that is no number, plus still yields 2.0, and after an empty field minus
        // yields 1.0.
        quantity.setText(".");
        row.findViewById(R.id.btnSum).performClick();
        assertEquals("2.0", quantity.getText().toString());
        quantity.setText("");
        row.findViewById(R.id.btnMinus).performClick();
        assertEquals("1.0", quantity.getText().toString());
    }

    @Test
    public void secondPageShowsAllItsRowsOnce() {
        Shop.signIn();
        Shop.addItem(server);
        // Twenty-five carts with quantities 1 to 25, so each row can be told apart by its
        // quantity.
        for (int i = 1; i <= 25; i++) Shop.addCart(server, "t1-r", i);
        RecyclerView list = open();
        // The first page holds 20 rows, with quantity 20 on the first row.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("20.0", ((EditText) Shop.row(list, 0).findViewById(R.id.edQty)).getText().toString());
        NestedScrollView scroll = view.findViewById(R.id.nestedScrollView);
        // Scrolling to the content's full height reaches the end of the list and asks for the next
        // page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // The badge shows the count of all 25 carts once the second page has arrived.
        assertEquals("25", ((TextView) activity.findViewById(R.id.num_cart)).getText().toString());
        Set<String> quantities = new HashSet<>();
        for (int i = 0; i < 25; i++) {
            quantities.add(((EditText) Shop.row(list, i).findViewById(R.id.edQty)).getText().toString());
        }
        // Twenty-five distinct quantities show that no row was duplicated or dropped across the
        // two pages.
        assertEquals(25, quantities.size());
        assertEquals("20.0", ((EditText) Shop.row(list, 0).findViewById(R.id.edQty)).getText().toString());
        assertEquals("25.0", ((EditText) Shop.row(list, 20).findViewById(R.id.edQty)).getText().toString());
    }

    @Test
    public void aReconnectAfterARefreshLoadsTheCartOnce() {
        Shop.signIn();
        Shop.addItem(server);
        for (int i = 1; i <= 25; i++) Shop.addCart(server, "t1-r", i);
        RecyclerView first = open();
        waitFor(() -> first.getAdapter().getItemCount() == 20);
        Fragment cart = activity.getSupportFragmentManager().findFragmentByTag("tab2");
        // Detach then attach rebuilds the fragment's view, so the list is looked up again from the
        // new view.
        activity.getSupportFragmentManager().beginTransaction().detach(cart).attach(cart).commitNow();
        RecyclerView list = cart.getView().findViewById(R.id.cartRecyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The connectivity broadcast makes the fragment reload; the count must settle at 20 and
        // still be 20 a second later, rather than growing from a second load.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadShowsTheMessage() {
        Shop.signIn();
        // Points the app's base URL at a local port where no server listens, so the cart request
        // fails and the toast appears.
        System.setProperty("store.baseUrl", "http://127.0.0.1:1/");
        open();
        waitFor(() -> "Cannot connect to server".equals(ShadowToast.getTextOfLatestToast()));
    }
}
