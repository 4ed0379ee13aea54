/*
 * Robolectric tests for the screen that lists products by category, opened with cateId, cateName
 * and type "byCategory". The tests read the product grid and the row of child categories through
 * HomeFragmentTest.rows. They tap a child to reload the grid and then open a product's detail.
 * They also page one child's products by scrolling, reset to page 1 on a connectivity broadcast,
 * and check the message for an unknown category.
 */
package ecom.balancika.com.ecommerce.screen.productbycategory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.detailitem.DetailItemActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.HomeFragmentTest;

public class ProductByCategoryActivityTest extends ServerTest {

    private ProductByCategoryActivity open(int cateId, String cateName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductByCategoryActivity.class)
                .putExtra("cateId", cateId).putExtra("cateName", cateName).putExtra("type", "byCategory");
        return Robolectric.buildActivity(ProductByCategoryActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheProductsAndReloadsThemForATappedChild() {
        ProductByCategoryActivity activity = open(4, "Shirts");
        RecyclerView grid = activity.findViewById(R.id.categoryRecyclerView);
        RecyclerView children = activity.findViewById(R.id.rv_dynamic_cate);
        // The grid and the child row fill in separately, so the test waits for both counts
        // together.
        waitFor(() -> grid.getChildCount() == 3 && children.getChildCount() == 2);
        assertEquals("Shirts", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(List.of("Cotton Shirt", "Linen Shirt", "Polo Shirt"), HomeFragmentTest.rows(grid, R.id.txt_name));
        assertEquals(List.of("Shirts", "Trousers"), HomeFragmentTest.rows(children, R.id.child_category_name));

        // The tap and the check run while the test holds the server object's lock, and the test
        // expects the Trousers load to still be pending when the children are counted.
        synchronized (server) {
            children.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // While Trousers load, the row of the old children is gone and can't be tapped.
            assertEquals(0, children.getChildCount());
        }
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals(List.of("Chino Trousers", "Denim Jeans"), HomeFragmentTest.rows(grid, R.id.txt_name));
        // A product with several prices shows a "low - high" range, and one with a single price
        // shows just that price.
        assertEquals(List.of("$20.0 - $25.0", "$22.0"), HomeFragmentTest.rows(grid, R.id.tvPrice));
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailItemActivity.class.getName(), next.getComponent().getClassName());
        // The second Trousers row opens DetailItemActivity with its itemId as a String extra.
        assertEquals("5", next.getStringExtra("itemId"));
    }

    @Test
    public void secondPageShowsAllItsRowsAndPagingStopsAtTheLast() {
        JsonObject item = server.find("items", "itemId", "1");
        // Twelve copies of item 1 with ids 13 to 24 are added, for 15 Shirts in all: a first page
        // of 10 rows and a second page of 5.
        for (int i = 13; i <= 24; i++) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("itemId", String.valueOf(i));
            copy.addProperty("itemName", "Shirt " + i);
            server.section("items").add(copy);
        }
        // The 15 shirts are paged in the grid of the tapped child Shirts, not of Trousers.
        ProductByCategoryActivity activity = open(5, "Trousers");
        RecyclerView grid = activity.findViewById(R.id.categoryRecyclerView);
        RecyclerView children = activity.findViewById(R.id.rv_dynamic_cate);
        waitFor(() -> grid.getChildCount() == 2 && children.getChildCount() == 2);
        // Tapping child 0 (Shirts) from the Trousers screen is what loads the pages checked below.
        children.getChildAt(0).performClick();
        waitFor(() -> grid.getChildCount() == 10);
        // The grid's insertions are recorded from here on; the test expects 5 in the first slot,
        // the second page's 15 - 10 rows.
        int[] inserted = HomeFragmentTest.insertions(grid);

        NestedScrollView scrollView = activity.findViewById(R.id.nestedScroll);
        // A second scroll to the bottom, once the last page is shown, must leave 15 rows and the
        // pagination bar hidden, so paging stops.
        for (int scroll = 0; scroll < 2; scroll++) {
            // Content height minus viewport height is the largest scroll offset, which is the
            // bottom of the page.
            scrollView.scrollTo(0, scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight());
            waitFor(() -> grid.getChildCount() == 15 && !activity.findViewById(R.id.progressbar_pagination).isShown());
        }
        // Index 10 is the first row of page 2, and the copies show up there starting from "Shirt
        // 20".
        assertEquals("Shirt 20", HomeFragmentTest.rows(grid, R.id.txt_name).get(10));
        assertEquals("Shirt 24", HomeFragmentTest.rows(grid, R.id.txt_name).get(14));
        assertEquals(5, inserted[0]);

        // Back online, page 1 of Shirts is shown again, under one row of children.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> grid.getAdapter().getItemCount() == 10 && grid.getChildCount() == 10);
        assertEquals("Cotton Shirt", HomeFragmentTest.rows(grid, R.id.txt_name).get(0));
        assertEquals(2, children.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadShowsTheServersMessage() {
        // Category 99 is not in the server data, so the load fails with the server's message.
        open(99, "Gone");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Category not found", ShadowToast.getTextOfLatestToast());
    }
}
