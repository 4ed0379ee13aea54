/*
 * Fills the product grid from the item list the activity owns. Each cell gets an image whose
 * height is half the screen width, the item's name, and a single price or a price range. The price
 * is hidden for one specific stored user state. Images are tried compressed first, then original,
 * then a default picture, with a translucent loading overlay until one settles. A tap opens
 * DetailItemActivity with the item's id.
 */
package ecom.balancika.com.ecommerce.screen.productbycategory.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.detailitem.DetailItemActivity;
import ecom.balancika.com.ecommerce.screen.productbycategory.entity.category.CategoryItem;
import ecom.balancika.com.ecommerce.utils.Constant;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private Context context;
    private ArrayList<CategoryItem> categoriesItems;

    public ItemAdapter(Context context, ArrayList<CategoryItem> categoriesItems) {
        this.context = context;
        this.categoriesItems = categoriesItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_all_product_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // Reads the "USER" preferences on every bind, so a change to the stored price setting
        // shows on the next rebind.
        UserManager userManager = UserManager.getInstance(context.getSharedPreferences("USER", Context.MODE_PRIVATE));

        // Example: a 1080 px wide screen gives 540 px. Both the image and the overlay get that
        // height whether the grid has 2 or 3 columns.
        final int width = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels / 2;
        viewHolder.imgProduct.getLayoutParams().height = width;
        viewHolder.loading.getLayoutParams().height = width;
        // Alpha 30 out of 255 makes the overlay background mostly transparent.
        viewHolder.loading.getBackground().setAlpha(30);
        // Reset on each bind because a recycled holder may still have the overlay hidden from its
        // previous item.
        viewHolder.loading.setVisibility(View.VISIBLE);

        // The price is hidden only when getCheckPrice() is "0" and getUsername() is "empty"; any
        // other combination shows it.
        if (userManager.getCheckPrice().equals("0") && userManager.getUsername().equals("empty")) {
            viewHolder.tvPrice.setVisibility(View.GONE);
        } else {
            viewHolder.tvPrice.setVisibility(View.VISIBLE);
        }

        final CategoryItem categoryItem = categoriesItems.get(i);
        viewHolder.tvProductName.setText(Constant.checkNull(categoryItem.getItemName()));
        // The check is on the original URL, but the first load below uses the compressed one.
        if (categoryItem.getImage().getOriginal() == null || categoryItem.getImage().getOriginal().equals("")) {
            viewHolder.imgProduct.setImageDrawable(Constant.getDefaultImage(context));
            viewHolder.loading.setVisibility(View.GONE);

        } else {
            // A width of 0 with a height of 400 makes Picasso scale the image to 400 px high and
            // keep its aspect ratio.
            Picasso.get().load(categoryItem.getImage().getCompress()).placeholder(Constant.drawable).resize(0, 400).into(viewHolder.imgProduct, new Callback() {
                @Override
                public void onSuccess() {
                    viewHolder.loading.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    // Fall back to the original image when the compressed one fails
                    Picasso.get().load(categoryItem.getImage().getOriginal()).resize(400,400).centerCrop().into(viewHolder.imgProduct, new Callback() {
                        @Override
                        public void onSuccess() {
                            viewHolder.loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            viewHolder.loading.setVisibility(View.GONE);
                            viewHolder.imgProduct.setImageDrawable(Constant.getDefaultImage(context));
                        }
                    });
                }
            });
        }

        // Equal bounds show one price, e.g. "$5"; otherwise a range such as "$5 - $9".
        if (categoryItem.getItemPrice().getMin() == categoryItem.getItemPrice().getMax()) {
            viewHolder.tvPrice.setText("$" + categoryItem.getItemPrice().getMin());
        } else {
            viewHolder.tvPrice.setText("$" + categoryItem.getItemPrice().getMin() + " - " + "$" + categoryItem.getItemPrice().getMax());
        }
    }

    @Override
    public int getItemCount() {
        return categoriesItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgProduct;
        private TextView tvProductName, tvPrice;
        private ConstraintLayout loading;

        @SuppressLint("CutPasteId")
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgProduct = itemView.findViewById(R.id.img_product);
            tvProductName = itemView.findViewById(R.id.txt_name);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            loading = itemView.findViewById(R.id.loading);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailItemActivity.class);
                    // The position is read at tap time so the item id matches the row's current
                    // contents; a row whose list was just changed has none yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Reads from the same shared list the grid is showing, so the id matches the
                    // tapped row.
                    intent.putExtra("itemId", categoriesItems.get(getAdapterPosition()).getItemId());
                    context.startActivity(intent);
                }
            });
        }


    }
}
