/*
 * Shows one product's details and lets the user pick options and a quantity, add the item to the
 * cart and toggle it as a favorite. Each time the connectivity monitor reports a connection, the
 * lists are cleared and the presenter fetches the item; responseData then appends the result into
 * lists shared with the adapters and shows the matching sections. updatePrice turns the checked
 * option values into a key, finds the SKU with that key, and stores its id and stock, which
 * addToCart then sends to the presenter. Actions that need a signed-in user open a confirm dialog,
 * and its positive answer goes through positive(). A timer advances the image slider every ten
 * seconds until the activity is destroyed.
 */
package ecom.balancika.com.ecommerce.screen.detailitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidstudy.networkmanager.Tovuti;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.viewpagerindicator.CirclePageIndicator;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.callback.ConfirmDialog;
import ecom.balancika.com.ecommerce.callback.ConfirmDialogCallback;
import ecom.balancika.com.ecommerce.screen.detailitem.adapter.DetailSliderAdapter;
import ecom.balancika.com.ecommerce.screen.detailitem.adapter.MasterOptionAdapter;
import ecom.balancika.com.ecommerce.screen.detailitem.adapter.MasterPackageAdapter;
import ecom.balancika.com.ecommerce.screen.detailitem.adapter.MasterRecommendAdapter;
import ecom.balancika.com.ecommerce.screen.detailitem.adapter.MasterSpecificsAdapter;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.AddCart;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.MasterOption;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.MasterPackage;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.MasterRecommended;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.MasterSKU;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.MasterSpecifics;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.ProductDetailResponse;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.WistList;
import ecom.balancika.com.ecommerce.screen.detailitem.mvp.DetailItemContract;
import ecom.balancika.com.ecommerce.screen.detailitem.mvp.DetailItemPresenterImp;
import ecom.balancika.com.ecommerce.screen.feedbackitem.FeedBackItemActivity;
import ecom.balancika.com.ecommerce.screen.home.MainActivity;
import ecom.balancika.com.ecommerce.screen.home.entity.Image;
import ecom.balancika.com.ecommerce.screen.login.LoginActivity;
import ecom.balancika.com.ecommerce.screen.shopdetail.ShopDetailActivity;
import ecom.balancika.com.ecommerce.utils.Constant;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's view through the DetailItemView callbacks and as the listener for the
 * confirm dialogs opened from this screen.
 */
