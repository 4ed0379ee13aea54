/*
 * Shows the first level of product categories in a paged grid and opens the next screen when one
 * is tapped. onCreateView binds the views, creates the presenter and adapter, and attaches three
 * triggers that drive loading: a connectivity monitor that reloads page 1, a scroll listener that
 * requests the next page at the bottom, and pull-to-refresh that rebuilds the fragment. The
 * presenter answers through onLoading, onHideLoading, onResponse and onFail. These share page,
 * totalPage, scroll and listData with the listeners, and listData is the same list the adapter
 * draws.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.category;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.kaopiz.kprogresshud.KProgressHUD;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.categorylevel2.CategoryLevelTwoActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.adapter.CategoryLv1Adapter;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.entity.Categories;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.entity.CategoryLv1Response;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.mvp.CategoryContract;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.mvp.CategoryPresenterImp;
import ecom.balancika.com.ecommerce.screen.productbycategory.ProductByCategoryActivity;
import ecom.balancika.com.ecommerce.screen.shopdetail.ShopDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment implements CategoryContract.CategoryView {

    @BindView(R.id.toolbar_ic_left)
    ImageView icon;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.rv_category)
    RecyclerView recyclerView;

    @BindView(R.id.pro_category)
    ProgressBar progressBar;

    @BindView(R.id.no_internet_cate)
    LinearLayout noInternet;

    @BindView(R.id.nestedScroll_category)
    NestedScrollView nestedScrollView;

    @BindView(R.id.swipeRefresh_category)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.no_item_category)
    TextView noItem;

    private CategoryContract.CategoryPresenter presenter;

    private CategoryLv1Adapter adapter;

    @OnClick(R.id.toolbar_logo)
    public void goToShopDetail(){

        final Intent intent = new Intent(getContext(), ShopDetailActivity.class);

        startActivity(intent);

    }

    /**
     * The same instance is handed to the adapter, so it must be changed in place and followed by a
     * notify call rather than replaced.
     */
    private List<Categories> listData = new ArrayList<>();

    /**
     * One-based page being requested or last requested; rowNum is the page size sent with it.
     */
    int page = 1;
    int rowNum = 30;

    int totalPage;

    /**
     * True once a load-more request has been made; only then do onLoading and onHideLoading toggle
     * the bottom progress bar, so first-page loads run without it.
     */
    private boolean scroll = false;

    private KProgressHUD hud;

    /**
     * Held so onDestroyView can stop the monitor tied to this view.
     */
    private Tovuti tovuti;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fg_category, container, false);

        ButterKnife.bind(this, view);

        title.setText(getResources().getText(R.string.category));

        icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_notifications_black));
        icon.setVisibility(View.INVISIBLE);

        presenter = new CategoryPresenterImp(this);

        // Masking keeps only the size bucket; LARGE screens get a three-column grid and every
        // other bucket, XLARGE included, gets two.
        final int screenSize = getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        int spanCount = 2;

        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            spanCount = 3;
        }

        /*

        this code will observe the internet connection and then provide some actions.

         */

        tovuti = Tovuti.from(getActivity()).monitor(new Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast) {
                if (isConnected){

                    // On each connect, paging starts over: the counters are reset and the list is
                    // emptied and the grid notified before page 1 is requested, so stale rows are
                    // not mixed with fresh ones.
                    page = 1;

                    scroll = false;

                    listData.clear();

                    adapter.notifyDataSetChanged();

                    noInternet.setVisibility(View.GONE);

                    /*

                    get main category from api

                     */

                    presenter.getMainCategory(page, rowNum);

                }
                else {
                    noInternet.setVisibility(View.VISIBLE);
                }
            }
        });

        /*

        let's go to set layout to recyclerview

         */

        adapter = new CategoryLv1Adapter(getActivity(), listData, this);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(adapter);

        // With nested scrolling off, the grid scrolls as part of the NestedScrollView, and the
        // outer view's scroll listener below is what detects the bottom.
        recyclerView.setNestedScrollingEnabled(false);

        /*

        When it's scrolling on down, it will load more data

         */


        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height; for 3000 px of content in a 1200 px viewport that is scrollY 1800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                    // page is advanced on every bottom hit, even when no request follows; with
                    // totalPage 3 and page 3 loaded, the next hit moves page to 4 and nothing is
                    // fetched.
                    page++;

                    if (page <= totalPage){
                        scroll = true;

                        presenter.getMainCategory(page, rowNum);
                    }

                }
            }
        });

        /*

        this code will refresh data, when it's scrolling on top

         */

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                noItem.setVisibility(View.GONE);

                // Detaching and reattaching destroys and recreates this fragment's view, so
                // onCreateView runs again with fresh listeners and onDestroyView stops the old
                // monitor.
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .detach(CategoryFragment.this)
                        .attach(CategoryFragment.this)
                        .commit();

                listData.clear();

                adapter.notifyDataSetChanged();

                page = 1;

                // The spinner is hidden at once instead of waiting for any response.
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops connectivity callbacks, which touch the views and adapter of this view instance.
        tovuti.stop();
    }

    /*

    show and hide the loading indicator while loading more pages

     */

    @Override
    public void onLoading() {
        if (scroll){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideLoading() {
        if (scroll){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public <E> void onResponse(E data) {
        recyclerView.setVisibility(View.VISIBLE);

        // The presenter delivers a generic type; this view expects only CategoryLv1Response, and
        // any other type fails with ClassCastException.
        final CategoryLv1Response response = (CategoryLv1Response) data;

        /*

        then let's handle the paging if current page value increase and it's still smaller than total page

        it means it has more data
         */

        totalPage = response.getData().getTotalPages();

        // Empty pages add nothing; otherwise their rows are appended after the existing ones.
        if (response.getData().getCategories().size() != 0){

            final int insertStart = listData.size();

            listData.addAll(response.getData().getCategories());

            // Page 1 redraws the whole grid, while later pages notify only the new range: 30 rows
            // held and 30 received on page 2 gives notifyItemRangeInserted(30, 30).
            if (page == 1){
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(insertStart, listData.size() - insertStart);
            }
        }

        // The empty message depends on the whole list, not the latest page, so an empty page 3
        // keeps the earlier rows visible.
        if (listData.size() == 0){

            noItem.setText(getResources().getText(R.string.no_item));

            noItem.setVisibility(View.VISIBLE);
        } else {
            noItem.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFail(String message) {
        // page was already advanced before a load-more request; going back lets the next bottom
        // hit ask for the failed page again.
        if (page > 1) {
            page--;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /*

    Special function for redirecting to subcategories

     */


    public void goToSubCategory(int position){

        // position must index listData. A haveChild value of 1 opens the second category level;
        // any other value opens the product list, which also receives type "byCategory".
        if (listData.get(position).getHaveChild() == 1){
            final Intent intent = new Intent(getContext(), CategoryLevelTwoActivity.class);

            intent.putExtra("cateId", listData.get(position).getCategoryId());

            intent.putExtra("cateName", listData.get(position).getCategoryName());

            startActivity(intent);
        } else {
            final Intent intent = new Intent(getContext(), ProductByCategoryActivity.class);

            intent.putExtra("cateId", listData.get(position).getCategoryId());

            intent.putExtra("cateName", listData.get(position).getCategoryName());

            intent.putExtra("type", "byCategory");

            startActivity(intent);
        }

    }
}
