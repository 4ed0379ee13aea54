/*
 * Tests the product detail screen against the store server's item data. It covers loading and
 * links, option and SKU pricing, quantity, price hiding, the wish-list heart, adding to cart with
 * its refusals, error messages, and the image slider. open builds the screen and waits until the
 * product name shows. The click helpers idle the main looper afterwards so posted work has run
 * before any assert. The activity field holds the screen opened most recently, which every helper
 * reads.
 */
package ecom.balancika.com.ecommerce.screen.detailitem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ecom.balancika.com.ecommerce.ListImage;
import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.HomeFragmentTest;
import ecom.balancika.com.ecommerce.screen.login.LoginActivity;
import ecom.balancika.com.ecommerce.screen.viewimage.ViewImageActivity;
import ecom.balancika.com.ecommerce.utils.Constant;
import ecom.balancika.com.ecommerce.utils.SaveUser;
import ecom.balancika.com.ecommerce.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DetailItemActivityTest extends ServerTest {
    private DetailItemActivity activity;

    /**
     * Users and the price setting are saved through the UserManager over the "USER" preferences.
     * The tests rely on the screen seeing these values when it is next opened.
     */
    private UserManager users() {
        return UserManager.getInstance(RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE));
    }

    private void signIn() {
        // Saves user "1" with customer "C1". Wish-list and cart rows on the server are later
        // matched on userId "1".
        users().saveUser(new SaveUser("dara", "dara1234", "1", "C1", "dara@example.com", "012345678",
                "Street 1, Phnom Penh", "P1", "11.5564", "104.9282"));
    }

    private void open(String itemId) {
        activity = Robolectric.buildActivity(DetailItemActivity.class,
                new Intent().putExtra("itemId", itemId)).setup().get();
        // The name field stays empty until the server's detail arrives, so non-empty text marks
        // the end of the load.
        waitFor(() -> !text(R.id.dt_name).isEmpty());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int listId, int position) {
        // findViewByPosition gives null for a position that is not laid out, so callers ask only
        // for rows on screen.
        return ((RecyclerView) activity.findViewById(listId)).getLayoutManager().findViewByPosition(position);
    }

    /** Taps the value cell of an option row as the user does. */
    private void choose(int option, int value) {
        RecyclerView values = row(R.id.rv_option, option).findViewById(R.id.rvOptionItem);
        View cell = values.getLayoutManager().findViewByPosition(value);
        // A value cell shows either its text or its picture; the visible one is tapped.
        View tappable = cell.findViewById(R.id.tvOptionItem).getVisibility() == View.VISIBLE
                ? cell.findViewById(R.id.tvOptionItem) : cell.findViewById(R.id.itemImage);
        tappable.performClick();
        // Idling lets the updates posted by the tap, such as the price text, run before the test
        // reads them.
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private String startedClass() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns the resource id the heart drawable was made from. Tests compare it with the outline
     * and red heart resources.
     */
    private int heart() {
        return shadowOf(((ImageView) activity.findViewById(R.id.img_favorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheProductAndOpensImagesAndRecommendedItems() {
        open("1");
        assertEquals("Cotton Shirt", text(R.id.dt_name));
        // Item 1 shows its single price as "$12.0".
        assertEquals("$12.0", text(R.id.dt_price));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_specific)).getAdapter().getItemCount());
        assertEquals("Material:", ((TextView) row(R.id.rv_specific, 0).findViewById(R.id.tvPackageName)).getText().toString());
        assertEquals("Size", ((TextView) row(R.id.rv_option, 1).findViewById(R.id.tvOptionName)).getText().toString());
        assertEquals("-Spare buttons:", ((TextView) row(R.id.rv_package, 1).findViewById(R.id.tvPackageName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_quantity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_feedback).getVisibility());

        ViewPager pager = activity.findViewById(R.id.pager_detail);
        // Item 1 has two images. Tapping the first page opens the viewer with both of them in
        // "listImage".
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent images = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(2, ((ListImage) images.getSerializableExtra("listImage")).getListImage().size());

        assertEquals("Linen Shirt", ((TextView) row(R.id.rv_recommend, 0).findViewById(R.id.tvRecommendName)).getText().toString());
        // The second recommended row opens another detail screen for item "3".
        row(R.id.rv_recommend, 1).performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailItemActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("3", other.getStringExtra("itemId"));

        // Back online, the reload lists each line once.
        RecyclerView specifics = activity.findViewById(R.id.rv_specific);
        RecyclerView packages = activity.findViewById(R.id.rv_package);
        // Counts the package lines before the connectivity broadcast triggers a reload. Equal
        // counts afterwards show the reload replaces the lines rather than appending a second
        // copy.
        int lines = packages.getAdapter().getItemCount();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> specifics.getAdapter().getItemCount() == 2);
        assertEquals(lines, packages.getAdapter().getItemCount());
    }

    @Test
    public void chosenOptionsPickTheSkusPriceAndARangeShowsUntilThen() {
        open("6");
        // Item 6 shows the range of its SKU prices until every option has a value. Choosing only
        // the first option, Black, keeps the range.
        assertEquals("$35.0 - $40.0", text(R.id.dt_price));
        choose(0, 1);
        assertEquals("$35.0 - $40.0", text(R.id.dt_price));
        assertEquals(": Black", ((TextView) row(R.id.rv_option, 0).findViewById(R.id.tvValue)).getText().toString());
        choose(1, 0);
        // With both options set, the matching SKU's price replaces the range. Value 1 of the first
        // option gives 40.0 and value 0 gives 35.0, written with a space after "$".
        assertEquals("$ 40.0", text(R.id.dt_price));
        choose(0, 0);
        assertEquals("$ 35.0", text(R.id.dt_price));
    }

    @Test
    public void quantityGoesUpAndDownButNotBelowOne() {
        open("2");
        // Minus at 1 leaves 1. Two pluses then give 3, and one more minus gives 2.
        click(R.id.btnMinus);
        assertEquals("1", text(R.id.edQty));
        click(R.id.btnSum);
        click(R.id.btnSum);
        assertEquals("3", text(R.id.edQty));
        click(R.id.btnMinus);
        assertEquals("2", text(R.id.edQty));
    }

    @Test
    public void priceIsHiddenFromGuestsOnlyWhenTheShopSaysSo() {
        // Setting "0" hides the price only from guests: a guest sees none, while a signed-in user
        // does. With "1" the price shows.
        users().saveCheckPrice("0");
        open("2");
        assertEquals(View.GONE, activity.findViewById(R.id.dt_price).getVisibility());
        signIn();
        open("2");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dt_price).getVisibility());
        users().saveCheckPrice("1");
        open("2");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dt_price).getVisibility());
    }

    @Test
    public void heartAddsAndRemovesTheWishListItemOnTheServer() {
        signIn();
        open("4");
        // Item 4 starts outside user 1's wish list, so the outline heart shows.
        assertEquals(R.drawable.ic_favorite_border_black_24dp, heart());
        click(R.id.img_favorite);
        // The add goes through the server, so the test waits for its toast. The heart then turns
        // red, and a server row links user 1 to item 4.
        waitFor(() -> "Successfully add favorite".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_favorite_red, heart());
        assertEquals("4", server.find("wishLists", "userId", "1").get("itemId").getAsString());

        // A new screen reads the red heart from the server. A second tap deletes the row, leaving
        // the section empty.
        open("4");
        assertEquals(R.drawable.ic_favorite_red, heart());
        click(R.id.img_favorite);
        waitFor(() -> "Successfully delete favorite".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_favorite_border_black_24dp, heart());
        assertEquals(0, server.section("wishLists").size());
    }

    @Test
    public void guestsGetTheLoginDialogForTheHeartAndTheCart() {
        // As a guest, both the heart and the cart button ask to log in. The negative button leaves
        // the heart unchanged, the positive one opens LoginActivity, and nothing is written on the
        // server.
        open("1");
        click(R.id.img_favorite);
        assertEquals("Please login first", dialogMessage());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(R.drawable.ic_favorite_border_black_24dp, heart());
        click(R.id.addCart);
        assertEquals("Please login first", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), startedClass());
        assertEquals(0, server.section("wishLists").size());
        assertEquals(0, server.section("carts").size());
    }

    @Test
    public void addToCartStoresTheSkuAndViewCartOpensTheCartTab() {
        signIn();
        open("1");
        // Value 0 of the first option and value 1 of the second select SKU "1-RL". One plus makes
        // quantity 2, which the cart row stores with user and item ids.
        choose(0, 0);
        choose(1, 1);
        click(R.id.btnSum);
        click(R.id.addCart);
        // Waits until an AlertDialog is the latest dialog and showing, since the confirmation
        // appears only after the server answers.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog().isShowing());
        assertEquals("The item was added to your cart", dialogMessage());
        JsonObject row = server.section("carts").get(0).getAsJsonObject();
        assertEquals("1", row.get("userId").getAsString());
        assertEquals("1", row.get("itemId").getAsString());
        assertEquals("1-RL", row.get("skuId").getAsString());
        assertEquals(2, row.get("quantity").getAsInt());
        // The positive button starts MainActivity with ADD_CART set to 1.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(1, cart.getIntExtra("ADD_CART", 0));
    }

    @Test
    public void cartRefusesMissingOptionsAndOutOfStockSkus() {
        signIn();
        open("1");
        // With one option unset, the screen only toasts. Completing the choice selects an
        // out-of-stock SKU, which a dialog refuses, and no cart row is written.
        choose(0, 1);
        click(R.id.addCart);
        assertEquals("Please select all options", ShadowToast.getTextOfLatestToast());
        choose(1, 0);
        click(R.id.addCart);
        assertEquals("This item is out of stock", dialogMessage());
        assertEquals(0, server.section("carts").size());
    }

    @Test
    public void failedCallsShowTheServersMessageOrCannotConnect() {
        signIn();
        open("2");
        // Quantity 3 is refused by the server, and its message appears as a toast with no cart row
        // stored.
        choose(0, 1);
        click(R.id.btnSum);
        click(R.id.btnSum);
        click(R.id.addCart);
        waitFor(() -> "Only 2 more of this product can be added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.section("carts").size());

        // Nothing answers on loopback port 1, so the load fails. The screen toasts
        // Constant.CANNOT_CONNECT and hides its content and cart button. startServer sets the
        // property again before the next test.
        System.setProperty("store.baseUrl", "http://127.0.0.1:1/");
        activity = Robolectric.buildActivity(DetailItemActivity.class,
                new Intent().putExtra("itemId", "2")).setup().get();
        waitFor(() -> Constant.CANNOT_CONNECT.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nestedScroll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.addCart).getVisibility());
    }

    @Test
    public void sliderLetsGoOfPagesItLeavesAndOfItsTimerOnReloadAndClose() {
        JsonArray images = server.find("itemDetails", "itemId", "1").getAsJsonArray("images");
        // Doubling item 1's images gives four pages. After a jump to page 3, only two child pages
        // remain, so the pages left behind are released.
        images.addAll(images.deepCopy());
        // Counts timer threads first. After the reload and the destroy, the count must fall back
        // to this value, so the slider's timer has stopped.
        long before = HomeFragmentTest.timerThreads();
        ActivityController<DetailItemActivity> screen = Robolectric.buildActivity(DetailItemActivity.class,
                new Intent().putExtra("itemId", "1")).setup();
        activity = screen.get();
        ViewPager pager = activity.findViewById(R.id.pager_detail);
        waitFor(() -> pager.getChildCount() > 0);
        pager.setCurrentItem(3, false);
        idle();
        assertEquals(2, pager.getChildCount());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> pager.getAdapter().getCount() == 4);
        screen.pause().stop().destroy();
        waitFor(() -> HomeFragmentTest.timerThreads() == before);
    }

    @Test
    public void cartGetsTheChosenSkuOnlyAndAWholeQuantity() {
        signIn();
        JsonArray skus = server.find("itemDetails", "itemId", "1").getAsJsonArray("skus");
        // Removing the fourth SKU leaves the last combination chosen with no SKU, which the screen
        // reports as out of stock.
        skus.remove(3);
        open("1");
        choose(0, 0);
        choose(1, 1);
        choose(0, 1);
        click(R.id.addCart);
        assertEquals("This item is out of stock", dialogMessage());

        choose(0, 0);
        choose(1, 0);
        ((EditText) activity.findViewById(R.id.edQty)).setText("2.5");
        click(R.id.btnMinus);
        click(R.id.addCart);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog().isShowing());
        assertEquals("The item was added to your cart", dialogMessage());
        JsonObject row = server.section("carts").get(0).getAsJsonObject();
        assertEquals("1-RM", row.get("skuId").getAsString());
        assertEquals(1, row.get("quantity").getAsInt());
        assertEquals(1, server.section("carts").size());
    }

    @Test
    public void aProductWithoutOptionsOrPictureOpensAndGoesToTheCart() {
        signIn();
        // Item t2 has no options or specifics, empty image URLs and one SKU. The cart button works
        // without any choice and stores SKU "t2-1".
        server.section("items").add(JsonParser.parseString("{itemId:'t2',itemName:'Tote',"
                + "image:{original:'',compress:''},price:{min:8,max:8}}"));
        server.section("itemDetails").add(JsonParser.parseString("{itemId:'t2',isFeedback:'0',"
                + "images:[{original:'',compress:''}],options:[],skus:[{skuId:'t2-1',valueIds:[],price:8,stock:5}],"
                + "specifics:[],packages:[],recommended:[]}"));
        open("t2");
        click(R.id.addCart);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog().isShowing());
        assertEquals("The item was added to your cart", dialogMessage());
        assertEquals("t2-1", server.section("carts").get(0).getAsJsonObject().get("skuId").getAsString());
    }
}
