/*
 * Shows saved shipping addresses as a single-choice list, each row with a name, an address and a
 * radio button. Tapping a button stores that row's adapter position in the shared pos field and
 * rebinds every row, so only the row at pos ends up checked. Binding the checked row sends a local
 * "INDEX" broadcast carrying its position. Rows alternate between two background drawables by
 * index parity.
 */
package ecom.balancika.com.ecommerce.screen.confirmaddress.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.ShipAddressItem;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

public class ConfirmAddressAdapter extends RecyclerView.Adapter<ConfirmAddressAdapter.ViewHolder> {
    private List<ShipAddressItem> items;
    private Context context;
    /**
     * Index of the selected row. It starts at 0, so the first address is checked and broadcast on
     * the first bind, before any tap.
     */
    private int pos = 0;

    public ConfirmAddressAdapter(List<ShipAddressItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_address_item, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.addName.setText(Constant.checkNull(items.get(position).getName()));
        holder.address.setText(Constant.checkNull(items.get(position).getAddress()));
        // Rows are recycled, so the checked state is set both ways on every bind rather than only
        // when true.
        holder.radioButton.setChecked(pos == position);
        // This runs on every rebind of the selected row, including scrolling back to it and each
        // notifyDataSetChanged, so receivers can get the same position more than once.
        if (pos == position) {
            // Let the host screen know which address is selected
            Intent intent = new Intent("INDEX");
            intent.putExtra("POS", position);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        // Even indices (0, 2, ...) get the first drawable and odd ones the second, which gives
        // striped rows.
        if (position % 2 == 0) {
            holder.constraintLayout.setBackground(context.getResources().getDrawable(R.drawable.cu_confirm_address_dard));
        } else {
            holder.constraintLayout.setBackground(context.getResources().getDrawable(R.drawable.cu_confirm_address));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;
        private TextView address;
        private TextView addName;
        private ConstraintLayout constraintLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            radioButton = view.findViewById(R.id.radioButton);
            address = view.findViewById(R.id.txt_add);
            addName = view.findViewById(R.id.add);
            constraintLayout = view.findViewById(R.id.confirm);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is
                    // pending; no row then matches pos, so nothing is checked or broadcast.
                    pos = getAdapterPosition();
                    // A full refresh is what unchecks the previously selected row, which would
                    // otherwise keep its old state.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
