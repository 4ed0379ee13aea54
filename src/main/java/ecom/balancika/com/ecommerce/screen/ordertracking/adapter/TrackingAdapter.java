/*
 * Shows order status steps in a RecyclerView, one row per StatusItem with its description, an
 * image and colours. onBindViewHolder takes the item at the row's position, loads its image with
 * Picasso or falls back to a default drawable, and picks the row colours by comparing the item's
 * id with addressStatus. The adapter reads statusItemList on every count and bind, so the caller's
 * list and this adapter share the same items.
 */
package ecom.balancika.com.ecommerce.screen.ordertracking.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.ordertracking.entity.StatusItem;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

public class TrackingAdapter extends RecyclerView.Adapter<TrackingAdapter.ViewHolder> {
    private List<StatusItem> statusItemList;
    /**
     * Stays 0 until setAddressStatus is called, so until then every step with a positive id is
     * drawn as not yet reached.
     */
    private int addressStatus;
    private Context context;

    /**
     * context is kept for the default image and the colour lookups done on each bind.
     */
    public TrackingAdapter(List<StatusItem> statusItemList, Context context) {
        this.statusItemList = statusItemList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_layout_item_process, viewGroup, false);
        return new TrackingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        StatusItem statusItem = statusItemList.get(i);
        // Constant.checkNull's result is set as the row text.
        viewHolder.title.setText(Constant.checkNull(statusItem.getDesc()));

        // The same default drawable serves as Picasso's placeholder while loading and as the image
        // when there is none.
        Drawable drawable = Constant.getDefaultImage(context);
        // A null or empty image string skips Picasso and shows the default drawable at once.
        if (statusItem.getImage() != null && !statusItem.getImage().equals("")) {
            Picasso.get().load(statusItem.getImage()).placeholder(drawable).into(viewHolder.imageView);
        } else {
            viewHolder.imageView.setImageDrawable(drawable);
        }

        // With addressStatus 3, an item with id 4 gets toolbar-coloured text on backgroundColor,
        // while ids 3 and 2 get black text on mainColor; an id equal to addressStatus counts as
        // reached.
        if (statusItemList.get(i).getId() > addressStatus) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.toolbar));
            viewHolder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.backgroundColor));
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
        }
    }

    /**
     * Rows that are already bound keep their colours until they are bound again.
     */
    public void setAddressStatus(int addressStatus) {
        this.addressStatus = addressStatus;
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so items added to it elsewhere show only after the adapter is
        // notified.
        return statusItemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_process)
        ImageView imageView;
        @BindView(R.id.process_title)
        TextView title;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three bound fields from itemView; each id must exist in
            // cu_layout_item_process, or the required lookup fails.
            ButterKnife.bind(this, itemView);
        }
    }
}
