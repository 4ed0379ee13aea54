/*
 * Binds a list of AllProductItems into product tiles. Each tile shows the item name, a single
 * price or a min–max range, and a Picasso image under a translucent loading overlay. On every
 * bind, the image height comes from the screen width and price visibility is read from the "USER"
 * preferences through UserManager. Images try the compressed URL, then the original, then
 * Constant.drawable, and each outcome hides the overlay.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.detailitem.DetailItemActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.AllProductItems;
import ecom.balancika.com.ecommerce.utils.Constant;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.util.List;

public class AllProductAdapter extends RecyclerView.Adapter<AllProductAdapter.MyViewHolder>{
    private Context context;
    private List<AllProductItems> listData ;

    public AllProductAdapter(Context context, List<AllProductItems> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cu_all_product_layout,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        // The height is one third of the screen width less 15 percent of that third, using integer
        // division at each step. For a 1080-pixel screen, 1080/3 = 360 and 360*15/100 = 54, which
        // gives 306. The overlay gets the same height so it covers the image.
        myViewHolder.imageProduct.getLayoutParams().height =displayMetrics.widthPixels/3- (displayMetrics.widthPixels/3*15/100);
        myViewHolder.loading.getLayoutParams().height =displayMetrics.widthPixels/3- (displayMetrics.widthPixels/3*15/100);
        myViewHolder.loading.getBackground().setAlpha(30);
        UserManager userManager = UserManager.getInstance(context.getSharedPreferences("USER", Context.MODE_PRIVATE));
        // The price is hidden only when the check-price value is "0" and the username is "empty".
        // Both branches set visibility, so a recycled holder never keeps GONE from an earlier
        // bind.
        if(userManager.getCheckPrice().equals("0")&&userManager.getUsername().equals("empty")){
            myViewHolder.price.setVisibility(View.GONE);
        }else {
            myViewHolder.price.setVisibility(View.VISIBLE);
        }
        final AllProductItems item = listData.get(i);
        myViewHolder.tvProductName.setText(Constant.checkNull(item.getItemName()));
        // Equal ends show one price, so min 5 and max 5 give "$5". Otherwise both ends are shown,
        // so min 5 and max 8 give "$5 - $8".
        if(item.getItemPrice().getMin() == item.getItemPrice().getMax()) {
            myViewHolder.price.setText("$" +item.getItemPrice().getMin());
        }else {
            myViewHolder.price.setText("$" +item.getItemPrice().getMin() +" - $" +item.getItemPrice().getMax());
        }
        // Only the original URL is tested, although the first request uses the compressed URL. A
        // null or empty original skips loading and shows the default drawable.
        if(item.getImage().getOriginal()!=null && !item.getImage().getOriginal().equals("")){
            Log.e("oooooooooooooooo",""+i);
            // Both NO_CACHE policies make Picasso skip reading its memory and HTTP caches, so each
            // bind fetches the compressed image again. The image is resized to 500 by 500, and
            // Constant.drawable shows until it arrives.
            Picasso.get().load(item.getImage().getCompress()).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(Constant.drawable).resize(500, 500).into(myViewHolder.imageProduct, new Callback() {
                @Override
                public void onSuccess() {
                    myViewHolder.loading.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    // compressed image failed, fall back to the original
                    Picasso.get().load(item.getImage().getOriginal())
                            .resize(400, 400)
                            .centerCrop()
                            .into(myViewHolder.imageProduct, new Callback() {
                                @Override
                                public void onSuccess() {
                                    myViewHolder.loading.setVisibility(View.GONE);
                                }
                                @Override
                                public void onError(Exception e) {
                                    myViewHolder.loading.setVisibility(View.GONE);
                                    myViewHolder.imageProduct.setImageDrawable(Constant.drawable);
                                }
                            });
                }
            });
        }else {
            myViewHolder.imageProduct.setImageDrawable(Constant.drawable);
            myViewHolder.loading.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageProduct;
        private TextView tvProductName;
        private TextView price;
        private ConstraintLayout loading ;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageProduct = itemView.findViewById(R.id.img_product);
            tvProductName = itemView.findViewById(R.id.txt_name);
            price = itemView.findViewById(R.id.tvPrice);
            loading = itemView.findViewById(R.id.loading);
            // The listener is set once per holder and reads the position when tapped. It therefore
            // opens the item bound at that moment and passes its id as "itemId".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailItemActivity.class);
                    intent.putExtra("itemId",listData.get(getAdapterPosition()).getItemId());
                    context.startActivity(intent);
                }
            });
        }

    }
}
