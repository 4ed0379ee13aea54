/*
 * Binds each ShipAddressItem's name and address into a cu_ship_address_item row, and shows an
 * empty string for a null field. The list is kept by reference, so the activity that changes it
 * must call one of the adapter's notify methods before the rows update. Click handlers are set
 * once per ViewHolder and read the position only when a button is pressed. They therefore stay
 * correct after the holder is rebound to another row.
 */
package ecom.balancika.com.ecommerce.screen.updateuser.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.ShipAddressItem;
import ecom.balancika.com.ecommerce.screen.updateuser.UpdateUserActivity;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

/**
 * Lists the user's ship addresses on the edit screen; each row's Edit and Delete go back to the
 * screen with the row's position.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    /**
     * Used only to get a LayoutInflater for the rows.
     */
    private Context context;
    private List<ShipAddressItem> items;
    /**
     * Receives Edit and Delete presses; the activity owns what those actions do to the list.
     */
    private UpdateUserActivity activity;

    public AddressAdapter(Context context, List<ShipAddressItem> items, UpdateUserActivity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the XML layout params, while
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cu_ship_address_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Constant.checkNull turns a null into "", so a row with no name shows blank instead of
        // the text "null".
        holder.name.setText(Constant.checkNull(items.get(position).getName()));
        holder.address.setText(Constant.checkNull(items.get(position).getAddress()));
    }

    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so the count follows whatever the activity
        // has done to it.
        return items.size();
    }

    /**
     * Inner (non-static) class so that the click listeners can reach the adapter's activity field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, address;

        ViewHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.txt_address_name);
            address = view.findViewById(R.id.txt_address);
            view.findViewById(R.id.btn_edit_address).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is read at click time. If the adapter has pending
                    // changes, it returns RecyclerView.NO_POSITION (-1), and that -1 is passed on
                    // as is.
                    activity.updateShipAddress(getAdapterPosition());
                }
            });
            view.findViewById(R.id.btn_delete_address).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same position rule applies as for Edit, so the activity gets the row's
                    // current index, not the index it was bound at.
                    activity.deleteAddress(getAdapterPosition());
                }
            });
        }
    }
}
