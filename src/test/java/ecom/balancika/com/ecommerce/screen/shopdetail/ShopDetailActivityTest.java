/*
 * Opens ShopDetailActivity and checks that the shop's name, address, phone and email from the
 * server fill their text views.
 */
package ecom.balancika.com.ecommerce.screen.shopdetail;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;

public class ShopDetailActivityTest extends ServerTest {

    @Test
    public void showsTheShopsNameAddressPhoneAndEmail() {
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.shop_name);
        // The shop loads asynchronously. Once the name is non-empty, the other three fields are
        // read without further waiting, so they must be filled in the same step.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Balancika Store", name.getText().toString());
        assertEquals("No. 12, Street 310, Phnom Penh", ((TextView) activity.findViewById(R.id.shop_address)).getText().toString());
        assertEquals("023 456 789", ((TextView) activity.findViewById(R.id.shop_phone)).getText().toString());
        assertEquals("shop@balancika.example", ((TextView) activity.findViewById(R.id.shop_email)).getText().toString());
    }
}
