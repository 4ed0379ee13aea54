/*
 * Looks up each view that ProductByCategoryActivity binds by layout id, casts it to the field's
 * type and stores it on the target. It then returns an unbinder that nulls those same fields. bind
 * can only succeed once the activity's content view exists, since every lookup searches source and
 * a missing view fails the whole bind.
 */
package ecom.balancika.com.ecommerce.screen.productbycategory;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ecom.balancika.com.ecommerce.R;

public class ProductByCategoryActivity$$ViewBinder<T extends ProductByCategoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is used only in the error message raised when the id is absent from
    // source or the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar_ic_left, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.toolbar_ic_left, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'tvToolbarName'");
    target.tvToolbarName = finder.castView(view, R.id.toolbar_title, "field 'tvToolbarName'");
    view = finder.findRequiredView(source, R.id.noInternet_list_order, "field 'noInternet'");
    target.noInternet = finder.castView(view, R.id.noInternet_list_order, "field 'noInternet'");
    view = finder.findRequiredView(source, R.id.categoryRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.categoryRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.nestedScroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.nestedScroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.no_product_category, "field 'no_product'");
    target.no_product = finder.castView(view, R.id.no_product_category, "field 'no_product'");
    view = finder.findRequiredView(source, R.id.rv_dynamic_cate, "field 'rvDynamicCategory'");
    target.rvDynamicCategory = finder.castView(view, R.id.rv_dynamic_cate, "field 'rvDynamicCategory'");
    view = finder.findRequiredView(source, R.id.progressbar_pagination, "field 'progressBarPagination'");
    target.progressBarPagination = finder.castView(view, R.id.progressbar_pagination, "field 'progressBarPagination'");
    view = finder.findRequiredView(source, R.id.toolbar_logo, "field 'btnFilter'");
    target.btnFilter = finder.castView(view, R.id.toolbar_logo, "field 'btnFilter'");
    return unbinder;
  }

  /**
   * Kept separate from bind so a subclass can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductByCategoryActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which is what makes a second unbind
     * detectable.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than doing nothing, because the first call nulls target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same nine fields that bind assigns. A field added to bind must also be added
     * here, or its view stays referenced after unbind.
     */
    protected void unbind(T target) {
      target.btnBack = null;
      target.tvToolbarName = null;
      target.noInternet = null;
      target.recyclerView = null;
      target.scrollView = null;
      target.no_product = null;
      target.rvDynamicCategory = null;
      target.progressBarPagination = null;
      target.btnFilter = null;
    }
  }
}
