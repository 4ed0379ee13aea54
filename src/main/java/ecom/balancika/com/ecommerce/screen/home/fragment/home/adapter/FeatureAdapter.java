/*
 * Renders a vertical list of feature sections. Each row shows a FeatureData label and a horizontal
 * inner RecyclerView of that feature's items. Every row's inner list gets its own start-gravity
 * pager snap helper when the holder is created. Binding fills that list with a new
 * FeatureItemAdapter, or clears it when the feature has no items.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.FeatureData;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.MyViewHolder> {
    private Context context;
    private List<FeatureData> listFeature;
    /**
     * This field is replaced on each bind that has items, so it refers only to the latest inner
     * adapter. Each row's list holds its own adapter through setAdapter.
     */
    private FeatureItemAdapter adapter;
    private SnapHelper snapHelper;

    public FeatureAdapter(Context context, List<FeatureData> listFeature) {
        this.context = context;
        this.listFeature = listFeature;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_feature_layout, parent, false);
        // Start-gravity pager snapping makes a fling settle on one item aligned to the row's start
        // edge. Each row's inner list keeps the helper made with its holder.
        snapHelper = new GravityPagerSnapHelper(Gravity.START);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The helper is attached once per holder, in create, so rebinding never adds another one.
        // A RecyclerView that already has a fling listener rejects a second snap helper with
        // IllegalStateException.
        snapHelper.attachToRecyclerView(myViewHolder.rvFeatureItem);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int position) {
        FeatureData featureData = listFeature.get(position);
        myViewHolder.tvFeatureName.setText(Constant.checkNull(featureData.getLabel()));
        // An empty items list empties the inner list, so a reused row shows no other feature's items.
        if (featureData.getItems().size() > 0) {
            adapter = new FeatureItemAdapter(context, featureData.getItems());
            // A new horizontal layout manager and adapter are made on every bind, so a rebound
            // row's inner list starts again at its first item.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                    RecyclerView.HORIZONTAL, false);
            myViewHolder.rvFeatureItem.setLayoutManager(layoutManager);
            // Turning off nested scrolling keeps the inner list from sharing its scroll with an
            // enclosing nested-scrolling parent.
            myViewHolder.rvFeatureItem.setNestedScrollingEnabled(false);
            myViewHolder.rvFeatureItem.setAdapter(adapter);
        } else {
            myViewHolder.rvFeatureItem.setAdapter(null);
        }
    }


    @Override
    public int getItemCount() {
        return listFeature.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvFeatureName;
        RecyclerView rvFeatureItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFeatureName = itemView.findViewById(R.id.featureName);
            rvFeatureItem = itemView.findViewById(R.id.rvFeatureItem);
        }
    }
}
