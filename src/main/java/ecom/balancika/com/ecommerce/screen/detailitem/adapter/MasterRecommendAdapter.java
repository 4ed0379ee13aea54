/*
 * Shows a product's recommended products as a picture and a name each, and opens the tapped one in
 * a new DetailItemActivity. It reads the caller's list in place and binds each row straight from
 * its MasterRecommended. The only thing that leaves a row is the item id in the intent.
 */
package ecom.balancika.com.ecommerce.screen.detailitem.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.detailitem.DetailItemActivity;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.MasterRecommended;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

/**
 * The recommended products, each its picture and name; a tap opens that product's detail.
 */
public class MasterRecommendAdapter extends RecyclerView.Adapter<MasterRecommendAdapter.RecommendViewHolder> {
    /**
     * Used to start the detail screen. The intent has no FLAG_ACTIVITY_NEW_TASK, so this should be
     * an Activity context.
     */
    private Context context;
    private List<MasterRecommended> listData;

    public MasterRecommendAdapter(Context context, List<MasterRecommended> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_product_recommend_layout, viewGroup, false);
        return new RecommendViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int i) {
        MasterRecommended item = listData.get(i);
        holder.tvName.setText(Constant.checkNull(item.getItemName()));
        // A null image, a null compressed URL or an empty one gets the default drawable without a
        // network load. The compressed URL is the one shown.
        if (item.getImage() != null && item.getImage().getCompress() != null && !item.getImage().getCompress().equals("")) {
            // The same drawable serves as placeholder and error image, so a failed load looks like
            // no image at all.
            Picasso.get().load(item.getImage().getCompress()).placeholder(Constant.drawable)
                    .error(Constant.drawable).into(holder.imgItem);
        } else {
            holder.imgItem.setImageDrawable(Constant.drawable);
        }
        // The listener is set again on every bind and captures this position's item, so a recycled
        // holder opens the product it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, DetailItemActivity.class);
            // Only the item id is passed; the detail screen loads the rest itself.
            intent.putExtra("itemId", item.getItemId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgItem;
        private TextView tvName;

        RecommendViewHolder(@NonNull View v) {
            super(v);
            imgItem = v.findViewById(R.id.imgRecommend);
            tvName = v.findViewById(R.id.tvRecommendName);
        }
    }
}
