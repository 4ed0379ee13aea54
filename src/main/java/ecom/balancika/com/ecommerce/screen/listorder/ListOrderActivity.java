/*
 * Shows a paged list of the user's orders, filtered by the statusId intent extra, and lets the
 * user cancel one. Loading starts in onResume: a connectivity monitor clears the list and asks the
 * presenter for page 1 whenever the connection is up. Scrolling to the bottom asks for the next
 * page, and pull-to-refresh recreates the activity. Results come back through getOrderSuccess,
 * which appends orders and advances page while page stays within totalPages. The page, request and
 * scroll fields are shared by these paths, and scroll decides whether loading shows the inline
 * progress bar or a full-screen HUD.
 */
package ecom.balancika.com.ecommerce.screen.listorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidstudy.networkmanager.Monitor;
import com.androidstudy.networkmanager.Tovuti;
import com.kaopiz.kprogresshud.KProgressHUD;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.callback.ConfirmDialog;
import ecom.balancika.com.ecommerce.screen.listorder.adapter.OrderAdapter;
import ecom.balancika.com.ecommerce.screen.listorder.entity.ListOrderResponse;
import ecom.balancika.com.ecommerce.screen.listorder.entity.Order;
import ecom.balancika.com.ecommerce.screen.listorder.mvp.OrderContract;
import ecom.balancika.com.ecommerce.screen.listorder.mvp.OrderPresenterImp;
import ecom.balancika.com.ecommerce.utils.Constant;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class ListOrderActivity extends AppCompatActivity implements OrderContract.OrderView, ConfirmDialog {

    @BindView(R.id.toolbar_ic_left)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_list_order)
    RecyclerView rvOrder;
    @BindView(R.id.nest_order)
    NestedScrollView nestedScrollView;
    @BindView(R.id.noInternet_list_order)
    LinearLayout noInternet;
    @BindView(R.id.pro_list_order)
    ProgressBar progressBar;
    @BindView(R.id.no_item_list_order)
    TextView tvNoItem;
    @BindView(R.id.swipeRefresh_list_order)
    SwipeRefreshLayout swipeRefreshLayout;
    private OrderAdapter adapter;
    private List<Order> listData = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and is raised by getOrderSuccess after each non-empty page
     * within range.
     */
    private int page = 1;
    /**
     * True once a page has arrived and more may follow; the bottom-scroll listener only loads
     * while it is set.
     */
    private boolean request = false;
    private int rowNum = 30;
    private KProgressHUD hud;
    private OrderContract.OrderPresenter presenter;
    /**
     * Status filter taken from the intent; it is 0 when the extra is missing.
     */
    private int status;
    private UserManager userManager;
    /**
     * Set true by the first scroll-triggered load and never reset here, so from then on
     * showLoading and hideLoading use the inline progress bar instead of the HUD.
     */
    private boolean scroll = false;
    /**
     * Id of the order picked for cancelling, kept between cancelOrder and positive.
     */
    private String orderId = "";
    private Tovuti tovuti;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_order);
        ButterKnife.bind(this);
        // Leaves scrolling to the outer NestedScrollView, whose scroll listener below detects the
        // end of the list.
        rvOrder.setNestedScrollingEnabled(false);
        // The user manager is backed by the private USER preferences file, and its user id goes
        // into every order request.
        userManager = UserManager.getInstance(getSharedPreferences("USER", MODE_PRIVATE));
        presenter = new OrderPresenterImp(this);
        status = getIntent().getIntExtra("statusId", 0);
        tvToolbarTitle.setText("Orders");
        btnBack.setImageResource(R.drawable.ic_chevron_left_black_24dp);

        adapter = new OrderAdapter(this, listData);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOrder.setLayoutManager(manager);
        rvOrder.setAdapter(adapter);
        rvOrder.setNestedScrollingEnabled(false);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedSV, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Reached the bottom: load the next page if more are available
                    if (scrollY == (nestedSV.getChildAt(0).getMeasuredHeight() - nestedSV.getMeasuredHeight())) {
                        if (request) {
                            progressBar.setVisibility(View.VISIBLE);
                            // Waits one second before loading the next page, asked with the
                            // same rowNum and user id as the first load.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scroll = true;
                                    presenter.getOrder(page, rowNum, status, userManager.getUserId());
                                }
                            }, 1000);
                        }
                    }
                }
            });
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Recreating rebuilds the activity, so page, list, request and scroll return to
                // their initial values and onResume loads page 1 again.
                recreate();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and is stopped in onPause. Each time the connection comes back, the
        // list is cleared and reloaded from page 1.
        tovuti = Tovuti.from(this).monitor(new Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast) {
                if (isConnected) {
                    // Clearing before the reload keeps a reconnect from appending page 1 again to
                    // the orders already shown.
                    listData.clear();
                    adapter.notifyDataSetChanged();
                    noInternet.setVisibility(View.GONE);
                    // Keeps descendants from taking focus, so the list does not pull the scroll
                    // position when its items arrive.
                    nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    page = 1;
                    // The first-page request runs 300 ms later through a Handler, and page is read
                    // when it runs, not when it is posted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.getOrder(page, rowNum, status, userManager.getUserId());
                        }
                    },300);
                } else {
                    // Offline: shows the no-internet panel and hides the inline spinner, but
                    // leaves the current list in place.
                    noInternet.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the monitor created in onResume; since every resume builds a new one, this pairing
        // keeps only one listener active.
        tovuti.stop();
    }

    @Override
    public void showLoading() {
        // Example: the initial load has scroll false and shows the HUD; after the first
        // bottom-scroll load, scroll is true and only the inline bar appears.
        if (scroll) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }
    }

    @Override
    public void hideLoading() {
        if (scroll) {
            progressBar.setVisibility(View.GONE);
        } else {
            // hud exists only if showLoading ran earlier with scroll false, so hideLoading relies
            // on that order and on the same scroll value.
            hud.dismiss();
        }
    }

    @Override
    public <E> void cancelOrderSuccess(E data) {
        // On success the screen closes instead of refreshing the list.
        Toast.makeText(this, "You have cancel order.", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public <E> void getOrderSuccess(E data) {
        nestedScrollView.setVisibility(View.VISIBLE);
        // The cast assumes the presenter delivers a ListOrderResponse; any other type throws
        // ClassCastException.
        ListOrderResponse response = (ListOrderResponse) data;
        int totalPages = response.getData().getTotalPages();
        // Example: with totalPages 3, the responses for pages 1, 2 and 3 each append orders and
        // raise page to 2, 3 and 4. The next scroll asks for page 4, which is above 3, so request
        // turns false and further bottom scrolls stop loading.
        if (page <= totalPages) {
            // An empty page within range leaves page, request and the progress bar as they were.
            if (response.getData().getOrder().size() != 0) {
                progressBar.setVisibility(View.GONE);
                listData.addAll(response.getData().getOrder());
                adapter.notifyDataSetChanged();
                request = true;
                page = page + 1;
            }
        } else {
            request = false;
            progressBar.setVisibility(View.GONE);
            // totalPages 0 means no orders at all: page 1 is already above it, so the no-item text
            // is shown.
            if (totalPages == 0) {
                tvNoItem.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void cancelOrder(int position) {
        // position indexes listData, the list the adapter was built over, so it must be a current
        // item position.
        orderId = listData.get(position).getOrderId();
        Constant.confirmDialog(this, null, this.getResources().getString(R.string.cancel),
                this.getResources().getString(R.string.are_you_sure_cancel_order),
                this.getResources().getString(R.string.yes),
                this.getResources().getString(R.string.no));
    }

    @Override
    public void positive() {
        // Sends the cancel request for the orderId stored by the last cancelOrder call, with 3 as
        // the second argument.
        presenter.cancelOrder(orderId, 3);
    }

    /**
     * Declining does nothing, and orderId stays set until the next cancelOrder overwrites it.
     */
    @Override
    public void negative() {

    }
}
