/*
 * Drives SearchActivity through one search that matches and one that doesn't. It checks the listed
 * names, the detail screen a tapped row opens, and the text shown when nothing matches. The
 * results come from the server that ServerTest provides, so the expected names and the item id
 * "10" depend on that server's data.
 */
package ecom.balancika.com.ecommerce.screen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.detailitem.DetailItemActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.HomeFragmentTest;

public class SearchActivityTest extends ServerTest {

    @Test
    public void listsTheProductsWhoseNameHoldsTheWordOrSaysNoneFound() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_search);
        TextView none = activity.findViewById(R.id.no_result);

        ((EditText) activity.findViewById(R.id.search_text)).setText("backpack");
        activity.findViewById(R.id.btn_search).performClick();
        // The results arrive asynchronously, so the rows are read only once exactly two are laid
        // out.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(List.of("School Backpack", "Travel Backpack"), HomeFragmentTest.rows(list, R.id.txt_name));
        // Index 1 is the second row, "Travel Backpack", whose item id is expected to be "10".
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("itemId"));

        ((EditText) activity.findViewById(R.id.search_text)).setText("umbrella");
        activity.findViewById(R.id.btn_search).performClick();
        // The second search runs on the same screen, so it must clear the earlier rows as well as
        // show the no-result text.
        waitFor(() -> none.isShown());
        assertEquals("No item", none.getText().toString());
        assertTrue(list.getChildCount() == 0);
    }
}
