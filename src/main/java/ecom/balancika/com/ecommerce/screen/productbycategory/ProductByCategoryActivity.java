/*
 * Shows a paged grid of items for one category and a horizontal row of its child categories.
 * onCreate reads the category name and id from the intent, attaches both RecyclerViews to lists
 * the activity owns, and starts a connectivity monitor; each connect clears everything and asks
 * the presenter for page 1. The presenter reports back through onLoading, hideLoading,
 * responseData and onFail. responseData appends items, advances page and sets request, which lets
 * a scroll to the bottom fetch the next page. Tapping a child category calls getItemByCategory,
 * which resets page and both lists for the new id.
 */
package ecom.balancika.com.ecommerce.screen.productbycategory;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import ecom.balancika.com.ecommerce.screen.filter.entity.FilterInsert;
import ecom.balancika.com.ecommerce.screen.filter.mvp.FilterContract;
import ecom.balancika.com.ecommerce.screen.productbycategory.adapter.ChildCateAdapter;
import ecom.balancika.com.ecommerce.screen.productbycategory.adapter.ItemAdapter;
import ecom.balancika.com.ecommerce.screen.productbycategory.entity.Categories;
import ecom.balancika.com.ecommerce.screen.productbycategory.entity.category.CategoryItem;
import ecom.balancika.com.ecommerce.screen.productbycategory.entity.category.CategoryResponse;
import ecom.balancika.com.ecommerce.screen.productbycategory.mvp.ItemByCategoryContract;
import ecom.balancika.com.ecommerce.screen.productbycategory.mvp.ItemByCategoryPresenterImp;

import java.util.ArrayList;
import java.util.List;

public class ProductByCategoryActivity extends AppCompatActivity implements ItemByCategoryContract.ItemByCategoryView {

    private ItemByCategoryContract.ItemByCategoryPresenter presenter;
    private KProgressHUD hud;
    private ItemAdapter itemAdapter;
    /**
     * Shared by reference with ChildCateAdapter, so it is only changed in place (clear, addAll)
     * and followed by a notify, never reassigned.
     */
    private List<Categories> listCategory = new ArrayList<>();
    private ChildCateAdapter childCateAdapter;
    /**
     * Number of the next page to request, starting at 1; it is incremented only after a non-empty
     * page within range arrives.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int rowNum = 10;
    /**
     * Category whose items the grid shows: the one the screen was opened with, or the tapped child.
     */
    private int cateId;
    /**
     * Gates scroll-triggered loading: false until the first non-empty page arrives, and set back
     * to false once page passes totalPages.
     */
    private boolean request = false;
    private FilterContract.FilterPresenter filterPresenter;
    /**
     * Shared by reference with ItemAdapter, under the same in-place rule as listCategory.
     */
    private ArrayList<CategoryItem> categoriesItemArrayList = new ArrayList<>();
    private Tovuti tovuti;

