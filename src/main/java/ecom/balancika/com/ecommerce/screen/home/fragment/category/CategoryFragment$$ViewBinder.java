/*
 * Wires a CategoryFragment to its inflated layout. bind looks up each required view by id, casts
 * it to the field's type and stores it on the target. It also routes clicks on the toolbar logo
 * through a debouncing listener to goToShopDetail. The returned InnerUnbinder keeps the logo view
 * so that unbind can later clear every bound field and remove that listener, and it can do so once
 * per binding.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.category;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ecom.balancika.com.ecommerce.R;

public class CategoryFragment$$ViewBinder<T extends ecom.balancika.com.ecommerce.screen.home.fragment.category.CategoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error ButterKnife raises when the id is absent
    // from the source, so every view bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_category, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_category, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_ic_left, "field 'icon'");
    target.icon = finder.castView(view, R.id.toolbar_ic_left, "field 'icon'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pro_category, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pro_category, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.no_internet_cate, "field 'noInternet'");
    target.noInternet = finder.castView(view, R.id.no_internet_cate, "field 'noInternet'");
    view = finder.findRequiredView(source, R.id.nestedScroll_category, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScroll_category, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.swipeRefresh_category, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh_category, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_item_category, "field 'noItem'");
    target.noItem = finder.castView(view, R.id.no_item_category, "field 'noItem'");
    view = finder.findRequiredView(source, R.id.toolbar_logo, "method 'goToShopDetail'");
    // Kept on the unbinder because the target has no field for the logo, and unbind needs it to
    // detach the click listener.
    unbinder.toolbarLogo = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run
    // goToShopDetail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToShopDetail();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ecom.balancika.com.ecommerce.screen.home.fragment.category.CategoryFragment> implements Unbinder {
    private T target;

    View toolbarLogo;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first call makes a second unbind throw this exception
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.icon = null;
      target.title = null;
      target.progressBar = null;
      target.noInternet = null;
      target.nestedScrollView = null;
      target.swipeRefreshLayout = null;
      target.noItem = null;

      toolbarLogo.setOnClickListener(null);
    }
  }
}
