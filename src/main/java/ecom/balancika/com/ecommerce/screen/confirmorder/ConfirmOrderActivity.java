/*
 * Shows a cart order for confirmation and submits it. onCreate reads the Order and the parallel
 * image and name lists from the launching intent, fills in the user details from UserManager,
 * lists the order lines and sums their subtotals. With the delivery box unchecked, pressing order
 * sends the order straight to the presenter with the profile address. Otherwise it checks GPS,
 * then location permission, then opens the address screen with the order. Map callbacks place a
 * marker at the device location or at coordinates passed in. The presenter reports back through
 * the loading hooks and addOrderSuccess or addOrderFail.
 */
package ecom.balancika.com.ecommerce.screen.confirmorder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.callback.ConfirmDialogCallback;
import ecom.balancika.com.ecommerce.screen.confirmaddress.ConfirmAddressActivity;
import ecom.balancika.com.ecommerce.screen.confirmorder.adapter.OrderAdapter;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.Order;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.OrderDetail;
import ecom.balancika.com.ecommerce.screen.confirmorder.mvp.OrderContract;
import ecom.balancika.com.ecommerce.screen.confirmorder.mvp.OrderPresenterImp;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.utils.Constant;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends AppCompatActivity implements OrderContract.OrderView, OnMapReadyCallback, ConfirmDialogCallback {
    /**
     * The two location permissions are requested together, and both must be granted before the
     * address screen opens.
     */
    private static final String COURSE = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final String FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Links onRequestPermissionsResult to the request made in checkPermission. Results carrying
     * any other code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;
    /**
     * Zoom level used by moveCamera each time the marker is placed.
     */
    private static float DEFAULT_ZOOM = 16f;
    @BindView(R.id.toolbar_ic_left)
    ImageView btnBack;
    @BindView(R.id.tvUsername)
    TextView tvUserName;
    @BindView(R.id.tvEmail)
    TextView tvUserEmail;
    @BindView(R.id.tvAddress)
    TextView tvUserAddress;
    @BindView(R.id.tvTel)
    TextView tvUserTel;
    @BindView(R.id.rvConfirmOrder)
    RecyclerView rvConfirmOrder;
    @BindView(R.id.btnOrder)
    Button btnOrder;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.txt_add_addr)
    TextView addAddress;
    @BindView(R.id.ch_delivery)
    CheckBox checkDelivery;
    @BindView(R.id.txt_address)
    TextView tvAddress;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    /**
     * The Order received as the "cart" extra. order() changes it in place before submitting it,
     * and chooseMapDialog passes it on to the address screen.
     */
    private Order order;
    private KProgressHUD hud;
    /**
     * Sum of the line subtotals, added up once in onCreate from a starting value of 0.
     */
    private double total;
    private OrderContract.OrderPresenter presenter;
    private OrderAdapter adapter;
    UserManager userManager;
    /**
     * The adapter reads these by index alongside listData. onCreate replaces both lists with the
     * intent extras.
     */
    ArrayList<String> listImage = new ArrayList<>();
    ArrayList<String> listName = new ArrayList<>();
    private List<OrderDetail> listData = new ArrayList<>();
    /**
     * Changes only through the checkbox listener. Until the box changes, order() takes the
     * delivery path.
     */
    private boolean isDelivery = true;
    private boolean locationPremissionGranted = false;
    /**
     * Title of the map marker. It stays empty until onActivityResult supplies an address.
     */
    private String markAddress = "";
    /**
     * Kept as strings because they come from string extras. They are parsed with
     * Double.parseDouble each time the marker is placed.
     */
    private String markLatitude;
    private String markLongtitude;

    /**
     * Both stay null until a location fix arrives or onMapReady runs, and the marker code relies
     * on them being set.
     */
    private Marker marker;
    private GoogleMap googleMap;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Must come after setContentView, because the binder looks up views in the inflated layout
        // and fails on a missing id.
        ButterKnife.bind(this);
        userManager = UserManager.getInstance(getSharedPreferences("USER", Context.MODE_PRIVATE));
        presenter = new OrderPresenterImp(this);
        order = (Order) getIntent().getSerializableExtra("cart");
        listImage = getIntent().getStringArrayListExtra("image");
        listName = getIntent().getStringArrayListExtra("name");
        btnBack.setImageResource(R.drawable.ic_chevron_left_black_24dp);
        tvTitle.setText("Order Confirmation");
        // The literal "empty" from UserManager counts as no value and is shown as "N/A".
        String email = userManager.getEmail().equals("empty") ? "N/A" : userManager.getEmail();
        String tel = !userManager.getTel().equals("empty") ? userManager.getTel() : "N/A";
        tvUserName.setText("Username: " + userManager.getFullName());
        tvUserEmail.setText("Email: " + email);
        tvUserTel.setText("Tel: " + tel);
        tvAddress.setText(userManager.getAddress());
        btnOrder.setBackgroundColor(getResources().getColor(R.color.black));

        // The adapter keeps a reference to listData itself, so the lines added next are what it
        // displays.
        adapter = new OrderAdapter(this, listData, listImage, listName);
        listData.addAll(order.getOrderDetail());
        rvConfirmOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvConfirmOrder.setNestedScrollingEnabled(false);
        rvConfirmOrder.setAdapter(adapter);
        // For example, subtotals of 2.50 and 10.00 give total 12.50, shown as "Total: $12.50". The
        // #,##0.00 pattern adds grouping, so 1234.5 shows as "1,234.50".
        for (OrderDetail item : listData
        ) {
            this.total += item.getSubTotal();
        }
        // The count is the number of order lines, not the sum of their quantities.
        btnOrder.setText("order now (" + listData.size() + ")");
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        tvTotal.setText("Total: $" + decimalFormat.format(total));
        checkDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDelivery = isChecked;
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.btnOrder)
    public void order() {
        // With delivery unchecked, the flag is set to 0 and the profile address and coordinates
        // are copied onto the order before it is submitted with Constant.PROFILE.
        if (!isDelivery) {
            // No delivery: order goes to the address saved in the profile
            order.setIsDelivery(0);
            order.setShipAddress(userManager.getAddress());
            order.setLatitude(userManager.getLatitude());
            order.setLongitude(userManager.getLongtitude());
            presenter.addOrder(Constant.PROFILE, order);
            Log.e("ooo", "ppp");
        } else {
            // The delivery path does not submit here. It moves on to the GPS check, the permission
            // check and then the address screen.
            statusCheck();
        }
    }

    @OnClick(R.id.toolbar_ic_left)
    public void back() {
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void statusCheck() {
        // Only the GPS provider is checked, so location set to network-only still brings up the
        // dialog.
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            buildAlertMessageNoGps();
        else
            checkPermission();
    }

    /**
     * Both buttons finish this activity; "Yes" opens the system location settings first. Either
     * way the user leaves this screen.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only when a button is chosen.
        builder.setMessage("Your location seem  to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        finish();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void checkPermission() {
        // Both permissions are requested even when only one of them is missing.
        String[] permission = {FINE_LOCATION, COURSE};
        if (ContextCompat.checkSelfPermission(getApplicationContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), COURSE)
                    == PackageManager.PERMISSION_GRANTED) {
                locationPremissionGranted = true;
                chooseMapDialog();
            } else {
                ActivityCompat.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset first, so a denied or interrupted request leaves the flag false.
        locationPremissionGranted = false;
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // An empty result array means the request was interrupted. Nothing happens, and
                // the user has to press order again.
                if (grantResults.length > 0) {
                    // A single denial returns early, so the address screen opens only when every
                    // requested permission was granted.
                    for (int result : grantResults
                    ) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    locationPremissionGranted = true;
                    chooseMapDialog();
                }
            }
        }
    }

    /**
     * Does nothing unless locationPremissionGranted is true. googleMap must already be set,
     * because the success callback adds the marker to it; onMapReady calls this only after
     * assigning it.
     */
    public void getCurrentLocation() throws SecurityException {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ConfirmOrderActivity.this);
        if (locationPremissionGranted) {
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // getLastLocation can deliver null when the device has no cached fix, and then
                    // no marker is placed.
                    if (location != null) {
                        markLatitude = "" + location.getLatitude();
                        markLongtitude = "" + location.getLongitude();
                        // A location passed in with the intent wins over the device location
                        if (getIntent().getExtras().get("LATITUDE") != null) {
                            markLatitude = getIntent().getStringExtra("LATITUDE");
                            markLongtitude = getIntent().getStringExtra("LONGTITUDE");
                        }
                        // Removing the old marker first keeps at most one marker on the map.
                        if (marker != null) {
                            marker.remove();
                        }
                        marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(markLatitude), Double.parseDouble(markLongtitude))).title(markAddress));
                        moveCamera(new LatLng(Double.parseDouble(markLatitude), Double.parseDouble(markLongtitude)), DEFAULT_ZOOM);
                    }
                }
            });
        }
    }

    public void moveCamera(LatLng latLng, float zoom) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * getMapAsync later calls onMapReady on this activity. The layout must contain the map
     * fragment under R.id.map.
     */
    public void initMap() {
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Returns only when both permissions are missing. With either one granted, it turns on the
        // my-location layer and asks for the current location.
        if (ActivityCompat.checkSelfPermission(this, FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(this, COURSE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        getCurrentLocation();

    }

    @Override
    public void showLoading() {
        // Each call creates a new HUD and replaces hud, so hideLoading dismisses only the latest
        // one, and showLoading has to come first.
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
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public <E> void addOrderSuccess(E result) {
        // The result value is not used; only a success dialog is shown.
        Constant.resultDialog(this,getResources().getString(R.string.success),
                getResources().getString(R.string.add_order_success),
                getResources().getString(R.string.ok));

    }

    @Override
    public void addOrderFail(String message) {
        // The presenter's message is not shown; the toast text is fixed.
        Toast.makeText(this, "Add order failed", Toast.LENGTH_SHORT).show();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showMessageDialog(final int position) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.cu_dialog_message_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The current window attributes are copied so that only the width changes, and they are
        // applied after show() at the end of the method.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancelButton = (TextView) dialog.findViewById(R.id.btnCancel);
        TextView okButton = (TextView) dialog.findViewById(R.id.btnOk);
        TextView tvTitle = dialog.findViewById(R.id.tvDialogTitle);
        tvTitle.setText(R.string.message_for_de);
        okButton.setText(R.string.OK);
        final EditText edMessage = dialog.findViewById(R.id.edMessage);
        edMessage.requestFocus();
        // Both branches give the description itself, so the field is prefilled with the line's
        // current note.
        String mes = !listData.get(position).getDescription().equals("") ? listData.get(position).getDescription() : "";
        edMessage.setText(mes);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is saved on the order line and also handed to the adapter before the
                // list refreshes.
                listData.get(position).setDescription(edMessage.getText().toString());
                adapter.setNote(edMessage.getText().toString());
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void chooseMapDialog() {
        // The order is passed on under the "ORDER" key.
        Intent intent = new Intent(this, ConfirmAddressActivity.class);
        intent.putExtra("ORDER", order);
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK moves the marker. The extras supply the address and
        // the coordinates as strings, and marker and googleMap must already exist.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            markAddress = data.getStringExtra("ADDRESS");
            markLatitude = data.getStringExtra("LATITUDE");
            markLongtitude = data.getStringExtra("LONGTITUTE");
            marker.remove();
            marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(markLatitude), Double.parseDouble(markLongtitude))).title(markAddress));
            moveCamera(new LatLng(Double.parseDouble(markLatitude), Double.parseDouble(markLongtitude)), DEFAULT_ZOOM);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void removeFragment(int fragmentId) {
        // Removes the fragment with the given id from this activity in one committed transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(getSupportFragmentManager().findFragmentById(fragmentId));
        transaction.commit();

    }

    @Override
    public void confirm() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so the main screen becomes its only
        // entry and back cannot return to this confirmation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

}
