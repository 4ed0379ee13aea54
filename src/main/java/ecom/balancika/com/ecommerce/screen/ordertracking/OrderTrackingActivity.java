/*
 * Reads an order id from the launching intent, shows it in the toolbar and asks a
 * TrackingPresenterImp for the order's steps. The presenter calls showLoading, and once a reply
 * arrives it calls hideLoading and then either onSuccess or onFail. onSuccess refills the list the
 * RecyclerView adapter was built with and gives the adapter the step the order has reached before
 * redrawing.
 */
package ecom.balancika.com.ecommerce.screen.ordertracking;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.ordertracking.adapter.TrackingAdapter;
import ecom.balancika.com.ecommerce.screen.ordertracking.entity.StatusItem;
import ecom.balancika.com.ecommerce.screen.ordertracking.entity.TrackingResponse;
import ecom.balancika.com.ecommerce.screen.ordertracking.mvp.TrackingContract;
import ecom.balancika.com.ecommerce.screen.ordertracking.mvp.TrackingPresenterImp;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracking steps of the order ORDER_ID; the steps it has reached are drawn as reached.
 */
public class OrderTrackingActivity extends AppCompatActivity implements TrackingContract.TrackingView {
    /**
     * This is the list object handed to the adapter; onSuccess refills it in place instead of
     * assigning a new list.
     */
    private List<StatusItem> listData = new ArrayList<>();
    private TrackingAdapter adapter;
    /**
     * Set by showLoading and dismissed by hideLoading, so hideLoading must not run before
     * showLoading has.
     */
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking);
        ImageView btnBack = findViewById(R.id.toolbar_ic_left);
        btnBack.setImageResource(R.drawable.ic_chevron_left_black_24dp);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the intent carries no ORDER_ID extra this is null; the title then reads "Tracking:
        // null" and null is passed on to the request.
        String orderId = getIntent().getStringExtra("ORDER_ID");
        ((TextView) findViewById(R.id.toolbar_title)).setText("Tracking: " + orderId);
        adapter = new TrackingAdapter(listData, this);
        RecyclerView recyclerView = findViewById(R.id.rv_tracking);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Started last, after the adapter is attached, so a reply that arrives later has a list
        // and an adapter to fill.
        new TrackingPresenterImp(this).getTracking(orderId);
    }

    @Override
    public void showLoading() {
        // Builds a new HUD on each call; because it is cancellable, the user can close it with the
        // back key.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    @Override
    public void hideLoading() {
        hud.dismiss();
    }

    @Override
    public <E> void onSuccess(E data) {
        // Assumes the interactor delivered a TrackingResponse; the cast fails for any other type.
        TrackingResponse.Data tracking = ((TrackingResponse) data).getData();
        listData.clear();
        listData.addAll(tracking.getSteps());
        // Set before notifyDataSetChanged so the rows rebound by the notify see the new reached
        // step.
        adapter.setAddressStatus(tracking.getAddressStatus());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
