package ecom.balancika.com.ecommerce.screen.home.fragment.cart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ecom.balancika.com.ecommerce.utils.SaveUser;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import store.StoreServer;

/** Test data of the shopping tests: the seeded user signed in, an item with two SKUs, carts, orders. */
public class Shop {
    public static UserManager signIn() {
        UserManager manager = UserManager.getInstance(RuntimeEnvironment.getApplication()
                .getSharedPreferences("USER", Context.MODE_PRIVATE));
        manager.saveUser(new SaveUser("dara", "dara1234", "1", "C1", "dara@example.com", "012345678",
                "Street 1, Phnom Penh", "P1", "11.5564", "104.9282"));
        manager.saveFullName("Dara Sok");
        return manager;
    }

    /** Item "t1", Shirt: SKU "t1-r" Red at 12.5, SKU "t1-b" Blue at 10. */
    public static void addItem(StoreServer server) {
        server.section("items").add(JsonParser.parseString("{itemId:'t1',itemName:'Shirt',"
                + "image:{original:'',compress:''},price:{min:10,max:12.5}}"));
        server.section("itemDetails").add(JsonParser.parseString("{itemId:'t1',isFeedback:'1',images:[],"
                + "options:[{key:'Color',isImage:0,values:[{valueId:'red',value:'Red',image:''},"
                + "{valueId:'blue',value:'Blue',image:''}]}],skus:[{skuId:'t1-r',valueIds:['red'],price:12.5,stock:99},"
                + "{skuId:'t1-b',valueIds:['blue'],price:10,stock:99}],specifics:[],packages:[],recommended:[]}"));
    }

    public static void addCart(StoreServer server, String skuId, int quantity) {
        JsonObject row = new JsonObject();
        row.addProperty("cartId", server.nextId("carts", "cartId"));
        row.addProperty("userId", "1");
        row.addProperty("itemId", "t1");
        row.addProperty("skuId", skuId);
        row.addProperty("quantity", quantity);
        server.section("carts").add(row);
    }

    /** An order of user "1": two Red shirts at 12.5, at the status and tracking step given. */
    public static JsonObject addOrder(StoreServer server, int statusId, int trackingStep) {
        JsonObject order = JsonParser.parseString("{userId:'1',custId:'C1',createDate:'2024-05-01',"
                + "dropoffDate:'',isDelivery:0,shipAddress:'Street 1',latitude:'',longitude:'',totalPrice:25,"
                + "lines:[{itemId:'t1',option:'Red',quantity:2,price:12.5,subTotal:25,description:''}]}").getAsJsonObject();
        order.addProperty("orderId", server.nextId("orders", "orderId"));
        order.addProperty("statusId", statusId);
        order.addProperty("trackingStep", trackingStep);
        server.section("orders").add(order);
        return order;
    }

    /** Clicks once ButterKnife's debouncing has let go of the last click. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's view once the list has been laid out again. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
