/*
 * Shows child categories as a horizontal row, each with an image and a name, bound from the list
 * the activity owns. Each image loads with Picasso and falls back to a default picture when the
 * URL is null or empty or the load fails. A tap hands that category's id back to the activity,
 * which reloads the screen for it.
 */
package ecom.balancika.com.ecommerce.screen.productbycategory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.productbycategory.ProductByCategoryActivity;
import ecom.balancika.com.ecommerce.screen.productbycategory.entity.Categories;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

public class ChildCateAdapter extends RecyclerView.Adapter<ChildCateAdapter.ViewHolder> {

    private Context context;
    private List<Categories> listData;
    private ProductByCategoryActivity productByCategoryActivity;

    public ChildCateAdapter(Context context, List<Categories> listData) {
        this.context = context;
        // Keeps the caller's list by reference, so the activity's clear and addAll calls show up
        // here once it notifies the adapter.
        this.listData = listData;
        // The context must be a ProductByCategoryActivity; any other context makes this cast throw
        // a ClassCastException.
        productByCategoryActivity = (ProductByCategoryActivity) context;
    }

    @NonNull
    @Override
    public ChildCateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChildCateAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_dynamic_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A null or empty URL goes straight to the default image without a network request.
        if (listData.get(position).getCategoryImage() == null || listData.get(position).getCategoryImage().equals("")) {
            // The loading overlay is hidden on every path: no URL, success or error.
            holder.loading.setVisibility(View.GONE);
            holder.dynamicCateImage.setImageDrawable(Constant.getDefaultImage(context));
        } else {
            Picasso.get().load(listData.get(position).getCategoryImage()).placeholder(Constant.drawable).into(holder.dynamicCateImage, new Callback() {
                @Override
                public void onSuccess() {
                    holder.loading.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    holder.loading.setVisibility(View.GONE);
                    holder.dynamicCateImage.setImageDrawable(Constant.getDefaultImage(context));
                }
            });
        }
        holder.tvCategoryName.setText(Constant.checkNull(listData.get(position).getCategoryName()));
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.child_category_image)
        ImageView dynamicCateImage;
        @BindView(R.id.child_category_name)
        TextView tvCategoryName;
        @BindView(R.id.layout)
        LinearLayout loading;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder, and the position is read at tap time, so a recycled holder
            // reports the row it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This call clears the activity's lists, which include this adapter's own
                    // list, and requests page 1 of the tapped category.
                    productByCategoryActivity.getItemByCategory(listData.get(getAdapterPosition()).getCategoryId());

                }
            });
        }
    }
}
