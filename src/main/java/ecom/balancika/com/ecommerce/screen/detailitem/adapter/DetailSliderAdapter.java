/*
 * Pages a product's pictures in a ViewPager, building one ImageView per page. Each page first
 * tries the compressed URL, then the original URL, then the fallback drawable. Tapping any page
 * opens ViewImageActivity with the whole picture list. The page view itself is the key object the
 * pager uses to match and remove pages.
 */
package ecom.balancika.com.ecommerce.screen.detailitem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.ListImage;
import ecom.balancika.com.ecommerce.screen.home.entity.Image;
import ecom.balancika.com.ecommerce.screen.viewimage.ViewImageActivity;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

public class DetailSliderAdapter extends PagerAdapter {

    private List<Image> listImage;
    private Context context;

    public DetailSliderAdapter(List<Image> listImage, Context context) {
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
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(context);
        // Only an empty compressed URL skips loading; that page is still added and clickable but
        // shows no picture.
        if (!"".equals(listImage.get(position).getCompress())) {
            // Falls back to the original image when the compressed one fails to load
            Picasso.get().load(listImage.get(position).getCompress()).into(imageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(listImage.get(position).getOriginal()).into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            imageView.setImageDrawable(Constant.drawable);
                        }
                    });
                }
            });
        }
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is wrapped in a ListImage and sent under the "listImage" extra. The
                // tapped position is not passed, so the viewer receives the list without a
                // starting index.
                ListImage imageTemp = new ListImage();
                imageTemp.setListImage(listImage);
                Intent intent = new Intent(context, ViewImageActivity.class);
                intent.putExtra("listImage", imageTemp);
                context.startActivity(intent);
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem returned, because the object handed back
        // is that view.
        container.removeView((View) object);
        container.invalidate();

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The identity check works because instantiateItem returns the page view as its key.
        return view == o;
    }

}
