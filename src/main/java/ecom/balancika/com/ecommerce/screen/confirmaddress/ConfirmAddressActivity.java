/*
 * Drives the last step of checkout. onResume reloads the user's info each time, so an address
 * saved on the map screen is in the list on return. The adapter's "INDEX" broadcast keeps pos on
 * the chosen row, and placeOrder fills the passed Order from that row before sending it. After the
 * server accepts the order, the result dialog's OK clears the task and restarts MainActivity. The
 * receiver is registered in onCreate and removed in onDestroy, so it lives as long as the screen.
 */
package ecom.balancika.com.ecommerce.screen.confirmaddress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.callback.ConfirmDialogCallback;
import ecom.balancika.com.ecommerce.screen.confirmaddress.Adapter.ConfirmAddressAdapter;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.Order;
import ecom.balancika.com.ecommerce.screen.confirmorder.mvp.OrderContract;
import ecom.balancika.com.ecommerce.screen.confirmorder.mvp.OrderPresenterImp;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.ShipAddressItem;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.UserInfoResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.mvp.UserContract;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.mvp.UserPresenterImp;
import ecom.balancika.com.ecommerce.screen.pin_map.PinMapActivity;
import ecom.balancika.com.ecommerce.utils.Constant;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's ship addresses, one of them chosen (the adapter's "INDEX" broadcast), and places
 * the "ORDER" extra for delivery to it. Add opens the map to save a new address; the list reloads
 * on return.
 */
public class ConfirmAddressActivity extends AppCompatActivity implements UserContract.UserView, OrderContract.OrderView, ConfirmDialogCallback {
    /**
     * Read from the "ORDER" extra; placeOrder fills in the delivery fields of this same object
     * before it is sent.
     */
    private Order order;
    private List<ShipAddressItem> listData = new ArrayList<>();
    private ConfirmAddressAdapter adapter;
    /**
     * The chosen row, set only by the "INDEX" broadcast; it stays 0 until one arrives, so the
     * first address is the default.
     */
    private int pos = 0;
    private UserContract.UserPresenter userPresenter;
    private OrderContract.OrderPresenter orderPresenter;
    private UserManager userManager;
    private KProgressHUD hud;
    /**
     * A missing "POS" extra reads as 0, the first row.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pos = intent.getIntExtra("POS", 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_address);
        // The same "USER" preferences file that holds the logged-in user's id for the reload in
        // onResume.
        userManager = UserManager.getInstance(getSharedPreferences("USER", Context.MODE_PRIVATE));
        userPresenter = new UserPresenterImp(this);
        orderPresenter = new OrderPresenterImp(this);
        order = (Order) getIntent().getSerializableExtra("ORDER");
        ImageView btnBack = findViewById(R.id.toolbar_ic_left);
        btnBack.setImageResource(R.drawable.ic_chevron_left_black_24dp);
        ((TextView) findViewById(R.id.toolbar_title)).setText("Ship Address");
        adapter = new ConfirmAddressAdapter(listData, this);
        RecyclerView recyclerView = findViewById(R.id.rv_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Registered before any row can be tapped, so no selection broadcast is missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("INDEX"));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmAddressActivity.this, PinMapActivity.class);
                // With these extras the map screen opens for a new ship address, with an empty
                // address and latitude.
                intent.putExtra("SHIP_ADDRESS", 1);
                intent.putExtra("ADDRESS", "");
                intent.putExtra("LATITUDE", "");
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and again after the map screen closes, which is what refreshes
        // the list.
        userPresenter.getUser(userManager.getUserId());
    }

    @Override
    protected void onDestroy() {
        // Must pair with the registration in onCreate, or the receiver outlives the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void placeOrder() {
        // With no address there is nothing to ship to, so no request is sent.
        if (listData.size() == 0) {
            Toast.makeText(this, "Please add a ship address", Toast.LENGTH_SHORT).show();
            return;
        }
        // pos is the chosen row. For example, with three addresses and a broadcast of POS 2, the
        // third address goes into the order.
        ShipAddressItem address = listData.get(pos);
        // 1 marks delivery to a ship address, against 0 for the profile address.
        order.setIsDelivery(1);
        order.setShipAddress(address.getAddress());
        order.setLatitude(address.getLatitude());
        order.setLongitude(address.getLongitude());
        // Constant.PROFILE goes out as the token header of OrderApi.addOrder.
        orderPresenter.addOrder(Constant.PROFILE, order);
    }

    @Override
    public <E> void onSuccessUserInfo(E data) {
        UserInfoResponse response = (UserInfoResponse) data;
        // Clears the list before refilling, so reloads in onResume never duplicate rows; it stays
        // empty when the reply has no entries or no ship addresses.
        listData.clear();
        if (response.getData().size() != 0 && response.getData().get(0).getShipAddress() != null)
            listData.addAll(response.getData().get(0).getShipAddress());
        adapter.notifyDataSetChanged();
    }

    /**
     * Order-status counts are part of UserView but are not used on this screen.
     */
    @Override
    public <E> void getOrderStatus(E data) {

    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The HUD can be cancelled by the user; hideLoading dismisses whichever instance was shown
        // last.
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
    public <E> void addOrderSuccess(E response) {
        // The dialog's OK comes back through confirm, since this activity is its
        // ConfirmDialogCallback.
        Constant.resultDialog(this, getResources().getString(R.string.success),
                getResources().getString(R.string.add_order_success),
                getResources().getString(R.string.ok));
    }

    @Override
    public void addOrderFail(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void confirm() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task drops the cart and checkout screens, so Back from MainActivity cannot
        // return to an order already placed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
