/*
 * Lists a product's option groups; each row holds the group name, the currently chosen value and a
 * nested grid of value choices. Each bind builds a fresh MasterOptionItemAdapter over the group's
 * own Values list. Picks made in the grid therefore change the same objects this adapter reads for
 * the chosen value. The grid's column count is worked out per row from the screen size and whether
 * the group shows images.
 */
package ecom.balancika.com.ecommerce.screen.detailitem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.MasterOption;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

public class MasterOptionAdapter extends RecyclerView.Adapter<MasterOptionAdapter.MyViewHolder> {

    private Context context;
    private List<MasterOption> listData;

    public MasterOptionAdapter(Context context, List<MasterOption> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_product_option_layout, viewGroup, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        // Column count depends on the screen size and whether options are images
        int screenSize = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        int gridCount;
        // Large screens get 8 image columns or 6 text columns, and every other size gets 6 or 4; a
        // normal phone with a text group shows 4 per row. Only an isImage of exactly 1 picks the
        // image column counts.
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                if (listData.get(i).getIsImage() == 1)
                    gridCount = 8;
                else gridCount = 6;
                break;
            default:
                if (listData.get(i).getIsImage() == 1)
                    gridCount = 6;
                else gridCount = 4;
        }
        // Each bind replaces the layout manager and the adapter, so a recycled row never keeps the
        // previous group's grid.
        myViewHolder.rvOptionItem.setHasFixedSize(true);
        myViewHolder.rvOptionItem.setLayoutManager(new GridLayoutManager(context, gridCount));
        myViewHolder.tvOptionName.setText(Constant.checkNull(listData.get(i).getKey()));
        MasterOptionItemAdapter masterOptionItemAdapter;
        // Here only 0 selects text mode, and any other value selects image mode.
        if (listData.get(i).getIsImage() == 0) {
            masterOptionItemAdapter = new MasterOptionItemAdapter(context, listData.get(i).getValues(), 0);
        } else
            masterOptionItemAdapter = new MasterOptionItemAdapter(context, listData.get(i).getValues(), 1);
        myViewHolder.rvOptionItem.setAdapter(masterOptionItemAdapter);
        // If several values are checked, the last one wins. If none is checked, tvValue is empty.
        myViewHolder.tvValue.setText("");
        // This text is refreshed only when the outer row is bound again; the nested adapter
        // redraws just its own grid.
        for (int j = 0; j < listData.get(i).getValues().size(); j++) {
            if (listData.get(i).getValues().get(j).isCheck())
                myViewHolder.tvValue.setText(": " + listData.get(i).getValues().get(j).getValue());
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOptionName;
        private RecyclerView rvOptionItem;
        private TextView tvValue;

        public MyViewHolder(@NonNull View v) {
            super(v);
            tvOptionName = v.findViewById(R.id.tvOptionName);
            rvOptionItem = v.findViewById(R.id.rvOptionItem);
            tvValue = v.findViewById(R.id.tvValue);
        }
    }
}
