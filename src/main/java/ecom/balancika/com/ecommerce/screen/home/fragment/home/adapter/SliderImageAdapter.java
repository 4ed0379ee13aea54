/*
 * Pages a list of image URLs in a ViewPager. Each page is a new full-size ImageView that is added
 * to the container, filled by Picasso, and removed when the pager destroys that page.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderImageAdapter extends PagerAdapter {
    private List<String> listImage;
    private Context context;
    public SliderImageAdapter( List<String> listImage, Context context) {
        this.listImage = listImage;
        this.context = context;
    }
    @Override
    public int getCount() {
        return listImage.size();
    }

    @SuppressLint("ResourceType")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // An empty URL still gets a page, left blank, so the page count always equals the list
        // size.
        if(!listImage.get(position).equals("")){
            Picasso.get().load(listImage.get(position)).into(imageView);
        }
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView ;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough to match a view to its page.
        return view == o ;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        container.invalidate();
    }
}
