/*
 * Checks CategoryFragment, MainActivity's second tab with tag "tab1", against the server's
 * categories section. The first test reads the three top rows through HomeFragmentTest.rows and
 * checks that clicking the first opens CategoryLevelTwoActivity and the second opens
 * ProductByCategoryActivity, each with its category id. The second rebuilds the fragment's view
 * and sends a connectivity broadcast, expecting three rows and no more. The third stops the server
 * so that the request for the second page fails, restarts it on the same port, and expects the
 * next scroll to ask for that page again; scrollToTheEnd drives both scrolls.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.categorylevel2.CategoryLevelTwoActivity;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.HomeFragmentTest;
import ecom.balancika.com.ecommerce.screen.productbycategory.ProductByCategoryActivity;
import store.StoreServer;

public class CategoryFragmentTest extends ServerTest {

    @Test
    public void listsTopCategoriesAndOpensTheirChildrenOrTheirProducts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_category).performClick();
        View view = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        RecyclerView list = view.findViewById(R.id.rv_category);
        // Three top categories are seeded, so three laid-out rows mean the first load is done.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(List.of("Clothing", "Shoes", "Bags"), HomeFragmentTest.rows(list, R.id.txt_name));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryLevelTwoActivity.class.getName(), next.getComponent().getClassName());
        // The first row passes its id 1 and its name as the cateId and cateName extras.
        assertEquals(1, next.getIntExtra("cateId", 0));
        assertEquals("Clothing", next.getStringExtra("cateName"));

        list.getChildAt(1).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductByCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("cateId", 0));
        // The second row opens the product list with id 2 and a type extra of "byCategory".
        assertEquals("byCategory", next.getStringExtra("type"));
    }

    @Test
    public void aRebuiltViewReloadsOnceOnReconnect() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_category).performClick();
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("tab1");
        waitFor(() -> ((RecyclerView) tab.getView().findViewById(R.id.rv_category)).getChildCount() == 3);
        // Detach then attach rebuilds the fragment's view, so the list is looked up again from the
        // new view.
        activity.getSupportFragmentManager().beginTransaction().detach(tab).attach(tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.rv_category);
        waitFor(() -> list.getChildCount() == 3);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // The extra second lets any second load land before the count is asserted.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedSecondPageIsAskedForAgainOnTheNextScroll() throws Exception {
        JsonObject bags = server.find("categories", "categoryId", "3");
        // Thirty copies of category 3 with ids 101 to 130 make 33 top categories: 30 on the first
        // page and the remaining 3 on the second.
        for (int i = 101; i <= 130; i++) {
            JsonObject copy = bags.deepCopy();
            copy.addProperty("categoryId", i);
            copy.addProperty("categoryName", "Group " + i);
            server.section("categories").add(copy);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_category).performClick();
        View view = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        RecyclerView list = view.findViewById(R.id.rv_category);
        waitFor(() -> list.getChildCount() == 30);

        // The port is kept so the server can come back on the address the app already uses.
        int port = server.port();
        // With the server stopped, the scroll's page request fails and a toast appears.
        server.stop();
        scrollToTheEnd(view);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Restarts from the in-memory data serialized to JSON, so the thirty added categories are
        // still there.
        server = StoreServer.start(port, new ByteArrayInputStream(server.data.toString().getBytes(StandardCharsets.UTF_8)));
        scrollToTheEnd(view);
        waitFor(() -> list.getChildCount() == 33);
        // Index 32 is the last of the 33 rows, the copy with the highest id.
        assertEquals("Group 130", HomeFragmentTest.rows(list, R.id.txt_name).get(32));
    }

    private static void scrollToTheEnd(View view) {
        NestedScrollView scrollView = view.findViewById(R.id.nestedScroll_category);
        // Scrolling to the top first makes the next scrollTo a real position change, so the scroll
        // listener fires even when the view was already at the end.
        scrollView.scrollTo(0, 0);
        // The bottom offset is the content height minus the viewport height.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight());
    }
}
