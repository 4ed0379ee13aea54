/*
 * Binds a list of FeatureItems into square product cards inside one feature row's horizontal list.
 * Each bind sizes the image, name and loading overlay from the screen width, and shows or hides
 * the price based on the "USER" preferences via UserManager. It then loads the compressed image,
 * then the original, then Constant.getDefaultImage(context), hiding the overlay in each outcome.
 * Tapping a card opens DetailItemActivity with that item's id.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.detailitem.DetailItemActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.FeatureItems;
import ecom.balancika.com.ecommerce.utils.Constant;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.util.List;

public class FeatureItemAdapter extends RecyclerView.Adapter<FeatureItemAdapter.MyViewHolder> {
    private List<FeatureItems> listData ;
    private Context context;
    public FeatureItemAdapter( Context context,List<FeatureItems> listData) {
        this.listData = listData;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_feature_product_layout,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {
        UserManager userManager = UserManager.getInstance(context.getSharedPreferences("USER", Context.MODE_PRIVATE));
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        // Width and height share one size: a third of the screen width less 15 percent of that
        // third, using integer steps. A 720-pixel screen gives 240 - 36 = 204. The name label gets
        // the same width so it matches the image.
        myViewHolder.productLogo.getLayoutParams().width =displayMetrics.widthPixels/3- (displayMetrics.widthPixels/3*15/100) ;
        myViewHolder.productLogo.getLayoutParams().height =displayMetrics.widthPixels/3- (displayMetrics.widthPixels/3*15/100);
        myViewHolder.tvProductName.getLayoutParams().width =displayMetrics.widthPixels/3- (displayMetrics.widthPixels/3*15/100);
        myViewHolder.loading.getLayoutParams().height =displayMetrics.widthPixels/3- (displayMetrics.widthPixels/3*15/100);
        // Alpha runs from 0 to 255, so 100 makes this overlay more opaque than the all-products
        // tile's 30.
        myViewHolder.loading.getBackground().setAlpha(100);
        // The price is hidden only when check-price is "0" and the username is "empty". Both
        // branches set visibility, so a recycled card does not keep a stale state.
        if(userManager.getCheckPrice().equals("0")&&userManager.getUsername().equals("empty")){
            myViewHolder.price.setVisibility(View.GONE);
        }else {
            myViewHolder.price.setVisibility(View.VISIBLE);
        }
        final FeatureItems item = listData.get(i);
        myViewHolder.tvProductName.setText(Constant.checkNull(item.getItemName()));
        // Equal ends give one price, such as "$5". Different ends give a range, such as "$5 - $8".
        if(item.getItemPrice().getMax()==item.getItemPrice().getMin()){
            myViewHolder.price.setText("$" +item.getItemPrice().getMin());
        }else {
            myViewHolder.price.setText("$" +item.getItemPrice().getMin()+" - $" +item.getItemPrice().getMax());
        }
        // Only the original URL is checked before the compressed URL is requested. A null or empty
        // original skips loading and shows the default image.
        if(item.getImage().getOriginal()!=null && !item.getImage().getOriginal().equals("")){
            // Unlike the all-products tile, no cache policy is set here, so Picasso may serve the
            // image from its caches. The placeholder shows until the 400 by 400 result arrives.
            Picasso.get().load(item.getImage().getCompress()).placeholder(Constant.drawable).resize(400, 400).into(myViewHolder.productLogo, new Callback() {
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
                            .into(myViewHolder.productLogo, new Callback() {
                                @Override
                                public void onSuccess() {
                                    myViewHolder.loading.setVisibility(View.GONE);
                                }
                                @Override
                                public void onError(Exception e) {
                                    // The overlay is hidden on this second failure too, so each
                                    // path out of the load clears the loading state.
                                    myViewHolder.loading.setVisibility(View.GONE);
                                    myViewHolder.productLogo.setImageDrawable(Constant.getDefaultImage(context));
                                }
                            });
                }
            });
        }else {
            myViewHolder.productLogo.setImageDrawable(Constant.getDefaultImage(context));
            myViewHolder.loading.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView productLogo;
        TextView tvProductName;
        TextView price ;
        ConstraintLayout loading ;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            productLogo = itemView.findViewById(R.id.img_product);
            tvProductName = itemView.findViewById(R.id.txtName);
            price = itemView.findViewById(R.id.tvPrice);
            loading = itemView.findViewById(R.id.loading);
            // The position is read when the card is tapped, so the id matches the card bound at
            // that moment. The id is passed as "itemId".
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
