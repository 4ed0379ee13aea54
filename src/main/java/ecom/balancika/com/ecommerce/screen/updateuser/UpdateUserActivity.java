/*
 * Shows the signed-in customer's profile for editing. It fills the form from the UserInfoResponse
 * passed in the intent and sends changes through the UpdateUserContract presenter, which calls
 * back into showLoading, hideLoading, updateUserSuccess, uploadImage and onFailed. Saving runs
 * Saripaar validation first, and onValidationSucceeded builds a User from the fields, the stored
 * ids, the billing coordinates and the delivery-address list. Profile photos come from the gallery
 * or a camera capture after a permission check and are uploaded as multipart parts. Address
 * picking uses PinMapActivity under one request code, with the type field recording which kind of
 * edit a result belongs to.
 */
package ecom.balancika.com.ecommerce.screen.updateuser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.callback.ConfirmDialog;
import ecom.balancika.com.ecommerce.callback.ConfirmDialogCallback;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.ShipAddressItem;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.UserInfoItem;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.UserInfoResponse;
import ecom.balancika.com.ecommerce.screen.pin_map.PinMapActivity;
import ecom.balancika.com.ecommerce.screen.signup.entity.SignUpResponse;
import ecom.balancika.com.ecommerce.screen.updateuser.adapter.AddressAdapter;
import ecom.balancika.com.ecommerce.screen.updateuser.entity.User;
import ecom.balancika.com.ecommerce.screen.updateuser.mvp.UpdateUserContract;
import ecom.balancika.com.ecommerce.screen.updateuser.mvp.UpdateUserPresenterImpl;
import ecom.balancika.com.ecommerce.utils.Constant;
import ecom.balancika.com.ecommerce.utils.SaveUser;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as its own validation listener, presenter view and dialog callback, so the validator,
 * presenter, AddressAdapter and confirm dialog all report back to this instance.
 */
public class UpdateUserActivity extends AppCompatActivity implements Validator.ValidationListener , UpdateUserContract.UpdateUserView,ConfirmDialogCallback,ConfirmDialog {

    //Edit text user info
    @NotEmpty
    @BindView(R.id.edt_last_name)
    EditText edtLastName;

    @BindView(R.id.txt_user_name)
    TextView userName;

    @NotEmpty
    @BindView(R.id.update_first_name)
    EditText edtFirstName;


    @BindView(R.id.edt_email)
    EditText edtEmail;

    @NotEmpty
    @BindView(R.id.edt_phone_number)
    EditText edtPhone;

