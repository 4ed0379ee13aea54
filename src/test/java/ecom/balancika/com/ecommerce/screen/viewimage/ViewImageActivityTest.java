/*
 * Opens an item's detail screen, taps its first image and builds ViewImageActivity from the intent
 * that tap started. It then checks that the full-screen pager holds the item's two images, one per
 * page, and that it swipes to the second.
 */
package ecom.balancika.com.ecommerce.screen.viewimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.detailitem.DetailItemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ViewImageActivityTest extends ServerTest {
    @Test
    public void theDetailsImagesShowFullScreenOneAPageAndSwipe() {
        DetailItemActivity detail = Robolectric.buildActivity(DetailItemActivity.class,
                new Intent().putExtra("itemId", "1")).setup().get();
        // The detail images load asynchronously, so the tap waits until the detail pager has a
        // child.
        waitFor(() -> ((ViewPager) detail.findViewById(R.id.pager_detail)).getChildCount() > 0);
        ((ViewPager) detail.findViewById(R.id.pager_detail)).getChildAt(0).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();

        ViewImageActivity activity = Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager_view_image);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0) instanceof ImageView);
        // Each page is a bare ImageView whose height fills the pager.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, pager.getChildAt(0).getLayoutParams().height);
        // Selecting page 1 reaches the last of the two images.
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }
}
