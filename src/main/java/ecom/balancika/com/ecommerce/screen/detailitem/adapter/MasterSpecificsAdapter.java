/*
 * Shows each of a product's specifics as a key followed by a colon, with its value beside it. It
 * reuses the package-line layout and its view ids, and reads the caller's list in place. Rows have
 * no click handling.
 */
package ecom.balancika.com.ecommerce.screen.detailitem.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.MasterSpecifics;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

/**
 * A read-only list of the product's specifics, one key and value per row, laid out as the
 * package lines are.
 */
public class MasterSpecificsAdapter extends RecyclerView.Adapter<MasterSpecificsAdapter.SpecificsViewHolder> {
    private List<MasterSpecifics> listData;

    public MasterSpecificsAdapter(List<MasterSpecifics> listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public SpecificsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The specifics use the package row layout, so the ids below are the package ones.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_product_package_layout, viewGroup, false);
        return new SpecificsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecificsViewHolder holder, int i) {
        MasterSpecifics specifics = listData.get(i);
        // The colon is added even when Constant.checkNull returns its fallback for a null key.
        holder.tvName.setText(Constant.checkNull(specifics.getSpecKey()) + ":");
        holder.tvValue.setText(Constant.checkNull(specifics.getSpecValue()));
    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list in place, so changing that list needs a notify
        // call to show up.
        return listData.size();
    }

    class SpecificsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvValue;

        SpecificsViewHolder(@NonNull View v) {
            super(v);
            // tvPackageName holds the key and tvPackageValue holds the value.
            tvName = v.findViewById(R.id.tvPackageName);
            tvValue = v.findViewById(R.id.tvPackageValue);
        }
    }
}
