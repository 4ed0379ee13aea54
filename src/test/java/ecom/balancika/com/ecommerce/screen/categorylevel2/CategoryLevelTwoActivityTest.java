/*
 * Checks the second-level category screen against the store server that ServerTest starts. Opened
 * for parent category 3, named "Bags", the screen lists that category's children. Tapping a child
 * starts the product list with the child's id, name and a "byCategory" type.
 */
package ecom.balancika.com.ecommerce.screen.categorylevel2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.HomeFragmentTest;
import ecom.balancika.com.ecommerce.screen.productbycategory.ProductByCategoryActivity;

public class CategoryLevelTwoActivityTest extends ServerTest {

    @Test
    public void listsTheChildrenAndOpensTheirProducts() {
        // The title comes from the "cateName" extra. The children shown, Backpacks and Handbags,
        // come from the server's data for id 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryLevelTwoActivity.class)
                .putExtra("cateId", 3).putExtra("cateName", "Bags");
        CategoryLevelTwoActivity activity = Robolectric.buildActivity(CategoryLevelTwoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_category_lv2);
        // The list fills only after the server answers on another thread. waitFor keeps running
        // the main looper until both rows are laid out.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Bags", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(List.of("Backpacks", "Handbags"), HomeFragmentTest.rows(list, R.id.txt_name));

        // Row 1 is Handbags, so the started screen must carry its id 7, its name, and the type
        // "byCategory".
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductByCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("cateId", 0));
        assertEquals("Handbags", next.getStringExtra("cateName"));
        assertEquals("byCategory", next.getStringExtra("type"));
    }
}
