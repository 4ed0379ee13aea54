/*
 * Wires the home fragment's layout views into its fields and hooks two taps to its navigation
 * methods, then returns an object that undoes this. bind looks up each view by id in the source,
 * casts it to the field's type and assigns it. For the search box and the shop icon it also keeps
 * the view on the unbinder, so the click listener can be removed later. unbind must follow bind
 * and may run only once; a second call throws.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.viewpagerindicator.CirclePageIndicator;

import ecom.balancika.com.ecommerce.R;

public class HomeFragment$$ViewBinder<T extends ecom.balancika.com.ecommerce.screen.home.fragment.home.HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so the two clickable views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description if the layout lacks the id, and castView
    // checks that the view fits the field's type.
    target.rvAllProduct = finder.castView((View) finder.findRequiredView(source, R.id.allProductRecyclerview, "field 'rvAllProduct'"), R.id.allProductRecyclerview, "field 'rvAllProduct'");
    target.tvAllProductTitle = finder.castView((View) finder.findRequiredView(source, R.id.allProductTitle, "field 'tvAllProductTitle'"), R.id.allProductTitle, "field 'tvAllProductTitle'");
    target.rvFeature = finder.castView((View) finder.findRequiredView(source, R.id.featureRecyclerview, "field 'rvFeature'"), R.id.featureRecyclerview, "field 'rvFeature'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.pager_home, "field 'viewPager'"), R.id.pager_home, "field 'viewPager'");
    target.pageControl = finder.castView((View) finder.findRequiredView(source, R.id.page_control, "field 'pageControl'"), R.id.page_control, "field 'pageControl'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar_home, "field 'progressBar'"), R.id.progressBar_home, "field 'progressBar'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.nestedScroll, "field 'scrollView'"), R.id.nestedScroll, "field 'scrollView'");
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh_list_order, "field 'swipeRefreshLayout'"), R.id.swipeRefresh_list_order, "field 'swipeRefreshLayout'");
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.search_home, "field 'search' and method 'goToSearch'");
    target.search = finder.castView(view, R.id.search_home, "field 'search'");
    unbinder.searchView = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single call of the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSearch();
      }
    });
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolBar, "field 'toolbar'"), R.id.toolBar, "field 'toolbar'");
    target.noInternet = finder.castView((View) finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'"), R.id.no_internet, "field 'noInternet'");
    view = finder.findRequiredView(source, R.id.notification_home, "field 'shop' and method 'goToShopDetail'");
    target.shop = finder.castView(view, R.id.notification_home, "field 'shop'");
    unbinder.shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToShopDetail();
      }
    });
    return unbinder;
  }

  /**
   * Overridable, so a subclass can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ecom.balancika.com.ecommerce.screen.home.fragment.home.HomeFragment> implements Unbinder {
    private T target;

    /**
     * The unbinder keeps its own reference to the view, so unbind can remove the listener no
     * matter what the fragment's field holds.
     */
    View searchView;

    View shopView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeat call fails here instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulled only after the fields are reset, which arms the guard above for any later call.
      this.target = null;
    }

    protected void unbind(T target) {
      target.rvAllProduct = null;
      target.tvAllProductTitle = null;
      target.rvFeature = null;
      target.viewPager = null;
      target.pageControl = null;
      target.progressBar = null;
      target.scrollView = null;
      target.swipeRefreshLayout = null;
      // Removing the listener drops the anonymous class that refers to the fragment, so the view
      // no longer keeps the fragment reachable.
      searchView.setOnClickListener(null);
      target.search = null;
      target.toolbar = null;
      target.noInternet = null;
      shopView.setOnClickListener(null);
      target.shop = null;
    }
  }
}