    @BindView(R.id.toolbar_ic_left)
    ImageView btnBack;
    @BindView(R.id.toolbar_logo)
    ImageView btnFilter;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarName;
    @BindView(R.id.noInternet_list_order)
    LinearLayout noInternet;
    @BindView(R.id.categoryRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nestedScroll)
    NestedScrollView scrollView;
    @BindView(R.id.no_product_category)
    TextView no_product;
    @BindView(R.id.rv_dynamic_cate)
    RecyclerView rvDynamicCategory;
    @BindView(R.id.progressbar_pagination)
    ProgressBar progressBarPagination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_by_category);
        ButterKnife.bind(this);
        presenter = new ItemByCategoryPresenterImp(this);

        final String cateName = getIntent().getStringExtra("cateName");
        // Falls back to 0 when the extra is missing.
        cateId = getIntent().getIntExtra("cateId", 0);
        // When this is "filter", the connectivity listener reads the FilterInsert extra instead of
        // requesting a category page.
        final String type = getIntent().getStringExtra("type");

        tvToolbarName.setText(cateName);

        // Each change to connected empties the grid and the child row and restarts from page 1, so
        // a reconnect reloads instead of appending to old results.
        tovuti = Tovuti.from(ProductByCategoryActivity.this).monitor(new Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast) {
                if (isConnected) {
                    categoriesItemArrayList.clear();
                    listCategory.clear();
                    // Both notifies run right after the clears, so the views drop their old rows
                    // before page 1 is appended.
                    itemAdapter.notifyDataSetChanged();
                    childCateAdapter.notifyDataSetChanged();
                    page = 1;
                    noInternet.setVisibility(View.GONE);
                    if (!type.equals("filter")) {
                        presenter.getCategory(cateId, page, rowNum);
                    } else {
                        FilterInsert filterInsert = (FilterInsert) getIntent().getSerializableExtra("filterInsert");
                    }

                } else {
                    // Loaded rows stay in place; only the no-internet banner is shown.
                    noInternet.setVisibility(View.VISIBLE);
                }
            }
        });

        itemAdapter = new ItemAdapter(this, categoriesItemArrayList);
        int spanCount = 2;
        int largeSpanCount = 3;
        // Large screens get 3 columns and all others get 2.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, largeSpanCount);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(itemAdapter);
            // The grid sits inside the NestedScrollView, which does the scrolling and whose
            // listener below drives paging.
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(itemAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }


        childCateAdapter = new ChildCateAdapter(this, listCategory);
        // Horizontal and not reversed, so child categories run left to right in response order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvDynamicCategory.setLayoutManager(linearLayoutManager);
        rvDynamicCategory.setAdapter(childCateAdapter);

        btnBack.setImageResource(R.drawable.ic_chevron_left_black_24dp);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductByCategoryActivity.this.finish();
            }
        });

        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Load the next page once the bottom of the content is reached
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                        // The bottom is reached when scrollY equals the child's height minus the
                        // viewport height, e.g. 3000 − 1800 = 1200. request stays false until the
                        // first non-empty page has loaded, and becomes false again after the last
                        // page.
                        if (request) {
                            progressBarPagination.setVisibility(View.VISIBLE);
                            presenter.getCategory(cateId, page, rowNum);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onLoading() {
        // Only page 1 shows the full-screen spinner; later pages rely on progressBarPagination,
        // made visible by the scroll listener.
        if (page == 1) {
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
        hud.dismiss();
    }

    @Override
    public <E> void responseData(E data) {

        // The cast assumes the presenter always passes a CategoryResponse here.
        CategoryResponse categoryResponse = (CategoryResponse) data;

        final int totalPage = categoryResponse.getData().getTotalPages();

        // page holds the number of the page just requested. With totalPages 3, responses for pages
        // 1 to 3 append and leave page at 4. A later response with page 4 takes the else branch,
        // which stops paging.
        if (page <= totalPage) {
            // An empty page within range changes nothing here: page and request keep their values.
            if (categoryResponse.getData().getItems().size() != 0) {
                categoriesItemArrayList.addAll(categoryResponse.getData().getItems());
                if (page == 1) {
                    itemAdapter.notifyDataSetChanged();
                } else {
                    int count = categoryResponse.getData().getItems().size();
                    // Example: with 10 rows shown and 10 new items, the size becomes 20, so the
                    // inserted range starts at 20 − 10 = 10 and has 10 rows.
                    itemAdapter.notifyItemRangeInserted(categoriesItemArrayList.size() - count, count);
                }
                page++;
                request = true;
                progressBarPagination.setVisibility(View.GONE);
            }
        } else {
            request = false;
            progressBarPagination.setVisibility(View.GONE);
        }

        // Child categories from every response are appended; a reconnect or getItemByCategory clears them.
        listCategory.addAll(categoryResponse.getData().getCategories());
        childCateAdapter.notifyDataSetChanged();

        // Checked after every response, so the message also appears when page 1 comes back empty.
        if (categoriesItemArrayList.size() == 0) {
            no_product.setVisibility(View.VISIBLE);
        } else {
            no_product.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String message) {
        // Only a toast: page, request and the lists are left as they were.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Called by ChildCateAdapter when a child category is tapped. Replacing cateId makes later
     * scroll-triggered pages use the new category.
     */
    public void getItemByCategory(int cateId) {
        this.cateId = cateId;
        page = 1;
        categoriesItemArrayList.clear();
        listCategory.clear();
        itemAdapter.notifyDataSetChanged();
        childCateAdapter.notifyDataSetChanged();
        presenter.getCategory(cateId, page, rowNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops connectivity monitoring so the listener no longer touches this activity's views
        // after it is destroyed.
        tovuti.stop();
    }
}
