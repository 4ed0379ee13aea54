/*
 * Shows child categories in the product cell layout, so the price and loading views are hidden and
 * the name is centred. It keeps a reference to the activity's own list, not a copy, and reports
 * taps back to the activity by adapter position.
 */
package ecom.balancika.com.ecommerce.screen.categorylevel2.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.categorylevel2.CategoryLevelTwoActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.entity.Categories;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

/**
 * The child categories in the product cell layout, price hidden; a tap goes to the activity.
 */
public class CategoryLv2Adapter extends RecyclerView.Adapter<CategoryLv2Adapter.ViewHolder> {
    /**
     * Kept so a tap can call goToProduct on this exact screen.
     */
    private CategoryLevelTwoActivity activity;
    private List<Categories> listData;

    public CategoryLv2Adapter(CategoryLevelTwoActivity activity, List<Categories> listData) {
        this.activity = activity;
        this.listData = listData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the product cell, so the views it does not need are switched off in the
        // ViewHolder.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_all_product_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Categories categories = listData.get(position);
        holder.name.setText(Constant.checkNull(categories.getCategoryName()));
        // An image URL that is null or empty gets the shared default drawable, and Picasso is not
        // called. A real URL also shows that drawable until the image loads.
        if (categories.getImage() != null && !categories.getImage().equals("")) {
            Picasso.get().load(categories.getImage()).placeholder(Constant.drawable).into(holder.image);
        } else {
            holder.image.setImageDrawable(Constant.drawable);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * The cell tweaks and the click listener are set once per holder, not on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_product);
            name = itemView.findViewById(R.id.txt_name);
            name.setGravity(Gravity.CENTER);
            // Both views belong to the shared product layout and have no meaning for a category.
            itemView.findViewById(R.id.tvPrice).setVisibility(View.GONE);
            itemView.findViewById(R.id.loading).setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, so it follows rows that moved
                    // since binding.
                    activity.goToProduct(getAdapterPosition());
                }
            });
        }
    }
}