    @BindView(R.id.btn_save)
    TextView btnSave;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.toolbar_ic_left)
    ImageView btnBack;

    @BindView(R.id.edt_add)
    TextView edtAddress;

    private UserManager userManager;

    private UserInfoResponse userInfo;

    private Validator validator;

    @BindView(R.id.tv_delivery_address)
    EditText tvShipAddress;

    /**
     * Billing coordinates as strings; they stay empty unless the intent's user data or a
     * PinMapActivity result sets them, and they are sent both in the update request and in the
     * locally saved user.
     */
    private String shipLatitute = "";

    private String shipLongtitute = "";

    /**
     * The same list instance is handed to AddressAdapter, so in-place edits here followed by
     * notifyDataSetChanged are what refresh the rows.
     */
    private List<ShipAddressItem> addressList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AddressAdapter addressAdapter;

    @BindView(R.id.circleImageView)
    ImageView imageView;


    /**
     * Intent extra keys shared with PinMapActivity for both the request and the result.
     */
    private static final String LATITUDE="LATITUDE";

    private static final String LONGTITUDE="LONGTITUDE";

    private static final String ADDRESS="ADDRESS";

    private static final String FULL_ADD="FULL_ADD";

    private static final String SHIP_ADDRESS="SHIP_ADDRESS";

    /**
     * Single request code for all three address flows; onActivityResult tells them apart by type,
     * not by code.
     */
    private static final int ADD=4;

    /**
     * Set just before each PinMapActivity launch to one of the three labels that onActivityResult
     * compares against.
     */
    private String type;

    /**
     * Index of the delivery address being edited, saved by updateShipAddress for the replace in
     * onActivityResult.
     */
    private int position;

    private KProgressHUD hud;

    /**
     * Request codes 1 to 3 and ADD's 4 are distinct, so each result or permission callback can be
     * routed by its code.
     */
    private final static int REQUEST_CODE_GALLERY = 1;
    private final static int REQUEST_CODE_CAMERA = 2;
    private final static int PERMISSION_CAMERA = 3;
    /**
     * Absolute path of the latest camera temp file, assigned by createImageFile.
     */
    private String imageFilePath;

    /**
     * Exactly one of these two flags is set by each gallery or camera result, and uploadImage uses
     * it to pick which Uri to preview.
     */
    private boolean uploadFromGallery=false;

    private boolean uploadFromCamera=false;

    /**
     * Content Uri from the last gallery pick, reused by uploadImage for the preview.
     */
    private Uri uri;

    /**
     * FileProvider Uri given to the camera as its output target, later loaded by uploadImage for
     * the preview.
     */
    private Uri photoURI;

    private UpdateUserContract.UpdateUserPresenter presenter;

    /**
     * The camera temp file; onActivityResult uploads this file, not the photoURI.
     */
    private File file;

    /**
     * Index chosen for deletion, held until the confirm dialog answers.
     */
    private int pos;

    /**
     * Binding must precede any view access, because the fields are null until ButterKnife.bind
     * runs.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user);
        ButterKnife.bind(this);
        title.setText(R.string.edit_acc);
        presenter=new UpdateUserPresenterImpl(this);

        userManager = UserManager.getInstance(getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE));
        // The caller must put a serialized UserInfoResponse under "USER_INFO"; only the first
        // entry of its data list fills the form.
        userInfo=(UserInfoResponse) getIntent().getSerializableExtra("USER_INFO");

        // With an empty data list the form stays blank and the coordinates keep their empty
        // defaults.
        if(userInfo.getData().size()!=0) {
            // A null or empty image string falls back to the account icon; otherwise Picasso fits
            // the image into 200x200 with that icon as its placeholder.
            if(userInfo.getData().get(0).getImage()!=null && !userInfo.getData().get(0).getImage().equals("")){
                Picasso.get().load(userInfo.getData().get(0).getImage()).resize(200, 200).centerInside().placeholder(R.drawable.ic_account).into(imageView);
            }
            else imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_account));

            if(userInfo.getData().get(0).getShipAddress().size()!=0) {
                addressList.addAll(userInfo.getData().get(0).getShipAddress());
            }

            String name=userInfo.getData().get(0).getCustName();
            String lastName="";

            userName.setText(name);

            String [] splitStr = name.split("\\w+");

            // Split the full name at its last space into first and last name
            if(splitStr.length>1 && name.lastIndexOf(' ')>=0) {
                // Example: "Alpha Beta Gamma" gives the last name "Gamma" and the first name
                // "Alpha Beta".
                lastName = name.substring(name.lastIndexOf(" ") + 1);
                name=name.substring(0,name.lastIndexOf(' '));
            }
            edtFirstName.setText(name);
            edtLastName.setText(lastName);
            edtEmail.setText(userInfo.getData().get(0).getEmail());
            edtPhone.setText(userInfo.getData().get(0).getTel());
            tvShipAddress.setText(userInfo.getData().get(0).getAddress());
            shipLatitute=userInfo.getData().get(0).getLatitude();
            shipLongtitute=userInfo.getData().get(0).getLongitude();
        }

        //Setup form validation
        validator = new Validator(this);
        validator.setValidationListener(this);

        //Save info
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate reports back asynchronously through onValidationSucceeded or
                // onValidationFailed, so the save itself happens in those callbacks.
                validator.validate();
            }
        });

        edtAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Returning false leaves the IME's default handling of the Done action in place
                // after validation is started.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validator.validate();
                }
                return handled;
            }
        });

        btnBack.setImageResource(R.drawable.ic_chevron_left_black_24dp);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        // Passing this as the third argument lets the adapter call updateShipAddress and
        // deleteAddress on this activity.
        addressAdapter=new AddressAdapter(this,addressList,this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(addressAdapter);
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

    }

    //Upload user image

    @OnClick(R.id.circleImageView)
    public void uploadUserImage(){
        checkPermission();
    }

    @OnClick(R.id.btn_edit_img)
    public void uploadImg(){
        checkPermission();
    }

    /**
     * Opens the camera/gallery chooser only when both CAMERA and READ_EXTERNAL_STORAGE are already
     * granted; otherwise it asks for both under PERMISSION_CAMERA, and onRequestPermissionsResult
     * finishes the flow.
     */
    public void  checkPermission() {

        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            showOptionDialogImage();

        } else {
            ActivityCompat.requestPermissions(this, permission, PERMISSION_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CAMERA: {
                // An empty result array means the request was interrupted, so nothing opens; any
                // single denial also returns without showing the chooser.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    //open dialog
                    showOptionDialogImage();
                }
            }
        }
    }
    /**
     * The chooser offers two paths: camera, which goes through openCamera with a file target, or a
     * gallery pick limited to JPEG and PNG; each dismisses the sheet after starting.
     */
    public void showOptionDialogImage() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.cu_layout_photo);
        TextView btncamera = dialog.findViewById(R.id.btn_camera);
        TextView btnphoto = dialog.findViewById(R.id.btn_photo);
        btncamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera();
                dialog.dismiss();
            }
        });
        btnphoto.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                String[] mimeTypes = {"image/jpeg", "image/png"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Launches capture only if some app handles ACTION_IMAGE_CAPTURE and the temp file is created;
     * if either fails, the tap does nothing.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = null;
            try {
                file = createImageFile();
            } catch (IOException ex) {

            }
            if (file != null) {
                // The authority string must match a FileProvider declared in the manifest, or
                // getUriForFile throws.
                photoURI = FileProvider.getUriForFile(this,"ecom.balancika.com.skyking.provider",file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        }
    }

    private File createImageFile() throws IOException {
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a unique middle part, e.g. IMG__<digits>.jpg, in the app-specific
        // pictures folder, so earlier captures are not overwritten.
        file = File.createTempFile(
                "IMG__",  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imageFilePath = file.getAbsolutePath();
        return file;
    }

    /**
     * Resolves a gallery content Uri to a filesystem path through the MediaStore DATA column,
     * taking the first row of the cursor.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), contentUri, proj, null, null, null);
        // loadInBackground is called directly here, so the query runs synchronously on the calling
        // thread.
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    @Override
    public void showLoading() {
        // A new cancellable HUD is built for each call, and hud holds only the latest one.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5F)
                .show();
    }

    @Override
    public void hideLoading() {
       // Must follow showLoading, since hud is assigned only there.
       hud.dismiss();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public <E> void updateUserSuccess(E result) {
        // The presenter's generic result is cast to SignUpResponse, so the presenter must deliver
        // that type here.
        SignUpResponse response=(SignUpResponse) result;
       // The saved user combines server data with the local billing coordinates, because the
       // coordinates are taken from this screen's fields rather than from the response.
       SaveUser user=new SaveUser(response.getData().getUserName(),response.getData().getPassword(),
               response.getData().getId(),response.getData().getCustId(),response.getData().getEmail(),response.getData().getTel(),
               response.getData().getCustAddress(),response.getData().getPriceCode(),shipLatitute,shipLongtitute);

       userManager.saveUser(user);
       userManager.saveFullName(response.getData().getCustName());
        Toast.makeText(UpdateUserActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(UpdateUserActivity.this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public <E> void uploadImage(E response) {
        // Resets to the icon first, so if neither source flag is set the account icon remains.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_account));
        if(uploadFromGallery) Picasso.get().load(uri).resize(250,250).centerCrop().into(imageView);
        if(uploadFromCamera) Picasso.get().load(photoURI).resize(250,250).centerCrop().into(imageView);
    }

    /**
     * Builds the update request from the form plus ids kept by userManager; currency, role and
     * verified flag are fixed values.
     */
    @Override
    public void onValidationSucceeded() {
        User user=new User();

        user.setCurrency("USD");
        user.setCustId(userManager.getCusId());
        user.setId(userManager.getUserId());
        // Each field is trimmed before joining with one space, e.g. "Alpha Beta" + "Gamma" becomes
        // "Alpha Beta Gamma". onCreate's split then treats "Gamma" as the last name on the next load.
        user.setCustName(edtFirstName.getText().toString().trim()+" "+edtLastName.getText().toString().trim());
        user.setEmail(edtEmail.getText().toString());
        user.setRoleId(2);
        user.setTel(edtPhone.getText().toString());
        user.setAddress(edtAddress.getText().toString());
        user.setIsVerified(1);
        user.setAddress(tvShipAddress.getText().toString());
        user.setLatitute(shipLatitute);
        user.setLongitude(shipLongtitute);
        // Sends the whole current delivery-address list, including additions, edits and deletions
        // made on this screen.
        user.setShipAddress(addressList);
        user.setUserName(null);

        presenter.updateUser(user);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed rule is shown on its own view: EditTexts get an inline error, anything else
        // gets a long toast.
        for (ValidationError e : errors) {
            View view = e.getView();
            String collatedErrorMessage = e.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(collatedErrorMessage);
            } else {
                Toast.makeText(this, collatedErrorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the map for the billing address, passing the current coordinates and text so the map
     * can start from them.
     */
    @OnClick(R.id.btn_pin_location)
    public void pinAddress(){
        type="BILL ADDRESS";
        Intent intent=new Intent(UpdateUserActivity.this, PinMapActivity.class);
        intent.putExtra("BILL_ADD",1);
        intent.putExtra(LATITUDE,shipLatitute);
        intent.putExtra(LONGTITUDE,shipLongtitute);
        intent.putExtra(FULL_ADD,tvShipAddress.getText().toString());

        startActivityForResult(intent,ADD);
    }

    /**
     * All branches need RESULT_OK; cancelled pickers leave the state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if(requestCode == REQUEST_CODE_GALLERY){
                uploadFromGallery=true;
                uploadFromCamera=false;
                if(data!=null) {
                    uri = data.getData();

                    // The gallery file is resolved to a path and uploaded as the multipart part
                    // "file" together with the user id.
                    File fileImage = new File(getRealPathFromURI(uri));
                    RequestBody fileReqBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileImage);
                    MultipartBody.Part file = MultipartBody.Part.createFormData("file", fileImage.getName(), fileReqBody);
                    presenter.uploadImage(file,userManager.getUserId());
                }
            }
            else if(requestCode==REQUEST_CODE_CAMERA){
                // Camera results carry no usable data Intent here, so the upload reads the temp
                // file that createImageFile saved in the file field.
                uploadFromCamera=true;
                uploadFromGallery=false;
                //use original file
                RequestBody fileReqBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileReqBody);
                presenter.uploadImage(filePart,userManager.getUserId());
            }
            else if(requestCode==ADD){
                // type decides how the shared ADD result is applied: billing fields, an appended
                // delivery address, or a replacement at position.
                if(type.equals("BILL ADDRESS")){
                    tvShipAddress.setText(data.getStringExtra(ADDRESS));
                    shipLatitute=data.getStringExtra(LATITUDE);
                    shipLongtitute=data.getStringExtra(LONGTITUDE);
                }

                else if(type.equals("NEW SHIP ADDRESS")){
                    // The returned ShipAddressItem comes serialized under SHIP_ADDRESS and is
                    // appended at the end of the list.
                    addressList.add((ShipAddressItem) data.getSerializableExtra(SHIP_ADDRESS));
                    addressAdapter.notifyDataSetChanged();
                }

                else if(type.equals("UPDATE SHIP ADDRESS")){
                    addressList.set(position,(ShipAddressItem) data.getSerializableExtra(SHIP_ADDRESS));
                    addressAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Finishes the screen when the dialog callback confirms.
     */
    @Override
    public void confirm() {
        finish();
    }

    //add ship address
    @OnClick(R.id.btn_add)
    public void addShipAddress(){
        type="NEW SHIP ADDRESS";
        Intent intent=new Intent(UpdateUserActivity.this, PinMapActivity.class);
        intent.putExtra(ADDRESS,"");
        intent.putExtra(LATITUDE,"");
        startActivityForResult(intent,ADD);
    }

    /**
     * Stores the index before launching, so the result replaces that same entry; the map receives
     * the item's existing name, coordinates and address.
     */
    public void updateShipAddress(int position){
        type="UPDATE SHIP ADDRESS";
        this.position=position;
        Intent intent=new Intent(UpdateUserActivity.this, PinMapActivity.class);
        intent.putExtra(ADDRESS,addressList.get(position).getName());
        intent.putExtra(LATITUDE,addressList.get(position).getLatitude());
        intent.putExtra(LONGTITUDE,addressList.get(position).getLongitude());
        intent.putExtra(FULL_ADD,addressList.get(position).getAddress());

        startActivityForResult(intent,ADD);
    }

    /**
     * Only records the index and shows the dialog; the removal waits for positive.
     */
    public void deleteAddress(int pos){
        this.pos=pos;
        Constant.confirmDialog(this,
                null,
                getResources().getString(R.string.delete),
                getResources().getString(R.string.are_you_sure_delete_address),
                getResources().getString(R.string.yes),
                getResources().getString(R.string.no));
    }

    @Override
    public void positive() {
        // Removes the entry at the index stored by deleteAddress and refreshes the list.
        addressList.remove(pos);
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing is removed here; the refresh only redraws the unchanged list.
     */
    @Override
    public void negative() {
        addressAdapter.notifyDataSetChanged();
    }
}
