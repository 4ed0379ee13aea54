/*
 * Binds each order status to a row showing its name and order count, and opens ListOrderActivity
 * for the tapped status. The adapter keeps the context and list it was built with and reads that
 * same list when binding, counting and handling clicks. Any change to the list therefore needs the
 * adapter notified so that rows and clicks match the data.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.account.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.OrderStatusData;
import ecom.balancika.com.ecommerce.screen.listorder.ListOrderActivity;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.MyViewOrder> {
    private Context context;
    private List<OrderStatusData> lisData;

    public OrderStatusAdapter(Context context, List<OrderStatusData> lisData) {
        this.context = context;
        this.lisData = lisData;
    }

    @NonNull
    @Override
    public MyViewOrder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_order_status_layout, parent, false);
        return new MyViewOrder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewOrder holder, int position) {
        OrderStatusData data = lisData.get(position);
        holder.tvStatusName.setText(Constant.checkNull(data.getName()));
        // The string concatenation turns the count into text, so setText shows it as a string
        // rather than taking a number as a resource id.
        holder.count.setText(""+lisData.get(position).getSoCount());
    }

    @Override
    public int getItemCount() {
        return lisData.size();
    }

    class MyViewOrder extends RecyclerView.ViewHolder {
        private TextView tvStatusName, count;
        private ConstraintLayout status_row;

        /**
         * The views are looked up once per holder, and recycled holders reuse them for later
         * positions.
         */
        MyViewOrder(@NonNull View view) {
            super(view);
            tvStatusName = view.findViewById(R.id.txt_order_status_name);
            status_row = view.findViewById(R.id.status_row);
            count = view.findViewById(R.id.count);
            // The listener is set once per holder, so it reads the position at click time through
            // getAdapterPosition to open the status the row shows now, not the one it was first
            // bound to.
            status_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, ListOrderActivity.class);
                    // The status id travels under the "statusId" key, which the receiving screen
                    // must read with the same name.
                    i.putExtra("statusId", lisData.get(getAdapterPosition()).getId());
                    context.startActivity(i);
                }
            });
        }
    }
}
