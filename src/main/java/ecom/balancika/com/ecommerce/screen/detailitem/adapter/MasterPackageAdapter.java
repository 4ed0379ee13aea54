/*
 * Lists a product's package specifications as key and value rows, with no click handling and no
 * state beyond the given list.
 */
package ecom.balancika.com.ecommerce.screen.detailitem.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.MasterPackage;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

public class MasterPackageAdapter extends RecyclerView.Adapter<MasterPackageAdapter.PackageViewHolder> {
    private List<MasterPackage> listData;

    public MasterPackageAdapter(List<MasterPackage> listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_product_package_layout, viewGroup, false);
        return new PackageViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder myViewHolder, int i) {
        MasterPackage masterPackage = listData.get(i);
        // The key is framed with a leading dash and a trailing colon, so a key "Weight" with value
        // "2 kg" shows "-Weight:" beside "2 kg". Both texts pass through Constant.checkNull before
        // display.
        myViewHolder.tvPackageName.setText("-" + Constant.checkNull(masterPackage.getSpecKey()) + ":");
        myViewHolder.tvPackageValue.setText(Constant.checkNull(masterPackage.getSpecValue()));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return listData.size();
    }

    class PackageViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPackageName;
        private TextView tvPackageValue;


        PackageViewHolder(@NonNull View v) {
            super(v);
            tvPackageName = v.findViewById(R.id.tvPackageName);
            tvPackageValue = v.findViewById(R.id.tvPackageValue);
        }
    }
}
