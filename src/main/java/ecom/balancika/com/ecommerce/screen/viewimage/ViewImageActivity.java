/*
 * Reads a serialized ListImage from the intent's "listImage" extra and pages through its Image
 * list in a ViewPager. A missing extra or a null list gives an empty pager instead of a crash.
 * Each page is a plain ImageView created in instantiateItem, added to the container and returned
 * as the page's key. isViewFromObject therefore compares by identity, and destroyItem removes that
 * same view.
 */
package ecom.balancika.com.ecommerce.screen.viewimage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.ListImage;
import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.entity.Image;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the "listImage" extra's images full screen, one page each, swiped sideways.
 */
public class ViewImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        // getSerializableExtra returns null when the extra is absent, and the check below handles
        // that case.
        ListImage listImage = (ListImage) getIntent().getSerializableExtra("listImage");
        // Either missing level falls back to an empty list, so getCount() returns 0 and no page is
        // built.
        List<Image> images = listImage == null || listImage.getListImage() == null
                ? new ArrayList<>() : listImage.getListImage();
        ViewPager pager = findViewById(R.id.pager_view_image);
        pager.setAdapter(new ImagePagerAdapter(images));
    }

    /** One full-screen page per image: the original picture, else the compressed one. */
    private static class ImagePagerAdapter extends PagerAdapter {
        private final List<Image> images;

        ImagePagerAdapter(List<Image> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // Read from the list given at construction. The adapter never changes it, so it needs
            // no notifyDataSetChanged.
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new view is built for each page. ViewPager discards pages beyond its off-screen
            // limit through destroyItem and recreates them here when they come back.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Image image = images.get(position);
            // A null or "" original falls back to compress. For example, original "" with compress
            // set loads compress, and when both are null or "", the check below shows the gray
            // drawable.
            String url = image.getOriginal() != null && !image.getOriginal().equals("") ? image.getOriginal() : image.getCompress();
            if (url != null && !url.equals("")) {
                // The shared light-gray drawable serves both while the image loads and when
                // loading fails.
                Picasso.get().load(url).placeholder(Constant.drawable).error(Constant.drawable).into(imageView);
            } else {
                imageView.setImageDrawable(Constant.drawable);
            }
            // The page fills the pager, and FIT_CENTER keeps the picture's aspect ratio inside it.
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView that instantiateItem returned, so casting it and
            // removing it frees that page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity is enough because instantiateItem returns the page view itself as its key.
            return view == o;
        }
    }
}
