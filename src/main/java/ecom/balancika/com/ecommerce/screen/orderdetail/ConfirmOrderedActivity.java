/*
 * Shows one placed order, whose id comes from the ORDER_ID intent extra. onCreate sets up the
 * toolbar and asks OrderDetailPresenterImp for the order, and the answer comes back through
 * onSuccess or onFail. onSuccess fills the header, colours the status label from the order's own
 * colour strings, lists the lines with OrderDetailAdapter and formats the total.
 */
package ecom.balancika.com.ecommerce.screen.orderdetail;

import android.graphics.Color;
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
import ecom.balancika.com.ecommerce.screen.listorder.adapter.OrderDetailAdapter;
import ecom.balancika.com.ecommerce.screen.listorder.entity.Order;
import ecom.balancika.com.ecommerce.screen.orderdetail.entity.OrderDetailResponse;
import ecom.balancika.com.ecommerce.screen.orderdetail.mvp.OrderDetailContract;
import ecom.balancika.com.ecommerce.screen.orderdetail.mvp.OrderDetailPresenterImp;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.text.DecimalFormat;

/**
 * The order ORDER_ID: its id, date, status, lines and total.
 */
public class ConfirmOrderedActivity extends AppCompatActivity implements OrderDetailContract.OrderDetailView {
    /**
     * Holds the spinner from the latest showLoading so that hideLoading can dismiss it; each
     * showLoading replaces the reference.
     */
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_ordered);
        ImageView btnBack = findViewById(R.id.toolbar_ic_left);
        btnBack.setImageResource(R.drawable.ic_chevron_left_black_24dp);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and returns to the one below it in the back stack.
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbar_title)).setText("Order Detail");
        // The presenter is not kept in a field. getStringExtra returns null when the intent has no
        // ORDER_ID, and that null is what gets requested.
        new OrderDetailPresenterImp(this).getOrderDetail(getIntent().getStringExtra("ORDER_ID"));
    }

    @Override
    public void showLoading() {
        // The spinner is cancellable, so the user can dismiss it before the load ends. A dim
        // amount of 0.5f half-darkens the screen behind it.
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
        // The cast requires the delivered object to be an OrderDetailResponse; any other type
        // throws ClassCastException here.
        Order order = ((OrderDetailResponse) data).getData();
        ((TextView) findViewById(R.id.tv_order_id)).setText("Order ID : " + Constant.checkNull(order.getOrderId()));
        ((TextView) findViewById(R.id.tv_order_date)).setText("Order Date : " + Constant.checkNull(order.getCreateDate()));
        TextView status = findViewById(R.id.tv_order_status);
        status.setText(order.getStatus());
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else, including null.
        status.setBackgroundColor(Color.parseColor(order.getStatusBgColor()));
        status.setTextColor(Color.parseColor(order.getStatusColor()));
        RecyclerView recyclerView = findViewById(R.id.rv_order_detail);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // OrderDetailAdapter receives the order's lines. The total below uses the pattern
        // #,##0.00, so a subTotal of 1234.5 shows as Total $1,234.50 and 0 shows as Total $0.00.
        recyclerView.setAdapter(new OrderDetailAdapter(this, order.getOrderDetail()));
        ((TextView) findViewById(R.id.tv_order_total)).setText("Total $" + new DecimalFormat("#,##0.00").format(order.getSubTotal()));
    }

    @Override
    public void onFail(String message) {
        // Shows the failure text briefly; the screen stays open with whatever it already displays.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
