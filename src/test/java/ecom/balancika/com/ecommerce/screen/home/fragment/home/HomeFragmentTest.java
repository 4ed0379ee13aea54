/*
 * Tests HomeFragment, MainActivity's first tab with tag "tab0", against the seeded test server:
 * slides, feature rows, the product grid and its paging, the screens opened by clicks, hiding of
 * prices from guests, the offline banner, reloading on reconnect and the toast for a failed load.
 * home builds the activity and stores it in the activity field, which the tests then read for
 * started activities and the fragment manager. rows, insertions and timerThreads are public
 * helpers, and rows is also used by CategoryFragmentTest; scrollToTheEnd drives paging here.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.detailitem.DetailItemActivity;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.search.SearchActivity;
import ecom.balancika.com.ecommerce.screen.shopdetail.ShopDetailActivity;
import ecom.balancika.com.ecommerce.utils.SaveUser;
import ecom.balancika.com.ecommerce.utils.UserManager;

public class HomeFragmentTest extends ServerTest {
    private MainActivity activity;

    private View home() {
        // Building a new activity replaces the stored one, so each test uses the activity of its
        // own last call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity.getSupportFragmentManager().findFragmentByTag("tab0").getView();
    }

    /** The texts of a view in each laid-out row of the list. */
    public static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only children that are laid out, in their order, and puts an empty string for a
        // view that is not visible so that each entry stays at its row's position.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "");
        }
        return texts;
    }

    @Test
    public void showsSlidesFeaturesAndProductsAndOpensTheNextScreens() {
        View view = home();
        RecyclerView grid = view.findViewById(R.id.allProductRecyclerview);
        // Twelve items are seeded, so twelve laid-out grid rows mean the first page is in.
        waitFor(() -> grid.getChildCount() == 12);

        ViewPager pager = view.findViewById(R.id.pager_home);
        // Three slides are seeded; the adapter reports all three even though the pager keeps only
        // some as children.
        assertEquals(3, pager.getAdapter().getCount());
        // On the last slide the pager keeps only it and its neighbour.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getChildCount());
        RecyclerView features = view.findViewById(R.id.featureRecyclerview);
        // The seeded features give two rows, in this order.
        assertEquals(List.of("New arrivals", "Best sellers"), rows(features, R.id.featureName));
        RecyclerView newArrivals = features.getChildAt(0).findViewById(R.id.rvFeatureItem);
        // The first feature row's own nested list shows its four items.
        assertEquals(List.of("Linen Shirt", "Running Shoes", "Travel Backpack", "Leather Handbag"), rows(newArrivals, R.id.txtName));
        assertEquals("Cotton Shirt", rows(grid, R.id.txt_name).get(0));
        // one price, or a range
        assertEquals(List.of("$12.0", "$15.0 - $18.0"), rows(grid, R.id.tvPrice).subList(0, 2));

        grid.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailItemActivity.class.getName(), next.getComponent().getClassName());
        // The second grid row is the item with itemId "2".
        assertEquals("2", next.getStringExtra("itemId"));
        // Idling the main looper between clicks lets the previous click's debounce let go, so the
        // next click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.search_home).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.notification_home).performClick();
        // The notification button opens ShopDetailActivity, not a notification list.
        assertEquals(ShopDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondPageShowsAllItsRowsAndPagingStopsAtTheLast() {
        JsonObject item = server.section("items").get(0).getAsJsonObject();
        // Twenty copies with ids 13 to 32 give 32 items: a first page of 20 and a second of 12.
        for (int i = 13; i <= 32; i++) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("itemId", String.valueOf(i));
            copy.addProperty("itemName", "Shirt " + i);
            server.section("items").add(copy);
        }
        View view = home();
        RecyclerView grid = view.findViewById(R.id.allProductRecyclerview);
        waitFor(() -> grid.getChildCount() == 20);
        // The observer is registered only after the first page, so it counts just what the second
        // page adds.
        int[] inserted = insertions(grid);
        scrollToTheEnd(view);
        // Waiting for the progress bar to go as well means the second load is fully finished, not
        // only its rows bound.
        waitFor(() -> grid.getChildCount() == 32 && !view.findViewById(R.id.progressBar_home).isShown());
        // Exactly 12 inserted rows show that the second page is appended as an insertion without
        // the first page's rows being inserted again.
        assertEquals(12, inserted[0]);

        // Back online, paging starts again from page 1, so scrolling loads page 2 again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Back to the first page of 20 both in the adapter and on screen before paging is tried
        // again.
        waitFor(() -> grid.getAdapter().getItemCount() == 20 && grid.getChildCount() == 20);
        // Two scrolls: the first loads page 2 again, and the second, past the last page, must
        // leave 32 rows, so no further page is appended.
        for (int scroll = 0; scroll < 2; scroll++) {
            scrollToTheEnd(view);
            waitFor(() -> grid.getChildCount() == 32 && !view.findViewById(R.id.progressBar_home).isShown());
        }
        List<String> names = rows(grid, R.id.txt_name);
        // Positions 20 and 31 are the first and last rows of page 2: the first page ends at "Shirt
        // 20".
        assertEquals("Shirt 21", names.get(20));
        assertEquals("Shirt 32", names.get(31));
    }

    /** Scrolls the home screen to its end and lets the 500 ms paging delay pass. */
    private static void scrollToTheEnd(View view) {
        NestedScrollView scrollView = view.findViewById(R.id.nestedScroll);
        scrollView.scrollTo(0, 0);
        scrollView.scrollTo(0, scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight());
        // 600 ms is enough to cover the paging delay, so the page request has been made when this
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void aReusedFeatureRowShowsOnlyItsNewFeaturesItems() {
        // A third feature with no items, so binding it must leave a row without a nested list.
        JsonObject soon = new JsonObject();
        soon.addProperty("featureId", 3);
        soon.addProperty("label", "Coming soon");
        soon.add("itemIds", new JsonArray());
        server.section("features").add(soon);
        RecyclerView features = home().findViewById(R.id.featureRecyclerview);
        waitFor(() -> features.getChildCount() == 3);

        // The first row is bound again, as when it is reused, to the empty feature, then to Best sellers.
        RecyclerView.ViewHolder first = features.getChildViewHolder(features.getChildAt(0));
        RecyclerView items = first.itemView.findViewById(R.id.rvFeatureItem);
        RecyclerView.Adapter adapter = features.getAdapter();
        // Binding the first holder to position 2, the empty feature, must clear the nested
        // adapter; binding it to position 1 must then give Best sellers' three items rather than
        // keep stale ones.
        adapter.bindViewHolder(first, 2);
        assertNull(items.getAdapter());
        adapter.bindViewHolder(first, 1);
        assertEquals(3, items.getAdapter().getItemCount());
    }

    @Test
    public void aRebuiltViewReloadsEachSectionOnceOnReconnect() {
        home();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        waitFor(() -> ((RecyclerView) home.getView().findViewById(R.id.allProductRecyclerview)).getChildCount() == 12);
        // Counts Timer threads before the rebuild so the slide timers can be compared afterwards.
        long timers = timerThreads();
        // Detach then attach rebuilds the fragment's view, so features and pager are read again
        // from the new view.
        activity.getSupportFragmentManager().beginTransaction().detach(home).attach(home).commitNow();
        View view = home.getView();
        RecyclerView features = view.findViewById(R.id.featureRecyclerview);
        ViewPager pager = view.findViewById(R.id.pager_home);
        waitFor(() -> features.getAdapter() != null && features.getAdapter().getItemCount() == 2 && pager.getAdapter() != null);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // After the broadcast both sections must settle at their seeded sizes, two features and
        // three slides, and still be there a second later, so nothing was loaded twice.
        waitFor(() -> features.getAdapter().getItemCount() == 2 && pager.getAdapter().getCount() == 3);
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(2, features.getAdapter().getItemCount());
        assertEquals(3, pager.getAdapter().getCount());
        // One slide timer runs, as before.
        waitFor(() -> timerThreads() == timers);
    }

    /** A count, kept up to date, of the rows the grid's adapter reports inserted from now on. */
    public static int[] insertions(RecyclerView grid) {
        // A one-element array lets the anonymous observer update a count that the caller still
        // holds.
        int[] inserted = {0};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Adds up only inserted ranges; changes, removals and full refreshes are not
                // counted.
                inserted[0] += itemCount;
            }
        });
        return inserted;
    }

    /** The running java.util.Timer threads, such as a slide show's. */
    public static long timerThreads() {
        // Counts every live thread in the JVM whose name starts with "Timer-", the default name
        // java.util.Timer gives its thread.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void pricesAreHiddenFromGuestsWhenCheckPriceIsZero() {
        // Both the server setting and the stored preference are set to "0", so the grid is bound
        // for a guest with prices hidden.
        server.data.getAsJsonObject("settings").addProperty("checkPrice", "0");
        UserManager user = UserManager.getInstance(RuntimeEnvironment.getApplication()
                .getSharedPreferences("USER", Context.MODE_PRIVATE));
        user.saveCheckPrice("0");
        RecyclerView grid = home().findViewById(R.id.allProductRecyclerview);
        waitFor(() -> grid.getChildCount() == 12);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.tvPrice).getVisibility());

        // After a user is saved and the grid rebound, the same row must show its price again.
        user.saveUser(new SaveUser("dara", "dara1234", "1", "C1", "", "", "", "P1", "", ""));
        grid.getAdapter().notifyDataSetChanged();
        waitFor(() -> grid.getChildAt(0).findViewById(R.id.tvPrice).getVisibility() == View.VISIBLE);
    }

    @Test
    public void showsTheOfflineBannerAndReloadsWhenBackOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the connection can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Wi-Fi is marked disconnected before the fragment is created, so it starts offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        View view = home();
        RecyclerView grid = view.findViewById(R.id.allProductRecyclerview);
        waitFor(() -> view.findViewById(R.id.no_internet).isShown());
        // While offline, no grid rows are loaded at all.
        assertEquals(0, grid.getChildCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The network info is restored before the broadcast, so the fragment finds a connection
        // when it reacts and reloads the twelve items.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> grid.getChildCount() == 12);
        assertFalse(view.findViewById(R.id.no_internet).isShown());
    }

    @Test
    public void aFailedLoadSaysSo() {
        // Points the base URL at a local port where no server listens, so the load fails and "Load
        // data failed" is toasted.
        System.setProperty("store.baseUrl", "http://127.0.0.1:1/");
        home();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.showedToast("Load data failed"));
    }
}
