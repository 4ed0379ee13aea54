/*
 * A Robolectric test for the order tracking screen. It seeds one order through Shop and opens the
 * screen with ORDER_ID "1". It waits for four step rows, then checks that the first two titles use
 * the reached colour and the last two the other colour, and that the second step is titled
 * "Packed".
 */
package ecom.balancika.com.ecommerce.screen.ordertracking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.Shop;

public class OrderTrackingActivityTest extends ServerTest {

    @Test
    public void theStepsReachedAreDrawnAsReached() {
        Shop.signIn();
        Shop.addItem(server);
        Shop.addOrder(server, 2, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTrackingActivity.class).putExtra("ORDER_ID", "1");
        OrderTrackingActivity activity = Robolectric.buildActivity(OrderTrackingActivity.class, intent).setup().get();
        RecyclerView steps = activity.findViewById(R.id.rv_tracking);
        waitFor(() -> steps.getAdapter().getItemCount() == 4);
        // Both colours are resolved from the app's own resources, so the check holds whatever
        // values R.color.black and R.color.toolbar have.
        int reached = activity.getResources().getColor(R.color.black);
        int ahead = activity.getResources().getColor(R.color.toolbar);
        // Expected colour per row, in order: two reached steps followed by two steps not yet
        // reached.
        int[] colours = {reached, reached, ahead, ahead};
        for (int i = 0; i < 4; i++) {
            TextView title = Shop.row(steps, i).findViewById(R.id.process_title);
            assertEquals(colours[i], title.getCurrentTextColor());
        }
        assertEquals("Packed", ((TextView) Shop.row(steps, 1).findViewById(R.id.process_title)).getText().toString());
    }
}
