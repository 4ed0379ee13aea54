/*
 * Lets the user pick a spot on a Google map, turns it into an address, then either hands it back
 * to the caller or saves it as a ship address. Startup runs statusCheck (GPS on), then
 * checkPermission or onRequestPermissionsResult (both location permissions), then initMap and
 * onMapReady, which places the camera from the last device fix or from coordinates passed in the
 * intent. Each camera stop reverse-geocodes the map centre into tvAddress, markLatitude and
 * markLongtitude. The done button reads those three values: a non-zero BILL_ADD extra sends them
 * straight back, otherwise a dialog asks for a name and builds a ShipAddressItem that goes to the
 * presenter or back to the caller, depending on the SHIP_ADDRESS extra.
 */
package ecom.balancika.com.ecommerce.screen.pin_map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import com.google.android.gms.tasks.OnSuccessListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.ShipAddressItem;
import ecom.balancika.com.ecommerce.screen.pin_map.entity.AddShipAddress;
import ecom.balancika.com.ecommerce.screen.pin_map.mvp.AddShipAddressContract;
import ecom.balancika.com.ecommerce.screen.pin_map.mvp.AddShipAddressPresenterImp;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PinMapActivity extends AppCompatActivity implements OnMapReadyCallback, AddShipAddressContract.AddShipAddressView {
    /**
     * Read as an int extra to choose between saving and returning, and reused as the result key
     * for the returned ShipAddressItem.
     */
    private static final String SHIP_ADDRESS = "SHIP_ADDRESS";
    /**
     * LATITUDE and LONGTITUDE are read from the launch intent and written to the result intent
     * under the same keys.
     */
    private static final String LATITUDE = "LATITUDE";
    private static final String LONGTITUDE = "LONGTITUDE";
    private static final String ADDRESS = "ADDRESS";
    private static float DEFAULT_ZOOM = 17f;
    /**
     * Holds a saved address text that getAddress shows once instead of the geocoded one.
     */
    private final static String FULL_ADD = "FULL_ADD";
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_old_address)
    EditText tvAddress;
    private final static String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private final static String COURSE = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Matched in onRequestPermissionsResult to recognise this screen's permission request.
     */
    private final static int PERMISSION_REQUEST_CODE = 123;
    /**
     * Set only when both location permissions are granted; getCurrentLocation does nothing while
     * it is false.
     */
    private boolean locationPremissionGranted = false;
    private GoogleMap googleMap;
    private AddShipAddressContract.AddShipAddressPresenter presenter;
    private List<ShipAddressItem> shipAddressItemList = new ArrayList<>();
    private AddShipAddress addShipAddress = new AddShipAddress();
    private KProgressHUD hud;
    /**
     * One result intent shared by the billing path in confirmPin and the return path in the name
     * dialog.
     */
    private Intent returnIntent = new Intent();
    /**
     * Filled from FULL_ADD in the location callback and emptied by the first successful geocode
     * that uses it.
     */
    private String oldAddress = "";
    /**
     * Coordinates kept as strings; the location callback and every geocode overwrite them, and
     * confirmPin and the dialog send whatever they hold last.
     */
    private String markLatitude;
    private String markLongtitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_pin_map);

        ButterKnife.bind(this);
        presenter = new AddShipAddressPresenterImp(this);
        // The last-location callback, onHideLoading or onDestroy dismisses this HUD. It is
        // cancellable, so the user can close it when the first two don't run.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        // Starts the GPS check, then the permission check, then map loading.
        statusCheck();
    }

    //  Check GPS on Android device is enabling
    public void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );

        // Only the GPS provider is tested, so a device with just network location still gets the
        // enable dialog.
        if (manager.isProviderEnabled( LocationManager.GPS_PROVIDER ))
            checkPermission();
        else buildAlertMessageNoGps();
    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your location seem  to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The screen closes after opening settings, so the user has to open it
                        // again once location is on.
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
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

    //  Check Application Premission
    public void checkPermission(){
        String[] premissions={FINE_LOCATION,COURSE};

        // Both fine and coarse must be granted to go on; if either is missing, both are requested
        // together.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            if(ContextCompat.checkSelfPermission(getApplicationContext(),COURSE) == PackageManager.PERMISSION_GRANTED){
                locationPremissionGranted = true;
                initMap();
            }
            else {
                ActivityCompat.requestPermissions(this,premissions,PERMISSION_REQUEST_CODE);
            }
        }
        else {
            ActivityCompat.requestPermissions(this,premissions,PERMISSION_REQUEST_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset first so that any denial below leaves it false.
        locationPremissionGranted = false;

        switch(requestCode){
            case PERMISSION_REQUEST_CODE:{
                // An empty result array, which Android gives when the request is interrupted,
                // leaves the map unloaded.
                if (grantResults.length > 0){
                    for (int grantResult : grantResults) {
                        // One denied permission stops here: initMap never runs and the HUD stays
                        // up until cancelled.
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    locationPremissionGranted = true;
                    initMap();
                }
            }

        }
    }


    public void getCurrentLocation() throws SecurityException{
        final FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        if (locationPremissionGranted){
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(final Location location) {

                    // getLastLocation can deliver null when no fix is cached. Without a fix or
                    // saved coordinates (a LATITUDE extra that is null or empty) the camera keeps
                    // its default position, but the HUD still closes.
                    if (location != null || !TextUtils.isEmpty(getIntent().getStringExtra(LATITUDE))){
                        // A device fix is taken first so that intent coordinates, checked next,
                        // can replace it.
                        if (location != null){
                            markLatitude = location.getLatitude() + "";
                            markLongtitude = location.getLongitude() + "";
                        }

                        // A non-empty LATITUDE extra wins: with LATITUDE 11.55 and a device fix at
                        // 11.56, the camera goes to 11.55, and FULL_ADD becomes the address shown
                        // first.
                        if (!getIntent().getExtras().get(LATITUDE).equals("") ){
                            markLatitude = getIntent().getStringExtra(LATITUDE);
                            markLongtitude = getIntent().getStringExtra(LONGTITUDE);
                            oldAddress = getIntent().getStringExtra(FULL_ADD);
                        }

                        // Parses the string coordinates back to doubles and zooms to DEFAULT_ZOOM,
                        // 17.
                        moveCamera(new LatLng(Double.parseDouble(markLatitude),Double.parseDouble(markLongtitude)),DEFAULT_ZOOM);
                    }

                    hud.dismiss();
                }
            });
        }
    }


    public void moveCamera(final LatLng latLng, final float zoom){
        // googleMap is assigned in onMapReady, which runs before any call here.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,zoom));
    }


    public void initMap(){
        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady on this activity is called back once the map is ready.
        mapFragment.getMapAsync(this);
    }


    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Only the button is turned off; the shown code never enables the my-location layer.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        // Returns only when both permissions are missing; one granted permission is enough to
        // continue.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        getCurrentLocation();

        // Runs after every camera stop, including the first move, so the address field follows the
        // map centre as the user pans.
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                final LatLng locationCenter = googleMap.getCameraPosition().target;
                Log.e("oooooooooooooooooooo",locationCenter.latitude+" "+locationCenter.longitude);
                // Geocodes on the callback's thread, and the returned string is not used because
                // getAddress writes the field itself.
                getAddress(locationCenter.latitude,locationCenter.longitude);
            }
        });

    }

    @OnClick(R.id.btn_back)
    public void finishScreen() {
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.btn_done)
    public void confirmPin() {
       // A missing BILL_ADD extra reads as 0 and leads to the naming dialog; any other value
       // returns the address and coordinates without a name.
       if (getIntent().getIntExtra("BILL_ADD",0) != 0){
           returnIntent.putExtra(ADDRESS,tvAddress.getText().toString());
           returnIntent.putExtra(LATITUDE,markLatitude);
           returnIntent.putExtra(LONGTITUDE,markLongtitude);
           setResult(Activity.RESULT_OK,returnIntent);
           finish();
       }else {
           addShipAddressDialog();
       }
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void addShipAddressDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.cu_dialog_message_layout);
        // lp copies the current window attributes with width MATCH_PARENT; it is applied after
        // show at the end of this method.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView cancelButton = (TextView) dialog.findViewById(R.id.btnCancel);
        final TextView okButton = (TextView) dialog.findViewById(R.id.btnOk);
        final TextView title = (TextView) dialog.findViewById(R.id.tvDialogTitle);
        final EditText name = (EditText) dialog.findViewById(R.id.edMessage);

        title.setText(getResources().getString(R.string.enter_add_name));
        name.requestFocus();
        okButton.setText(getResources().getString(R.string.save));

        // Pre-fills the name with the ADDRESS extra, which may be absent.
        name.setText(getIntent().getStringExtra(ADDRESS));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final String addName = name.getText().toString();
                final UserManager manager =UserManager.getInstance(getSharedPreferences("USER", MODE_PRIVATE));

                // An empty name puts an error on the field and leaves the dialog open; whitespace
                // alone counts as a name.
                if (!addName.equals("")){
                    final ShipAddressItem shipAddressItem = new ShipAddressItem();

                    // Type, zone and the seven extra address lines are fixed values; only customer
                    // id, coordinates, name and address vary.
                    shipAddressItem.setType("MT-CUS");
                    // The customer id comes from UserManager over the private "USER" preferences.
                    shipAddressItem.setCustomerId(manager.getUserId());
                    shipAddressItem.setZone("");
                    shipAddressItem.setLatitude(markLatitude);
                    shipAddressItem.setLongitude(markLongtitude);
                    shipAddressItem.setName(name.getText().toString());
                    shipAddressItem.setAddress(tvAddress.getText().toString());
                    shipAddressItem.setAddress1("");
                    shipAddressItem.setAddress2("");
                    shipAddressItem.setAddress3("");
                    shipAddressItem.setAddress4("");
                    shipAddressItem.setAddress5("");
                    shipAddressItem.setAddress6("");
                    shipAddressItem.setAddress7("");
                    // The list holds only this item, so a second save from the same screen does
                    // not send the earlier one again.
                    shipAddressItemList.clear();
                    shipAddressItemList.add(shipAddressItem);
                    addShipAddress.setShipAddress(shipAddressItemList);

                    // A non-zero SHIP_ADDRESS extra saves through the presenter and keeps the
                    // screen open until addShipAddressSuccess; zero or absent returns the item to
                    // the caller instead.
                    if (!(getIntent().getIntExtra(SHIP_ADDRESS,0) == 0)){
                        presenter.addShipAddress(addShipAddress);
                    }else {
                        returnIntent.putExtra(SHIP_ADDRESS,shipAddressItem);
                        setResult(Activity.RESULT_OK,returnIntent);
                        finish();
                    }

                    // The dialog closes in both branches, including when the save later fails.
                    dialog.dismiss();
                } else {
                    name.setError("Please fill address name!");
                }
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    //  Convert Longtitude, Latitude to address full name
    public String getAddress(final double lat, final double lng) {
        // Stays empty when the Geocoder finds nothing or throws, and the field and coordinates are
        // then left as they were.
        String add = "";
        try {
            System.out.println("get address");
            final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            final List<Address> addresses =
                    geocoder.getFromLocation(lat, lng, 1);


            if (addresses.size() > 0) {
                final ArrayList<String> addrList = new ArrayList<>();

                for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++){
                    addrList.add(addresses.get(0).getAddressLine(i));
                }

                add = TextUtils.join(System.getProperty("line.separator"), addrList);
                Log.e("ooooooooooooooooooo",TextUtils.join(System.getProperty("line.separator"), addrList));
                tvAddress.setText(add);
                tvAddress.setSelection(tvAddress.getText().length());

                tvAddress.getText().toString();
                Log.e("oooooooooooooooooconv",addresses.get(0).getLatitude()+" "+addresses.get(0).getLongitude());
                // Stores the map centre that was passed in, not the coordinates of the address
                // found.
                markLatitude = String.valueOf(lat);
                markLongtitude = String.valueOf(lng);

                // The saved address replaces the geocoded text only on this first match; clearing
                // it lets later pans show geocoded text.
                if (!oldAddress.equals("")){
                    tvAddress.setText(oldAddress);
                    oldAddress = "";
                }

                if (!tvAddress.getText().equals("")){
                    tvAddress.setSelection(tvAddress.getText().length());
                }
            }
        } catch (final IOException e) {
            // An I/O failure is only logged and the method returns an empty string.
            Log.e("tag", e.getMessage());
        }
        return add;
    }


    @Override
    public void onShowLoading() {
        // The new HUD replaces the field, so onHideLoading and onDestroy dismiss the latest one.
        hud = KProgressHUD.create(PinMapActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    @Override
    public void onHideLoading() {
        hud.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so no HUD window outlives the activity.
        hud.dismiss();
        super.onDestroy();
    }

    @Override
    public <E> void addShipAddressSuccess(final E result) {
        // Finishes without calling setResult on this path.
        Toast.makeText(this, "Add address successfully", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void upDateShipAddress() {
    }

    @Override
    public void addShipAddressFail(final String message) {
        // The screen stays open with the dialog already dismissed, so the user has to press done
        // again to retry.
        Toast.makeText(PinMapActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
