/*
 * Renders each category from the list shared with CategoryFragment as a card that reuses the
 * product-card layout. The price is hidden, the name is centered, and the image is loaded with
 * Picasso under a translucent loading overlay that is removed once the load ends, whether it
 * succeeds or fails. Tapping a card hands its adapter position back to the fragment's
 * goToSubCategory.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.category.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.CategoryFragment;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.entity.Categories;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

public class CategoryLv1Adapter extends RecyclerView.Adapter<CategoryLv1Adapter.ViewHolder> {

    private List<Categories> listData;

    private CategoryFragment categoryFragment;

    private Context context;

    public CategoryLv1Adapter(final Context context, List<Categories> listData, final CategoryFragment categoryFragment) {
        // Keeps the caller's list reference, so row count and content follow the fragment's
        // changes as long as it notifies this adapter.
        this.listData = listData;
        this.categoryFragment = categoryFragment;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_all_product_layout, viewGroup, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        Categories categories = listData.get(position);

        viewHolder.price.setVisibility(View.GONE);

        viewHolder.tvCateName.setGravity(Gravity.CENTER);

        // Alpha 30 of 255 makes the overlay background faint. Both the alpha and the visibility
        // are reset on every bind because holders are recycled with the previous row's state.
        viewHolder.loading.getBackground().setAlpha(30);
        viewHolder.loading.setVisibility(View.VISIBLE);

        // Null or empty URLs skip the network and show the shared placeholder, with the overlay
        // hidden at once.
        if (categories.getImage() != null && !categories.getImage().equals("")){
            // Images are decoded at 400 by 400 px and center-cropped; if loading fails, the
            // placeholder is set again explicitly.
            Picasso.get()
                    .load(categories.getImage())
                    .resize(400, 400)
                    .centerCrop()
                    .placeholder(Constant.drawable)
                    .into(viewHolder.cateLogo, new Callback() {
                        @Override
                        public void onSuccess() {
                            viewHolder.loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            viewHolder.loading.setVisibility(View.GONE);
                            viewHolder.cateLogo.setImageDrawable(Constant.drawable);
                        }
                    });

        } else {
            viewHolder.cateLogo.setImageDrawable(Constant.drawable);
            viewHolder.loading.setVisibility(View.GONE);
        }

        viewHolder.tvCateName.setText(Constant.checkNull(categories.getCategoryName()));

        // The image and overlay height is a quarter of the screen height plus 60 px, using integer
        // division: a 1920 px screen gives 480 + 60 = 540 px.
        int height = context.getResources().getDisplayMetrics().heightPixels;

        height /= 4;

        viewHolder.cateLogo.getLayoutParams().height = height + 60;
        viewHolder.loading.getLayoutParams().height = height + 60;

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView cateLogo;
        private TextView tvCateName;
        private ConstraintLayout loading;
        private TextView price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cateLogo = (ImageView) itemView.findViewById(R.id.img_product);

            tvCateName = (TextView) itemView.findViewById(R.id.txt_name);

            loading = (ConstraintLayout) itemView.findViewById(R.id.loading);

            price = (TextView) itemView.findViewById(R.id.tvPrice);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects inserts made after this holder was bound.
                    categoryFragment.goToSubCategory(getAdapterPosition());
                }
            });
        }

    }
}
