/*
 * Fills the nested list inside an order card with one row per ordered item, showing its name,
 * option values, formatted subtotal, quantity and a product image. Images are loaded with Picasso,
 * which tries a compressed URL first and falls back to the original URL. The row's loading overlay
 * is hidden once either load settles, or straight away when there is no image.
 */
package ecom.balancika.com.ecommerce.screen.listorder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.listorder.entity.OrderDetail;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.text.DecimalFormat;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.MyViewHolder> {

    private Context context;
    private List<OrderDetail> listData;

    public OrderDetailAdapter(Context context,List<OrderDetail> listData) {
        this.context=context;
        this.listData=listData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_order_detail_layout,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int position) {
        final OrderDetail orderDetail = listData.get(position);
        // Each attribute value is appended with a trailing comma, and the last comma is cut off
        // below. For values Red and XL the string becomes "Red,XL," and the row shows ": Red,XL".
        // With no attributes the string stays empty and the field is cleared, so a recycled row
        // shows nothing.
        String option="";
        for (int i=0 ;i<orderDetail.getItemAttr().size();i++){
            option = option + orderDetail.getItemAttr().get(i).getValue().getValue()+",";
        }
        if(option.length()!=0){
            myViewHolder.tvOrderOption.setText(": "+option.substring(0,option.length()-1));
        }else {
            myViewHolder.tvOrderOption.setText("");
        }
        myViewHolder.tvOrderName.setText(Constant.checkNull(orderDetail.getItemName()));
        // Uses the same two-decimal, thousands-grouped pattern as the order total, so 25 becomes
        // ": $25.00".
        myViewHolder.tvOrderPrice.setText(": $" + new DecimalFormat("#,##0.00").format(orderDetail.getSubTotalDetail()));
        myViewHolder.tvQty.setText(": "+orderDetail.getQuantity());
        // The presence check is on the original URL, yet the first request uses the compressed
        // URL. A null or empty original skips loading entirely and shows the default image.
        if(orderDetail.getImage().getOriginal()!=null&&!orderDetail.getImage().getOriginal().equals("")) {
            Picasso.get().load(orderDetail.getImage().getCompress()).resize(500,500).centerCrop()
                    .placeholder(Constant.drawable).into(myViewHolder.orderImg, new Callback() {
                @Override
                public void onSuccess() {
                    myViewHolder.loading.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    // If the compressed image fails, the original is tried at a smaller 400x400
                    // size and without a placeholder. If that fails too, the shared fallback
                    // drawable is set. The loading overlay is hidden on every outcome.
                    Picasso.get().load(orderDetail.getImage().getOriginal()).resize(400, 400).centerCrop()
                            .into(myViewHolder.orderImg, new Callback() {
                                @Override
                                public void onSuccess() {
                                    myViewHolder.loading.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    myViewHolder.loading.setVisibility(View.GONE);
                                    myViewHolder.orderImg.setImageDrawable(Constant.drawable);
                                }
                            });
                }
            });
        }else {
            myViewHolder.orderImg.setImageDrawable(Constant.getDefaultImage(context));
            myViewHolder.loading.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView orderImg;
        private TextView tvOrderName;
        private TextView tvOrderOption;
        private TextView tvOrderPrice;
        private TextView tvQty;
        private LinearLayout loading;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            orderImg = itemView.findViewById(R.id.productImg);
            tvOrderName = itemView.findViewById(R.id.tvItemName);
            tvOrderOption = itemView.findViewById(R.id.tvProductOption);
            tvOrderPrice = itemView.findViewById(R.id.tvPrice);
            tvQty = itemView.findViewById(R.id.tvQty);
            // The view with id layout is the loading overlay that onBindViewHolder hides.
            loading = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
