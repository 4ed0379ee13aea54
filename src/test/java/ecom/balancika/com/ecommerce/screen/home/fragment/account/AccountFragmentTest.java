/*
 * Hosts AccountFragment alone in the content view of a bare FragmentActivity and checks it both
 * for a guest and for a signed-in user. A guest gets only the login button, whose click starts
 * LoginActivity. For a saved user the fragment fetches the profile and the per-status order counts
 * from the test server, fills the name and a four-row status list, and writes the full name
 * through UserManager. A status row starts ListOrderActivity with its statusId, and the edit
 * button starts UpdateUserActivity carrying the fetched UserInfoResponse.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.UserInfoResponse;
import ecom.balancika.com.ecommerce.screen.listorder.ListOrderActivity;
import ecom.balancika.com.ecommerce.screen.login.LoginActivity;
import ecom.balancika.com.ecommerce.screen.updateuser.UpdateUserActivity;
import ecom.balancika.com.ecommerce.utils.SaveUser;
import ecom.balancika.com.ecommerce.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AccountFragmentTest extends ServerTest {

    /**
     * commitNow adds the fragment synchronously, so its views can be looked up as soon as open
     * returns.
     */
    private FragmentActivity open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AccountFragment()).commitNow();
        return host;
    }

    /**
     * Only userId and statusId are set, which is all that the status counts depend on.
     */
    private void order(String userId, int statusId) {
        JsonObject order = new JsonObject();
        order.addProperty("userId", userId);
        order.addProperty("statusId", statusId);
        server.section("orders").add(order);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void guestSeesOnlyTheLoginButton() {
        FragmentActivity host = open();
        assertEquals(View.GONE, host.findViewById(R.id.user_layout).getVisibility());
        host.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userSeesNameAndACountPerOrderStatus() {
        // The user is saved before open, so the fragment is created in its signed-in state.
        UserManager.getInstance(RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE))
                .saveUser(new SaveUser("dara", "dara1234", "1", "C1", "", "", "", "P1", "", ""));
        // User "1" gets two orders of status 1 and one of status 4, and user "2" one that must not
        // be counted: the expected counts are 2 on the first row, 0 on the second and 1 on the
        // fourth.
        order("1", 1);
        order("1", 1);
        order("1", 4);
        order("2", 1);
        FragmentActivity host = open();
        assertEquals(View.GONE, host.findViewById(R.id.btn_login).getVisibility());
        TextView name = host.findViewById(R.id.txt_name);
        RecyclerView rows = host.findViewById(R.id.recycler_order_status);
        // Waits for both the four status rows and a non-empty name, since both are filled only
        // after server replies.
        waitFor(() -> rows.getChildCount() == 4 && name.length() > 0);
        assertEquals("Dara Sok", name.getText().toString());
        // The fetched full name is also written to the "USER" preferences, not only shown.
        assertEquals("Dara Sok", UserManager.getInstance(host.getSharedPreferences("USER", Context.MODE_PRIVATE)).getFullName());
        assertEquals("Pending", text(rows.getChildAt(0), R.id.txt_order_status_name));
        assertEquals("2", text(rows.getChildAt(0), R.id.count));
        assertEquals("0", text(rows.getChildAt(1), R.id.count));
        assertEquals("Received by customer", text(rows.getChildAt(3), R.id.txt_order_status_name));
        assertEquals("1", text(rows.getChildAt(3), R.id.count));

        // The fourth row is status 4, which is passed on as the statusId extra.
        rows.getChildAt(3).performClick();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(ListOrderActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(4, list.getIntExtra("statusId", 0));

        host.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(UpdateUserActivity.class.getName(), edit.getComponent().getClassName());
        // The response fetched for this screen is passed on as a serializable extra, so its first
        // entry carries the customer name and a first ship address named "Home".
        UserInfoResponse info = (UserInfoResponse) edit.getSerializableExtra("USER_INFO");
        assertEquals("Dara Sok", info.getData().get(0).getCustName());
        assertEquals("Home", info.getData().get(0).getShipAddress().get(0).getName());
    }
}
