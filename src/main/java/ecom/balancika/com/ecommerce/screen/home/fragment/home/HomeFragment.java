/*
 * Shows the shop home screen: an auto-advancing image slider, a vertical list of feature items,
 * and a three-column product grid that loads twenty items per page as the user scrolls to the
 * bottom. The presenter does the fetching and calls back into the HomeView methods, and the
 * fragment updates the lists it shares with the adapters. Loading starts when the connectivity
 * monitor reports a connection. It resets paging, clears the lists and sets up each section, and
 * the first product page is requested only after the feature response arrives. The scroll listener
 * and onGetAllProduct share the paging state, and swipe-to-refresh rebuilds the view by detaching
 * and reattaching the fragment.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.viewpagerindicator.CirclePageIndicator;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.adapter.AllProductAdapter;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.adapter.FeatureAdapter;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.adapter.SliderImageAdapter;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.AllProductItems;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.AllProductResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.FeatureData;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.FeatureResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.SlideShowResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.SlideSlowData;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.mvp.HomeContract;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.mvp.HomePresenterImp;
import ecom.balancika.com.ecommerce.screen.search.SearchActivity;
import ecom.balancika.com.ecommerce.screen.shopdetail.ShopDetailActivity;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends Fragment implements HomeContract.HomeView {
    @BindView(R.id.search_home)
    TextView search;
    @BindView(R.id.allProductRecyclerview)
    RecyclerView rvAllProduct;
    @BindView(R.id.featureRecyclerview)
    RecyclerView rvFeature;
    @BindView(R.id.pager_home)
    ViewPager viewPager;
    @BindView(R.id.allProductTitle)
    TextView tvAllProductTitle;
    @BindView(R.id.progressBar_home)
    ProgressBar progressBar;
    @BindView(R.id.nestedScroll)
    NestedScrollView scrollView;
    @BindView(R.id.swipeRefresh_list_order)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_internet)
    LinearLayout noInternet;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.notification_home)
    ImageView shop;


    @BindView(R.id.page_control)
    CirclePageIndicator pageControl;

    private SliderImageAdapter sliderImageAdapter;
    private FeatureAdapter featureAdapter;
    private AllProductAdapter allProductAdapter;
    private HomeContract.HomePresenter presenter;
    /**
     * These exact list objects are handed to the adapters, and the code only adds to or clears
     * them and never reassigns them, so the adapters see each change.
     */
    private List<FeatureData> listFeature = new ArrayList<>();
    private List<SlideSlowData> listSlide = new ArrayList<>();
    private List<AllProductItems> listData = new ArrayList<>();
    private List<String> listImage = new ArrayList<>();
    /**
     * Index of the next slide the timer will show. The page listener also sets it when the user
     * swipes.
     */
    private int currentPage = 0;
    /**
     * Static, so it is shared by every HomeFragment instance. setSliderViews sets it from the
     * slider adapter's count.
     */
    private static int NUM_PAGES;
    /**
     * Next product page to request, starting at 1. onGetAllProduct increments it after each page
     * that is within totalPage.
     */
    private int page = 1;
    private int totalPage;
    /**
     * Becomes true after a page is shown. The scroll listener fetches only while it is true, and
     * sets it back to false when it sends a request.
     */
    private boolean request = false;
    /**
     * The page last requested by the scroll listener. Example: after page 1 arrives, page is 2 and
     * pageCount is 1, so one fetch of page 2 is allowed, and pageCount then becomes 2.
     */
    private int pageCount = 1;
    private KProgressHUD hud;
    /**
     * Set when the scroll view is away from the top, so the search focus listener can reapply the
     * matching toolbar style.
     */
    private boolean scrollDown = false;
    private Tovuti tovuti;
    /**
     * Kept so the slide timer can be cancelled when the view is destroyed or the slider is
     * rebuilt.
     */
    private Timer swipeTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_home, container, false);
        // Binding must happen before any view field is used; the listeners below touch search,
        // noInternet and swipeRefreshLayout.
        ButterKnife.bind(this, view);
        // The presenter gets this fragment as its view, and its results arrive through the
        // HomeView methods below.
        presenter = new HomePresenterImp(this);

        tovuti = Tovuti.from(getActivity())
                .monitor(new Monitor.ConnectivityListener() {
                    @Override
                    public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast) {
                        if (isConnected) {
                            // Each reconnect reloads from scratch. Paging goes back to page 1 and
                            // the lists are emptied before new requests, so items are not appended
                            // on top of old ones.
                            page = 1;
                            pageCount = 1;
                            clearData();
                            noInternet.setVisibility(View.GONE);
                            setUpSlideShow();
                            setUpFeature();
                            setUpAllProduct();
                            setUpScrollPagination();
                        }else {
                            noInternet.setVisibility(View.VISIBLE);
                        }
                    }
                });
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus the toolbar style is reapplied from scrollDown, the same state the
                // scroll listener keeps.
                if (b) {
                    if (scrollDown){
                        setBlurToolBar();
                    }else {
                        setOriginalToolBar();
                    }
                }

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Detach and attach rebuild the view, so onCreateView runs again. The lists and
                // paging are reset here. request and scrollDown keep their values.
                requireActivity().getSupportFragmentManager().beginTransaction().detach(HomeFragment.this).attach(HomeFragment.this).commit();
                listFeature.clear();
                listData.clear();
                listImage.clear();
                page = 1;
                pageCount = 1;
                // The refresh indicator is cleared at once, not when the new data arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the connectivity callbacks and the slide timer so neither acts on views after they
        // are destroyed.
        tovuti.stop();
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    /**
     * Empties the three lists behind the slider, feature and product adapters.
     */
    private void clearData() {
        listImage.clear();
        listFeature.clear();
        listData.clear();
    }

    @OnClick(R.id.search_home)
    public void goToSearch() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @OnClick(R.id.notification_home)
    public void goToShopDetail(){
        startActivity(new Intent(getContext(), ShopDetailActivity.class));
    }


    public void setUpSlideShow() {
        // onSlideShowResponse notifies sliderImageAdapter, which is created right after this
        // request is sent.
        presenter.onSlideShow(Constant.PROFILE);
        sliderImageAdapter = new SliderImageAdapter(listImage, getContext());
    }

    public void setUpFeature() {
        // The feature response in turn requests the first product page, so products load after
        // features.
        presenter.onGetFeature();
        rvFeature.setNestedScrollingEnabled(false);
        featureAdapter = new FeatureAdapter(getActivity(), listFeature);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvFeature.setLayoutManager(layoutManager);
        rvFeature.setAdapter(featureAdapter);
    }

    public void setUpAllProduct() {
        // The title stays hidden until a product page arrives in onGetAllProduct.
        tvAllProductTitle.setVisibility(View.GONE);
        // With nested scrolling off, the grid moves with the outer NestedScrollView, whose
        // position drives paging.
        rvAllProduct.setNestedScrollingEnabled(false);
        allProductAdapter = new AllProductAdapter(getActivity(), listData);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvAllProduct.setLayoutManager(layoutManager);
        rvAllProduct.setAdapter(allProductAdapter);
    }

    public void setUpScrollPagination() {
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @SuppressLint("ResourceType")
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height. For example, 3000 px of content in a 1200 px view reaches
                    // it at 1800. The request flag stops a new fetch until the last page has
                    // arrived.
                    if ((scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && request) {
                        progressBar.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again after the 500 ms delay, so several bottom events
                                // before the response still send only one request per page.
                                if (pageCount != page) {
                                    presenter.onGetAllProduct(page, 20);
                                    pageCount = page;
                                    request = false;
                                }
                            }
                        }, 500);
                    }

                    // At the very top the plain toolbar returns; any other offset uses the tinted
                    // style.
                    if (scrollY == 0){
                        setOriginalToolBar();
                        scrollDown = false;
                    }else {
                        setBlurToolBar();
                        scrollDown = true;
                    }
                }
            });
        }
    }
    public void setBlurToolBar(){
        search.setBackgroundColor(getResources().getColor(R.color.white));
        search.setTextColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar));
        // An alpha of 240 out of 255 leaves the tinted background slightly see-through.
        toolbar.getBackground().setAlpha(240);
    }
    public void setOriginalToolBar(){
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        search.setBackgroundColor(Color.parseColor("#f3f3f3"));
        toolbar.setAlpha(1);
    }

    private void setSliderViews() {

        // Attach the slider adapter to the pager
        viewPager.setAdapter(sliderImageAdapter);

        // Binding the circle indicator to the pager
        pageControl.setViewPager(viewPager);
        // Converts the 3 dp radius to pixels, for example 9 px at density 3.
        final float density = getResources().getDisplayMetrics().density;
        pageControl.setRadius(3 * density);
        NUM_PAGES = sliderImageAdapter.getCount();

        // Auto start of viewpager
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                // Wraps around after the last slide. With 4 slides it shows 0, 1, 2, 3, then
                // currentPage reaches 4 and resets to 0.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        // A reload replaces the previous timer, so only one advances the pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The first advance comes after 5 s and then every 5 s. The TimerTask runs on the timer's
        // thread, so handler.post moves the pager change to the thread whose looper the Handler
        // was built on.
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 5000, 5000);

        // Pager listener over indicator
        pageControl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the timer in step with manual swipes, so auto-advance continues from the
                // slide on screen.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
    }


    /**
     * View interface
     **/
    @Override
    public void onLoading() {
        // Each call builds a new HUD and stores it in hud, and onHideLoading dismisses whichever
        // HUD the field holds last.
        hud = KProgressHUD.create(requireActivity())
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
    public <E> void onSlideShowResponse(E data) {
        SlideShowResponse slideShowResponse = (SlideShowResponse) data;
        // setSliderViews runs even when no slides came back, so the pager and timer are set up in
        // every case.
        if (slideShowResponse.getData().size() != 0) {
            listSlide.addAll(slideShowResponse.getData());
            for (int i = 0; i < slideShowResponse.getData().size(); i++) {
                listImage.add(slideShowResponse.getData().get(i).getUrl());
                sliderImageAdapter.notifyDataSetChanged();
            }
        }
        setSliderViews();
    }

    @Override
    public void onFail(String t) {
        Toast.makeText(getActivity(), "Load data failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public <E> void onGetAllProduct(E data) {
        tvAllProductTitle.setVisibility(View.VISIBLE);
        AllProductResponse allProductResponse = (AllProductResponse) data;
        totalPage = allProductResponse.getData().getTotalPages();
        // A page-1 response replaces the list instead of appending to it.
        if (page == 1) {
            listData.clear();
        }
        if (page <= totalPage) {
            listData.addAll(allProductResponse.getData().getItems());
            // Page 1 refreshes the whole grid, while later pages insert only the new range. With
            // 20 items shown and 20 arriving, the size becomes 40 and the range starts at 20 with
            // a count of 20.
            if (page == 1) {
                allProductAdapter.notifyDataSetChanged();
            } else {
                int count = allProductResponse.getData().getItems().size();
                allProductAdapter.notifyItemRangeInserted(listData.size() - count, count);
            }
            page++;
            request = true;
            // Example: with totalPage 3, page becomes 4 after page 3 arrives, and the bar is
            // hidden.
            if (page > totalPage) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            // A page past the end adds nothing and turns off scroll fetching.
            progressBar.setVisibility(View.GONE);
            request = false;
        }
    }


    @Override
    public <E> void onGetFeature(E data) {
        FeatureResponse featureResponse = (FeatureResponse) data;
        listFeature.addAll(featureResponse.getData());
        featureAdapter.notifyDataSetChanged();
        // The first product page is requested here, using page, which is 1 after a reset.
        presenter.onGetAllProduct(page, 20);
    }
}
