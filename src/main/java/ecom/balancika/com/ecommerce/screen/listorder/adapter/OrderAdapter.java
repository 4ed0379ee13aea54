/*
 * Binds each Order in a list to a card showing its date, ID, quantity, formatted total, coloured
 * status and drop-off date, and nests a second RecyclerView that OrderDetailAdapter fills with the
 * order's line items. Which action button appears depends on the delivery flag read from
 * UserManager and on the order's status text. Click listeners are attached once per holder and
 * look up the current order by adapter position when tapped. A tap either opens the tracking,
 * detail or feedback screen with the order ID as an extra, or asks the hosting ListOrderActivity
 * to cancel the order.
 */
package ecom.balancika.com.ecommerce.screen.listorder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.feedback.FeedbackActivity;
import ecom.balancika.com.ecommerce.screen.listorder.ListOrderActivity;
import ecom.balancika.com.ecommerce.screen.listorder.entity.Order;
import ecom.balancika.com.ecommerce.screen.orderdetail.ConfirmOrderedActivity;
import ecom.balancika.com.ecommerce.screen.ordertracking.OrderTrackingActivity;
import ecom.balancika.com.ecommerce.utils.Constant;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    private Context context;
    private String process;
    private List<Order> listData;
    /**
     * Extra key under which every screen started from this adapter receives the order ID.
     */
    private static final String ORDER_ID = "ORDER_ID";
    private ListOrderActivity orderActivity;

    public OrderAdapter(Context context, List<Order> listData) {
        this.context = context;
        this.listData = listData;
        // The cast means the adapter can only be built with a ListOrderActivity as its context;
        // any other context throws ClassCastException here. This reference is what the Cancel
        // action calls back into.
        orderActivity= (ListOrderActivity) context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_order_layout, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final Order order = listData.get(position);
        final UserManager userManager = UserManager.getInstance(context.getSharedPreferences("USER", Context.MODE_PRIVATE));
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so the status
        // colour strings on the order must be in a form it accepts, such as #RRGGBB.
        holder.tvOrderDate.setTextColor(Color.parseColor(order.getStatusBgColor()));
        holder.tvOrderDate.setText("Order Date :"+ Constant.checkNull(order.getCreateDate()));
        holder.tvOrderId.setText("Order ID : " + Constant.checkNull(order.getOrderId()));
        holder.tvQty.setText("Quantity :"+order.getQuantity());
        // The pattern groups thousands and keeps two decimals, so a subtotal of 1234.5 shows as
        // Total $1,234.50 and 0 shows as Total $0.00.
        holder.tvTotal.setText("Total $" + new DecimalFormat("#,##0.00").format(order.getSubTotal()));
        // Nested scrolling is turned off so the inner item list does not scroll on its own inside
        // the outer list.
        holder.rvOrderDetail.setNestedScrollingEnabled(false);
        holder.status.setText(order.getStatus());
        holder.status.setBackgroundColor(Color.parseColor(order.getStatusBgColor()));
        holder.status.setTextColor(Color.parseColor(order.getStatusColor()));
        holder.dropOff.setText(order.getDropoffDate());
        // A fresh OrderDetailAdapter is built on every bind because the holder may have been
        // recycled from a different order.
        if (order.getOrderDetail() != null && order.getOrderDetail().size() != 0) {
            OrderDetailAdapter adapter = new OrderDetailAdapter(context, order.getOrderDetail());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.rvOrderDetail.setLayoutManager(linearLayoutManager);
            holder.rvOrderDetail.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Clearing the adapter keeps a recycled holder from still listing the items of the
            // order it showed before.
            holder.rvOrderDetail.setAdapter(null);
        }

        // Only the label is toggled here; the drop-off date text itself is set above for every
        // status.
        if (!order.getStatus().equals("Shipping in progress")) {
            holder.dropOffLabel.setVisibility(View.GONE);
        } else {
            holder.dropOffLabel.setVisibility(View.VISIBLE);
        }

        // Both buttons' visibility is set in every branch because a recycled holder keeps whatever
        // state the previous order left. With the flag at "1", tracking replaces the action button
        // except for cancelled orders. Otherwise the action button reads Cancel for Pending and
        // Feedback for Received by customer, and it is hidden for any other status.
        if(userManager.getCheckDelivery().equals("1")){
            holder.btnTracking.setVisibility(View.VISIBLE);
            holder.btnProcess.setVisibility(View.GONE);
            if(order.getStatus().equals("Cancelled")){
                holder.btnTracking.setVisibility(View.GONE);
            }
        }else {
            holder.btnTracking.setVisibility(View.GONE);
            holder.btnProcess.setVisibility(View.VISIBLE);
            if(order.getStatus().equals("Pending")){
                holder.btnProcess.setText("Cancel");
                holder.btnProcess.setTextColor(Color.parseColor(order.getStatusBgColor()));
            }else if(order.getStatus().equals("Received by customer")){
                holder.btnProcess.setText("Feedback");
                holder.btnProcess.setTextColor(Color.parseColor(order.getStatusBgColor()));
            }else {
                holder.btnTracking.setVisibility(View.GONE);
                holder.btnProcess.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public int getItemCount() {
        return listData.size();
    }



    /**
     * Listeners are set here once rather than in onBindViewHolder, so they read the order through
     * getAdapterPosition at click time instead of capturing one order.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderDate;
        private TextView tvOrderId;
        private TextView tvQty;
        private TextView tvTotal;
        RecyclerView rvOrderDetail;
        private TextView dropOffLabel;
        private ImageView btnTracking;
        private TextView status,dropOff;
        private TextView btnProcess;
        private TextView btnViewDetail;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderDate = (TextView) itemView.findViewById(R.id.txt_oder_date);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvQty = itemView.findViewById(R.id.tvQty);
            tvTotal = itemView.findViewById(R.id.tvTotal);
            rvOrderDetail = itemView.findViewById(R.id.rvOrderDetail);
            dropOffLabel = itemView.findViewById(R.id.txt);
            btnTracking = itemView.findViewById(R.id.btn_tracking);
            status = itemView.findViewById(R.id.tv_status);
            dropOff = itemView.findViewById(R.id.txt_drop_off);
            btnProcess = itemView.findViewById(R.id.txt_process);
            btnViewDetail = itemView.findViewById(R.id.view_detail);

            btnTracking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderTrackingActivity.class);
                    intent.putExtra(ORDER_ID, listData.get(getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });

            btnViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ConfirmOrderedActivity.class);
                    intent.putExtra(ORDER_ID, listData.get(getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });

            btnProcess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is checked again at click time and matches the labels chosen in
                    // onBindViewHolder. Pending cancels through the activity by position, Received
                    // by customer opens feedback, and any other status does nothing.
                    if(listData.get(getAdapterPosition()).getStatus().equals("Pending")){
                        orderActivity.cancelOrder(getAdapterPosition());
                    }else if(listData.get(getAdapterPosition()).getStatus().equals("Received by customer")){
                        Intent intent = new Intent(context, FeedbackActivity.class);
                        intent.putExtra(ORDER_ID, listData.get(getAdapterPosition()).getOrderId());
                        context.startActivity(intent);
                    }
                }
            });

        }
    }

}
