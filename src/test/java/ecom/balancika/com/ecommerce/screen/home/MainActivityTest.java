/*
 * Runs MainActivity under Robolectric against the test store server that ServerTest supplies. The
 * first test checks the four tab labels, that four fragments are added with HomeFragment in front,
 * that the server's settings reach the shared "USER" preferences through UserManager, and that a
 * click on the category tab brings CategoryFragment forward. The second launches with the ADD_CART
 * extra, expects the cart tab in front, and feeds parseData cart counts to check the badge's text
 * and visibility.
 */
package ecom.balancika.com.ecommerce.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.CartFragment;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.CategoryFragment;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.HomeFragment;
import ecom.balancika.com.ecommerce.utils.UserManager;

public class MainActivityTest extends ServerTest {

    /**
     * Takes the first listed fragment that is not hidden as the one on screen; returns null when
     * every added fragment is hidden or none are added.
     */
    private static Fragment front(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnHomeWithFourTabsAndSavesTheSettings() {
        // The server's checkDelivery is set to "0" before launch, so the later wait can see that
        // exact value copied into UserManager.
        server.data.getAsJsonObject("settings").addProperty("checkDelivery", "0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);

        assertEquals("Home", text(activity, R.id.tab_home));
        assertEquals("Category", text(activity, R.id.tab_category));
        assertEquals("Cart", text(activity, R.id.tab_cart));
        assertEquals("Account", text(activity, R.id.tab_account));
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(front(activity) instanceof HomeFragment);

        UserManager user = UserManager.getInstance(RuntimeEnvironment.getApplication()
                .getSharedPreferences("USER", Context.MODE_PRIVATE));
        waitFor(() -> user.getCheckDelivery().equals("0"));
        // checkPrice is left as seeded on the server, so "1" is expected here.
        assertEquals("1", user.getCheckPrice());

        activity.findViewById(R.id.tab_category).performClick();
        waitFor(() -> front(activity) instanceof CategoryFragment);
    }

    @Test
    public void addCartOpensTheCartTabWithItsCount() {
        // An ADD_CART extra of 1 makes the activity open on the cart tab rather than on home.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ADD_CART", 1)).setup().get();
        waitFor(() -> front(activity) instanceof CartFragment);

        // parseData reads numCart from the map: 3 is written to the badge and leaves it visible,
        // and 0 hides it, so isShown turns false.
        activity.parseData(Collections.singletonMap("numCart", 3));
        assertEquals("3", text(activity, R.id.num_cart));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.num_cart).getVisibility());
        activity.parseData(Collections.singletonMap("numCart", 0));
        assertFalse(activity.findViewById(R.id.num_cart).isShown());
    }
}
