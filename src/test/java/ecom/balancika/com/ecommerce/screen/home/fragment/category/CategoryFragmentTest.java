package ecom.balancika.com.ecommerce.screen.home.fragment.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.categorylevel2.CategoryLevelTwoActivity;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.HomeFragmentTest;
import ecom.balancika.com.ecommerce.screen.productbycategory.ProductByCategoryActivity;

public class CategoryFragmentTest extends ServerTest {

    @Test
    public void listsTopCategoriesAndOpensTheirChildrenOrTheirProducts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_category).performClick();
        View view = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        RecyclerView list = view.findViewById(R.id.rv_category);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(List.of("Clothing", "Shoes", "Bags"), HomeFragmentTest.rows(list, R.id.txt_name));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryLevelTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("cateId", 0));
        assertEquals("Clothing", next.getStringExtra("cateName"));

        list.getChildAt(1).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductByCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("cateId", 0));
        assertEquals("byCategory", next.getStringExtra("type"));
    }
}
