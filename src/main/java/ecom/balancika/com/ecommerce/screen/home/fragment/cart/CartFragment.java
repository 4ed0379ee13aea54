/*
 * Shows the signed-in user's cart as a paged list whose rows can be checked, totalled, deleted or
 * sent on to order confirmation. onCreateView binds the views, creates the presenter and an
 * adapter over the shared listData, and starts a connectivity monitor; a reconnect loads from page
 * 1. Reaching the bottom of the NestedScrollView fetches the next page of 20 while request is set.
 * The presenter's callbacks append rows or confirm deletes, and the resulting row count goes to
 * the host activity through ParseData. Each Cart carries its own check flag: getTotalPrice
 * rebuilds the total, the counter and the select-all box from those flags, and order and positive
 * read them.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidstudy.networkmanager.Monitor;
import com.androidstudy.networkmanager.Tovuti;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.callback.ConfirmDialog;
import ecom.balancika.com.ecommerce.callback.ConfirmDialogCallback;
import ecom.balancika.com.ecommerce.screen.confirmorder.ConfirmOrderActivity;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.Order;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.OrderDetail;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.adapter.CartAdapter;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.callback.ParseData;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity.Cart;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity.CartResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity.DeleteCart;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.mvp.CartContract;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.mvp.CartPresenterImp;
import ecom.balancika.com.ecommerce.screen.shopdetail.ShopDetailActivity;
import ecom.balancika.com.ecommerce.utils.Constant;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartFragment extends Fragment implements CartContract.CartView, ConfirmDialog, ConfirmDialogCallback {

    @BindView(R.id.cartRecyclerview)
    RecyclerView cartRecyclerView;
    @BindView(R.id.selectAll)
    CheckBox checkAll;
    @BindView(R.id.btnDelete)
    ImageView btnDelete;
    @BindView(R.id.tvTotal)
    TextView tvTotalPrice;
    @BindView(R.id.btnOrder)
    Button btnOrder;
    @BindView(R.id.toolbar_ic_left)
    ImageView icon;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.no_internet)
    LinearLayout noInternet;
    @BindView(R.id.swipeRefresh_list_order)
    SwipeRefreshLayout swipeRefreshLayout;
    private String baseUrl;
    @BindView(R.id.tvNoSelect)
    TextView tvNoSelectItem;

    /**
     * Built in onCreateView from the private "USER" preferences; it supplies the user, customer
     * and price code ids used in requests and orders.
     */
    UserManager userManager;
    /**
     * Set through setImage; it chooses whether the confirmation screen receives compressed or
     * original image URLs.
     */
    private boolean compressImage;
    private Context context;
    private CartAdapter adapter;
    private CartContract.CartPresenter presenter;
    /**
     * Rows in display order. The adapter holds this same list, so every change here needs a notify
     * call on the adapter.
     */
    private List<Cart> listData = new ArrayList<>();
    /**
     * Scratch list, refilled on each confirmed delete, holding the rows just removed so that their
     * ids can be sent.
     */
    private List<Cart> checkList = new ArrayList<>();
    /**
     * The host activity, cast in onAttach(Context); it receives the cart row count under the key
     * numCart.
     */
    private ParseData mCallback;
    private Tovuti tovuti;

    private boolean bol = false;

    private Map<String, Object> data = new HashMap<>();

    /**
     * The next page to request, starting at 1. It advances only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Gate for scroll paging. It is set after a page loads and cleared when a load starts or the
     * last page is passed, so each bottom hit sends at most one request.
     */
    private boolean request = false;
    /**
     * Once a scroll load has run, showLoading and hideLoading start toggling the progress bar.
     * Nothing in this class resets it.
     */
    private boolean isScroll = false;
    /**
     * Sum of finalPrice over the checked rows, recomputed by getTotalPrice.
     */
    double totalPrice;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fg_cart, container, false);
        // The annotated fields stay null until this call, so it must come before any view is used.
        ButterKnife.bind(this, view);
        title.setText(getResources().getText(R.string.cart));
        icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_notifications_black));
        icon.setVisibility(View.INVISIBLE);
        userManager = UserManager.getInstance(requireActivity().getSharedPreferences("USER", Context.MODE_PRIVATE));
        presenter = new CartPresenterImp(this);
        tvTotalPrice.setText(R.string.total);
        // Fires on connectivity changes. Each reconnect reloads the cart from page 1 and drops the
        // rows already shown. The monitor is stopped in onDestroyView.
        tovuti = Tovuti.from(getActivity()).monitor(new Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast) {
                if (isConnected) {
                    noInternet.setVisibility(View.GONE);
                    page = 1;
                    listData.clear();
                    adapter.notifyDataSetChanged();
                    // A stored customer id of "empty" skips the request and only hides the
                    // spinner.
                    if (!userManager.getCusId().equals("empty"))
                        presenter.getCart(page, 20, userManager.getUserId());
                    else {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                }
            }
        });
        btnOrder.setBackgroundColor(getResources().getColor(R.color.black));
        // The adapter shares listData and the select-all box and receives this fragment, so
        // changes in either place show up in the other.
        adapter = new CartAdapter(listData, getContext(), checkAll, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        cartRecyclerView.setLayoutManager(linearLayoutManager);
        cartRecyclerView.setAdapter(adapter);
        Parcelable recyclerViewState;
        recyclerViewState = cartRecyclerView.getLayoutManager().onSaveInstanceState();  //save recycle view state
        cartRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);  //restore recyclerview state
        // With nested scrolling off, the list scrolls as part of the NestedScrollView, and that
        // view's scroll listener drives the paging.
        cartRecyclerView.setNestedScrollingEnabled(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bol = true;
                // Detaching and reattaching recreates this fragment's view, so onCreateView runs
                // again and a new monitor reloads the list. Clearing listData and page keeps the
                // old rows from mixing in.
                requireActivity().getSupportFragmentManager().beginTransaction().detach(CartFragment.this).attach(CartFragment.this).commit();
                listData.clear();
                page = 1;
                swipeRefreshLayout.setRefreshing(false);
                checkAll.setChecked(false);
            }
        });

        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @SuppressLint({"ResourceType", "NewApi"})
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height. For example, 3000 px of content in a 1200 px view triggers
                    // only at scrollY 1800, an exact match.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        if (request) {
                            bol = true;
                            progressBar.setVisibility(View.VISIBLE);
                            isScroll = true;
                            presenter.getCart(page, 20, userManager.getUserId());
                            // Cleared at once so that further scroll events at the bottom do not
                            // repeat the request before the page arrives.
                            request = false;
                        }
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the monitor started in onCreateView so that it no longer touches views that have
        // been torn down.
        tovuti.stop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    //go to shop detail
    @OnClick(R.id.toolbar_logo)
    public void goToShopDetail() {
        Intent i = new Intent(getContext(), ShopDetailActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.selectAll)
    public void check() {
        // On an empty list the box is forced back off and no row changes.
        if (listData.size() != 0) {
            if (checkAll.isChecked()) {
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setCheck(true);
                    checkAll.setText("Unselect All");
                }
            } else {
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setCheck(false);
                    checkAll.setText("Select All");
                }
            }
        } else {
            checkAll.setChecked(false);
        }
        // Recomputing from the rows also sets the box's text and checked state to match the actual
        // selection.
        getTotalPrice(listData);
        adapter.refreshAdapter(false);
    }

    @OnClick(R.id.btnOrder)
    public void order() {
        // An empty cart does nothing: no order is built and no hint is shown.
        if (listData.size() != 0) {
            Order order = new Order();
            order.setCurrency("USD");
            order.setPriceCode(userManager.getPriceCode());
            order.setCustomerId(userManager.getCusId());
            List<OrderDetail> list = new ArrayList<>();
            ArrayList<String> image = new ArrayList<>();
            ArrayList<String> name = new ArrayList<>();
            double totalP = 0.0;
            int check = 0;
            // Only checked rows become details. Each detail's grand total and subtotal are the
            // row's finalPrice, and totalP sums them; for example, checked rows of 12.50 and 7.50
            // give a total price of 20.00.
            for (Cart cart : listData) {
                if (cart.isCheck()) {
                    OrderDetail orderDetail = new OrderDetail();
                    orderDetail.setGrandTotal(cart.getFinalPrice());
                    orderDetail.setItemId(cart.getItem().getItemId());
                    orderDetail.setPrice(cart.getItem().getItemPrice());
                    orderDetail.setQuantity(cart.getCartQty());
                    if (cart.getItem().getItemUom() != null)
                        orderDetail.setUomId(cart.getItem().getItemUom().getId());
                    orderDetail.setSubTotal(cart.getFinalPrice());
                    orderDetail.setDescription("");
                    orderDetail.setOption(cart.getOption());
                    // The image and name lists grow together with the detail list, so their
                    // indexes stay aligned.
                    if (compressImage)
                        image.add(cart.getItem().getImage().getCompress());
                    else
                        image.add(cart.getItem().getImage().getOriginal());
                    name.add(cart.getItem().getItemName());
                    check++;
                    list.add(orderDetail);
                    totalP += cart.getFinalPrice();
                }
            }

            order.setOrderFrom("MOBILE");
            order.setTotalPrice(totalP);
            order.setUserId(userManager.getUserId());
            order.setOrderDetail(list);
            // If nothing is checked, a hint shows for 2000 ms instead of opening the confirmation
            // screen.
            if (check != 0) {
                Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                // The confirmation screen receives the order under "cart" and the aligned lists
                // under "image" and "name".
                intent.putExtra("cart", order);
                intent.putStringArrayListExtra("image", image);
                intent.putStringArrayListExtra("name", name);
                startActivity(intent);
            } else {
                tvNoSelectItem.setText(R.string.select_item_to_order);
                tvNoSelectItem.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvNoSelectItem.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        }
    }

    //delete cart
    @OnClick(R.id.btnDelete)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void deleteItem() {
        // The dialog opens only when at least one row is checked; otherwise the delete hint shows
        // for 2000 ms.
        if (listData.size() != 0) {
            int check = 0;
            for (Cart cart : listData) {
                if (cart.isCheck()) {
                    check++;
                }
            }
            if (check != 0) {
                // This fragment is passed as the callback for the dialog's buttons.
                Constant.confirmDialog(getActivity(), this,
                        getResources().getString(R.string.delete),
                        getResources().getString(R.string.are_you_sure_you_want_delete_cart),
                        getResources().getString(R.string.yes),
                        getResources().getString(R.string.no));
            } else {
                tvNoSelectItem.setText(R.string.select_item_to_delete);
                tvNoSelectItem.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvNoSelectItem.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void positive() {
        // The checked rows leave listData and the screen before the server answers. Their ids are
        // parsed with Integer.valueOf, which throws on an id that is not numeric.
        checkList.clear();
        for (Cart cart : listData) {
            if (cart.isCheck()) {
                checkList.add(cart);
            }
        }
        listData.removeAll(checkList);
        adapter.notifyDataSetChanged();
        checkAll.setChecked(false);
        List<Integer> list = new ArrayList<>();
        for (Cart cart : checkList) {
            list.add(Integer.valueOf(cart.getCartId()));
        }
        presenter.deleteCart(new DeleteCart(list));
    }

    @Override
    public void confirm() {

    }

    @Override
    public void negative() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ParseData; if it does not, attaching fails with a
            // ClassCastException that carries the context's string.
            mCallback = (ParseData) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString());
        }
    }

    /**
     * Sets only the box's checked state; this does not run the check click handler.
     */
    public void checkAll(boolean check) {
        checkAll.setChecked(check);
    }

    @Override
    public void showLoading() {
        // The progress bar is shown here only after a scroll load has run.
        if (isScroll)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (isScroll) progressBar.setVisibility(View.GONE);
    }

    @Override
    public <E> void getCart(E success) {
        progressBar.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        // The presenter must pass a CartResponse here; any other type fails this cast.
        CartResponse response = (CartResponse) success;

        // only while the current page is within the total pages
        if (page <= response.getData().getTotalPages()) {

            // An empty page leaves page and request unchanged, so scroll paging stays off.
            if (response.getData().getCart().size() != 0) {
                listData.addAll(response.getData().getCart());
                baseUrl = response.getData().getBaseUrl();
                userManager.saveBaseUrl(baseUrl);
                adapter.setBaseUrl(response.getData().getBaseUrl());
                // Only the page just added is reversed; the rows shown before keep their places.
                Collections.reverse(listData.subList(listData.size() - response.getData().getCart().size(), listData.size()));
                if (page == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    // A later page rebinds the whole list too.
                    adapter.notifyDataSetChanged();
                }
                page++;
                request = true;
                // Reports the rows the cart holds so far, as after a delete.
                data.put("numCart", listData.size());
                mCallback.parseData(data);
            }
        } else {
            // Past the last page, scroll paging turns off and the spinner is hidden.
            request = false;
            hideLoading();
        }
    }

    @Override
    public void getCartFail(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteCartSuccess(String message) {
        // The deleted rows already left listData in positive, so the count reported is the rows
        // that remain.
        data.put("numCart", listData.size());
        mCallback.parseData(data);
        adapter.notifyDataSetChanged();
        // Every checked row was deleted, so the total and counter reset to zero.
        tvTotalPrice.setText(getResources().getString(R.string.order_cur) + " 0.00");
        tvCount.setText("");
    }

    @Override
    public void deleteCartFail(String message) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null.
        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("SetTextI18n")
    public void getTotalPrice(List<Cart> list) {
        // For example, with three rows of which two are checked at 10 and 1234.5, the counter
        // reads "(2)", the total reads "1,244.50" after the currency text, and select-all is off.
        // Select-all turns on only when every row is checked and the list is not empty.
        totalPrice = 0.0;
        int checkedCount = 0;
        for (Cart cart : list) {
            if (cart.isCheck()) {
                totalPrice += cart.getFinalPrice();
                checkedCount++;
            }
        }
        if (checkedCount == list.size() && checkedCount != 0) {
            checkAll(true);
            checkAll.setText("Unselect All");
        } else {
            checkAll(false);
            checkAll.setText("Select All");
        }
        // This pattern groups thousands with commas and always keeps two decimals.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        tvCount.setText("(" + checkedCount + ")");
        if (checkedCount != 0)
            tvTotalPrice.setText(getResources().getString(R.string.order_cur) + " " + df.format(totalPrice));
        else
            tvTotalPrice.setText(getResources().getString(R.string.order_cur) + " 0.00");
    }

    /**
     * Must be called before order to take effect for that order.
     */
    public void setImage(boolean compress) {
        compressImage = compress;
    }
}
