package ecom.balancika.com.ecommerce.screen.viewimage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;

import ecom.balancika.com.ecommerce.ListImage;
import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.home.entity.Image;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ViewImageActivityTest extends ServerTest {
    /** Robolectric creates no manifest providers; Picasso.get() needs its provider's context. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void showsEachImageFullScreenAndSwipes() {
        List<Image> images = new ArrayList<>();
        for (String name : new String[]{"item1", "item3"}) {
            String url = server.url("images/" + name + ".png");
            images.add(new Gson().fromJson("{\"original\":\"" + url + "\",\"compress\":\"" + url + "\"}", Image.class));
        }
        ListImage listImage = new ListImage();
        listImage.setListImage(images);
        ViewImageActivity activity = Robolectric.buildActivity(ViewImageActivity.class,
                new Intent().putExtra("listImage", listImage)).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager_view_image);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, pager.getChildCount());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }
}