public class DetailItemActivity extends AppCompatActivity implements DetailItemContract.DetailItemView, ConfirmDialog, ConfirmDialogCallback {
    @BindView(R.id.toolbar_ic_left)
    ImageView back;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.dt_name)
    TextView name;

    @BindView(R.id.addCart)
    TextView addCart;

    @BindView(R.id.dt_price)
    TextView price;

    @BindView(R.id.pager_detail)
    ViewPager viewPager;

    @BindView(R.id.page_control_detail)
    CirclePageIndicator pageControl;

    @BindView(R.id.img_favorite)
    ImageView imgFavorite;

    @BindView(R.id.rv_specific)
    RecyclerView rvSpecific;

    @BindView(R.id.rv_option)
    RecyclerView rvOption;

    @BindView(R.id.rv_package)
    RecyclerView rvPackage;

    @BindView(R.id.layout_quantity)
    ConstraintLayout layoutQuantity;

    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    @BindView(R.id.layout_package)
    ConstraintLayout layoutPackage;

    @BindView(R.id.layout_recommend)
    ConstraintLayout layoutRecommend;

    @BindView(R.id.no_internet_detail)
    LinearLayout noInternet;

    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScrollView;

    @BindView(R.id.include)
    LinearLayout toolBar;

    @BindView(R.id.btnMinus)
    ImageView btnMinus;

    @BindView(R.id.btnSum)
    ImageView btnSum;

    @BindView(R.id.edQty)
    EditText edQty;

    @BindView(R.id.btn_feedback)
    ImageView feedback;

    @BindView(R.id.swipeRefresh_list_order)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.slideShow)
    FrameLayout slideShow;

    /**
     * Static, so it is shared by every instance of this activity; setSliderViews sets it from the
     * slider's page count and the auto-advance runnable reads it.
     */
    private static int NUM_PAGES = 0;
    private List<Image> listImage = new ArrayList<>();
    private DetailSliderAdapter sliderAdapter;
    private KProgressHUD hud;
    private UserManager userManager;
    /**
     * Holds the last value computed by sum or minus; addToCart parses the edQty text again rather
     * than reading this field.
     */
    private double quantity;
    private String itemId;
    /**
     * Index of the next page the timer will show; onPageSelected overwrites it when the user
     * swipes.
     */
    private int currentPage = 0;
    private Timer swipeTimer;
    private Tovuti tovuti;
    /**
     * Both values are in milliseconds: the first auto-advance comes 10 s after scheduling, then
     * one every 10 s.
     */
    final long DELAY_MS = 10000;
    final long PERIOD_MS = 10000;
    private DetailItemContract.DetailItemPresenter presenter;
    private MasterSpecificsAdapter specificsAdapter;
    private MasterOptionAdapter optionAdapter;
    private MasterPackageAdapter packageAdapter;
    private MasterRecommendAdapter recommendAdapter;
    private ArrayList<MasterOption> masterOptionArrayList = new ArrayList<>();
    private ArrayList<MasterSpecifics> masterSpecificsArrayList = new ArrayList<>();
    private ArrayList<MasterPackage> masterPackageArrayList = new ArrayList<>();
    private ArrayList<MasterRecommended> masterRecommendedArrayList = new ArrayList<>();
    private List<MasterSKU> listSku = new ArrayList<>();
    /**
     * True means the next favorite tap adds to the wishlist. It is set from the response's
     * favorite flag and reverted by the add and delete fail callbacks.
     */
    private boolean click = true;
    /**
     * itemWishListId is the master id from the response. productPrice keeps the min-max range text
     * without its leading "$"; updatePrice shows it when no SKU matches.
     */
    private String itemWishListId, skuItemId, productPrice;
    /**
     * Stock of the SKU matched by updatePrice. It is 0 while no SKU matches, and 0 makes
     * addToCart show the out-of-stock dialog instead of adding.
     */
    private int checkStock;
    /**
     * Becomes true after a successful add to cart, which tells positive() that the cart dialog,
     * and not the login prompt, was confirmed.
     */
    private boolean addcart = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_item);
        ButterKnife.bind(this);
        title.setText(getResources().getText(R.string.detail));
        // The price is hidden only when the check-price flag is "0" and the username is "empty";
        // any other pair shows it.
        userManager = UserManager.getInstance(getApplicationContext().getSharedPreferences("USER", Context.MODE_PRIVATE));
        String check = userManager.getCheckPrice();
        String username = userManager.getUsername();
        if (check.equals("0") && username.equals("empty")){
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
        }
        sliderAdapter = new DetailSliderAdapter(listImage,this);
        // The id of the product to show comes from the "itemId" extra of the launching intent.
        itemId = getIntent().getStringExtra("itemId");
        presenter = new DetailItemPresenterImp(this);
        // Runs on every connectivity report. On connect, clearData runs first because responseData
        // appends to the lists, so a second fetch would otherwise duplicate every row.
        tovuti = Tovuti.from(this).monitor((connectionType, isConnected, isFast) -> {
            if(isConnected){
                clearData();
                noInternet.setVisibility(View.GONE);
                // Signed-in users send their user id with the request; a guest, whose username is
                // "empty", sends an empty user id.
                if (!userManager.getUsername().equals("empty")) {
                    presenter.getDetailItem(itemId, userManager.getUserId());
                } else {
                    presenter.getDetailItem(itemId, "");
                }
            } else {
                noInternet.setVisibility(View.VISIBLE);
            }
        });
        back.setVisibility(View.VISIBLE);
        back.setImageResource(R.drawable.ic_chevron_left_black_24dp);
        // Creates the adapters that clearData and responseData notify, so those methods depend on
        // this call having run.
        setUpAdapter();
        if(nestedScrollView!=null){
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @SuppressLint("ResourceType")
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // At the very top the toolbar is opaque white; at any other scroll offset it
                    // uses the toolbar color with its background alpha at 240 of 255.
                    if (scrollY == 0){
                        setOriginalToolBar();
                    } else {
                        setBlurToolBar();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the monitor and cancelling the timer keep connectivity callbacks and slider
        // posts from reaching a destroyed activity.
        tovuti.stop();
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_ic_left)
    public void back(){
        finish();
    }

    /**
     * Empties the slider, specifics, option, package, SKU and recommended lists so a refetch
     * replaces their contents rather than appending to them.
     */
    private void clearData() {
        // Each list is cleared before its adapter is notified so the views redraw empty; listSku
        // has no adapter because only updatePrice reads it.
        listImage.clear();
        sliderAdapter.notifyDataSetChanged();
        masterSpecificsArrayList.clear();
        specificsAdapter.notifyDataSetChanged();
        masterOptionArrayList.clear();
        optionAdapter.notifyDataSetChanged();
        masterPackageArrayList.clear();
        packageAdapter.notifyDataSetChanged();
        listSku.clear();
        masterRecommendedArrayList.clear();
        recommendAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btnSum)
    public void sum(){
            // edQty must hold a number, otherwise parseDouble throws. A trailing ".0" is cut off:
            // "2" becomes 3.0 and is shown as "3", while "2.5" becomes 3.5 and is shown as "3.5".
            quantity = Double.parseDouble(edQty.getText().toString()) + 1;
            if (Double.toString(quantity).substring(Double.toString(quantity).lastIndexOf(".") + 1).equals("0")){
                edQty.setText(Double.toString(quantity).substring(0, Double.toString(quantity).lastIndexOf('.')));
            } else {
                edQty.setText("" + quantity);
            }
    }

    @OnClick(R.id.btnMinus)
    public void minus(){
            // Values below 1.99 clamp to 1, so "1.5" becomes "1", "2" becomes "1", and "2.5"
            // becomes "1.5"; the display trims ".0" the same way sum does.
            quantity = Double.parseDouble(edQty.getText().toString()) == 1 || Double.parseDouble(edQty.getText().toString()) < 1.99 ? 1 : Double.parseDouble(edQty.getText().toString()) - 1;
            if (Double.toString(quantity).substring(Double.toString(quantity).lastIndexOf(".") + 1).equals("0")){
                edQty.setText(Double.toString(quantity).substring(0, Double.toString(quantity).lastIndexOf('.')));
            } else {
                edQty.setText("" + quantity);
            }
    }

    @OnClick(R.id.btn_feedback)
    public void feedBack(){
        // This gate checks the user id, while checkFavorite and addToCart check the username
        // against "empty".
        if (!userManager.getUserId().equals("empty")) {
            Intent intent = new Intent(this,FeedBackItemActivity.class);
            intent.putExtra("itemId",itemId);
            startActivity(intent);
        } else {
            // The positive answer lands in positive(), which opens the login screen while addcart
            // is still false.
            Constant.confirmDialog(this,null,getResources().getString(R.string.login),getResources().getString(R.string.please_login),getResources().getString(R.string.login),getResources().getString(R.string.cancel));
        }
    }

    private void setUpAdapter(){
        // Nested scrolling is turned off on each list so it scrolls together with the enclosing
        // NestedScrollView.
        rvSpecific.setHasFixedSize(true);
        specificsAdapter = new MasterSpecificsAdapter(masterSpecificsArrayList);
        rvSpecific.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvSpecific.setAdapter(specificsAdapter);
        rvSpecific.setNestedScrollingEnabled(false);

        rvOption.setHasFixedSize(true);
        optionAdapter = new MasterOptionAdapter(this,masterOptionArrayList);
        rvOption.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvOption.setAdapter(optionAdapter);
        rvOption.setNestedScrollingEnabled(false);

        rvPackage.setHasFixedSize(true);
        packageAdapter = new MasterPackageAdapter(masterPackageArrayList);
        rvPackage.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvPackage.setAdapter(packageAdapter);
        rvPackage.setNestedScrollingEnabled(false);

        rvRecommend.setHasFixedSize(true);
        recommendAdapter = new MasterRecommendAdapter(this, masterRecommendedArrayList);
        // Recommended items are laid out in a grid three columns wide.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        rvRecommend.setLayoutManager(layoutManager);
        rvRecommend.setAdapter(recommendAdapter);
        rvRecommend.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.toolbar_logo)
    public void goToShopDetail(){
        // The shop detail screen is started without any extras.
        Intent intent = new Intent(this, ShopDetailActivity.class);
        startActivity(intent);
    }

    /**
     * The icon flips before the server answers; the add and delete fail callbacks put the previous
     * icon and state back.
     */
    @OnClick(R.id.img_favorite)
    public void checkFavorite() {
        if (!userManager.getUsername().equals("empty")) {
            WistList wistList = new WistList();
            wistList.setUserId(userManager.getUserId());
            wistList.setItemId(itemWishListId);
            if (click) {
                imgFavorite.setImageResource(R.drawable.ic_favorite_red);
                presenter.addWishList(wistList);
                click = false;
            } else {
                imgFavorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                presenter.deleteWishList(itemWishListId, userManager.getUserId());
                click = true;
            }
        } else {
            Constant.confirmDialog(this,null,getResources().getString(R.string.login),getResources().getString(R.string.please_login),getResources().getString(R.string.login),getResources().getString(R.string.cancel));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.addCart)
    public void addToCart(){
        // count sums the checked values across all options and is then compared with the number of
        // options.
        int count = 0;
        if (userManager.getUsername().equals("empty")) {
            Constant.confirmDialog(this,null,getResources().getString(R.string.login),getResources().getString(R.string.please_login),getResources().getString(R.string.login),getResources().getString(R.string.cancel));
        } else {
            // When the item has neither options nor SKUs, a tap reaches neither the cart call nor
            // any message.
            if(masterOptionArrayList.size() != 0 || listSku.size() != 0) {
                for (int i = 0; i < masterOptionArrayList.size(); i++) {
                    for (int j = 0; j < masterOptionArrayList.get(i).getValues().size(); j++) {
                        if (masterOptionArrayList.get(i).getValues().get(j).isCheck()) {
                            count++;
                        }
                    }
                }
                    // With two options and one value checked in each, count is 2 and matches, so
                    // the item is added only if the matched SKU has stock. The quantity is cast to
                    // int, so "2.5" sends 2.
                    if (count == masterOptionArrayList.size()) {
                        //Add to cart
                        if (checkStock != 0) {
                            // skuItemId and checkStock come from the SKU matched in
                            // updatePrice.
                            presenter.addCart(new AddCart(userManager.getUserId(),(int) Double.parseDouble(edQty.getText().toString()), skuItemId));
                        } else {
                            showDialog();
                        }
                    } else {
                        // At least one option still lacks a selection, so nothing is sent.
                        Toast.makeText(this,"Please select all options", Toast.LENGTH_SHORT).show();
                    }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity finishes on back, and the key event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showDialog(){
        // Tells the user the selected SKU is out of stock; addToCart shows it when checkStock is
        // 0.
        Constant.resultDialog(this,"",getResources().getString(R.string.out_of_stock),getResources().getString(R.string.ok));
    }

    public void setOriginalToolBar() {
        toolBar.setBackgroundColor(getResources().getColor(R.color.white));
        toolBar.setAlpha(1.0f);
    }

    public void setBlurToolBar() {
        toolBar.setBackgroundColor(getResources().getColor(R.color.toolbar));
        toolBar.getBackground().setAlpha(240);
    }

    @Override
    public void showLoading() {
        // Each call builds a new HUD, and the field keeps only the latest one, so hideLoading
        // needs showLoading to have run first.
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

    @SuppressLint("SetTextI18n")
    @Override
    public <E> void responseData(E responseObject) {
        // The presenter must deliver a ProductDetailResponse here; any other type makes this cast
        // throw ClassCastException.
        ProductDetailResponse response = (ProductDetailResponse) responseObject;
        nestedScrollView.setVisibility(View.VISIBLE);
        addCart.setVisibility(View.VISIBLE);
        layoutQuantity.setVisibility(View.VISIBLE);
        // The feedback button is shown for any isFeedback value other than "0".
        if (!response.getData().getIsFeedback().equals("0")) {
            feedback.setVisibility(View.VISIBLE);
        } else{
            feedback.setVisibility(View.GONE);
        }
        // A selected flag of 1 sets click to false, so the next tap deletes the item from the
        // wishlist instead of adding it.
        if (response.getData().getFavorites().getSelected() == 1) {
            imgFavorite.setImageResource(R.drawable.ic_favorite_red);
            click = false;
        } else {
            click = true;
            imgFavorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
        itemWishListId = response.getData().getMasterId();
        name.setText(Constant.checkNull(response.getData().getMasterName()));
        // Equal bounds show a single price such as "$10"; otherwise a range such as "$10 - $20" is
        // shown.
        if (response.getData().getMasterPrice().getMin() == response.getData().getMasterPrice().getMax()) {
            price.setText("$" + response.getData().getMasterPrice().getMin());
        } else {
            price.setText("$" + response.getData().getMasterPrice().getMin() + " - " + "$" + response.getData().getMasterPrice().getMax());
        }
        // With min 10 and max 20 this holds "10 - $20", which updatePrice later shows as "$ 10 -
        // $20".
        productPrice = response.getData().getMasterPrice().getMin() + " - " + "$" + response.getData().getMasterPrice().getMax();
        if (response.getData().getMasterImages().size() != 0) {
            // The adapter is notified after each image is added. setSliderViews then attaches the
            // adapter and starts the timer, but only when the response has at least one image.
            for (int i = 0; i < response.getData().getMasterImages().size(); i++) {
                listImage.add(response.getData().getMasterImages().get(i).getImage());
                sliderAdapter.notifyDataSetChanged();
            }
            setSliderViews();
        }
        if (response.getData().getMasterSKU().size() != 0) {
            // The SKUs have no adapter; updatePrice reads them to map the chosen option values to
            // a SKU.
            listSku.addAll(response.getData().getMasterSKU());
        }
        if (response.getData().getMasterSpecifics().size() != 0) {
            masterSpecificsArrayList.addAll(response.getData().getMasterSpecifics());
            specificsAdapter.notifyDataSetChanged();
        }
        // When options exist, no SKU is chosen until updatePrice finds a full match, so checkStock
        // stays 0 until then.
        if (response.getData().getMasterOption().size() != 0) {
            masterOptionArrayList.addAll(response.getData().getMasterOption());
            optionAdapter.notifyDataSetChanged();
        } else {
            // With no options to choose, the SKU of the empty key is the one to buy.
            updatePrice();
        }
        // Each section is shown or hidden by whether its list came back non-empty.
        if (response.getData().getMasterPackage().size() != 0) {
            masterPackageArrayList.addAll(response.getData().getMasterPackage());
            packageAdapter.notifyDataSetChanged();
            layoutPackage.setVisibility(View.VISIBLE);
        } else {
            layoutPackage.setVisibility(View.GONE);
        }
        if (response.getData().getMasterRecommended().size() != 0) {
            masterRecommendedArrayList.addAll(response.getData().getMasterRecommended());
            recommendAdapter.notifyDataSetChanged();
            layoutRecommend.setVisibility(View.VISIBLE);
        } else {
            layoutRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String message) {
        // The server message is shown as a toast.
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        // After an error the content is hidden and the add-to-cart button is removed until a fetch
        // succeeds.
        nestedScrollView.setVisibility(View.INVISIBLE);
        addCart.setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public <E> void addCartSuccess(E result) {
        // The success dialog's positive button leads to positive(), which reads this flag to open
        // the cart screen.
        addcart = true;
        Constant.confirmDialog(this,null,getResources().getString(R.string.success),getResources().getString(R.string.add_cart_success),getResources().getString(R.string.view_cart),getResources().getString(R.string.cont));
    }

    @Override
    public void addCartFail(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public <E> void addWishListSuccess(E result) {
        Toast.makeText(this,"Successfully add favorite",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addWishListFail(String message) {
        // Undoes the early icon change from checkFavorite so the icon and the click state match
        // the server again.
        imgFavorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        click = true;
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public <E> void deleteWishListSuccess(E result) {
        Toast.makeText(this,"Successfully delete favorite",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteWishListFail(String message) {
        // Restores the filled icon and click=false because the removal did not take place.
        imgFavorite.setImageResource(R.drawable.ic_favorite_red);
        click = false;
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("SetTextI18n")
    public void updatePrice() {
        // Redraws the option list first so that a value just checked or unchecked is reflected.
        optionAdapter.notifyDataSetChanged();
        int count = 0;
        String option = "";
        // Checked values are joined in option order with no separator: values "Red" and "XL" give
        // the key "RedXL", which must equal a SKU's key to match.
        for (int i = 0; i < masterOptionArrayList.size(); i++) {
            for (int j = 0; j < masterOptionArrayList.get(i).getValues().size(); j++) {
                if (masterOptionArrayList.get(i).getValues().get(j).isCheck()) {
                    count++;
                    option = option + masterOptionArrayList.get(i).getValues().get(j).getValue();
                }
            }
        }
        // A SKU is looked up only when the number of checked values equals the number of options;
        // otherwise the previous price, skuItemId and checkStock stay as they were.
        if (count == masterOptionArrayList.size()) {
            // Each non-matching SKU sets the range text until a match breaks the loop, so with no
            // match the range stays shown and no SKU is selected.
            skuItemId = null;
            checkStock = 0;
            for (int i = 0; i < listSku.size(); i++) {
                if (listSku.get(i).getAmeKey().equals(option)) {
                    price.setText("$ " + listSku.get(i).getAmePrice());
                    skuItemId = listSku.get(i).getAmeId();
                    checkStock = listSku.get(i).getAmeInStock();
                    break;
                } else {
                    price.setText("$ " + productPrice);
                }
            }
        }
    }

    //Slider function
    private void setSliderViews() {
        // The adapter is attached here instead of in onCreate, so the pager and indicator are
        // linked only once there are images to show.
        viewPager.setAdapter(sliderAdapter);
        pageControl.setViewPager(viewPager);
        float density = getResources().getDisplayMetrics().density;
        pageControl.setRadius(density * 3);
        // With three images NUM_PAGES is 3, and the runnable shows pages 0, 1 and 2, then wraps
        // back to 0.
        NUM_PAGES = sliderAdapter.getCount();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // currentPage is reset once it reaches NUM_PAGES, then the page is shown and the index
        // incremented, so each tick moves one page forward.
        final Runnable Update = () -> {
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            viewPager.setCurrentItem(currentPage++, true);
        };
        // A refetch calls this method again, and cancelling the previous timer keeps multiple
        // timers from advancing the pager at once.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The Timer runs on its own thread, so it only posts the page change to the handler; the
        // handler is bound to the looper of the thread that called setSliderViews.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
        // Pager listener over indicator
        pageControl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Keeps the auto-advance index in step with manual swipes, so the next tick
                // continues from the page the user chose.
                currentPage = pos;
            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }

    @Override
    public void positive() {
        // The cart dialog is told apart from the login prompt by addcart. After an add,
        // MainActivity opens with ADD_CART set to 1; otherwise the login screen opens and this
        // activity finishes.
        if(addcart){
            Intent intent = new Intent(getApplication(), MainActivity.class);
            intent.putExtra("ADD_CART", 1);
            // These flags clear the existing task, making MainActivity the new root of the back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void negative() {

    }

    @Override
    public void confirm() {

    }
}
