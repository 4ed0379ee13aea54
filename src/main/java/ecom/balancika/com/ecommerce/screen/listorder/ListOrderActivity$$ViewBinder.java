/*
 * Butter Knife binder for ListOrderActivity. bind looks up eight views in the source by resource
 * id, casts each to its field's declared type and stores it on the activity, then returns an
 * Unbinder that clears those same fields. Every lookup is required, so a missing id or a wrong
 * view type fails inside bind with a message naming the field. The returned unbinder may be used
 * once; a second unbind throws because its target reference has already been cleared.
 */
package ecom.balancika.com.ecommerce.screen.listorder;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class ListOrderActivity$$ViewBinder<T extends ListOrderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, through an overridable hook, so subclasses can
    // supply one that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_ic_left, "field 'btnBack'");
    target.btnBack = (ImageView) finder.castView(view, R.id.toolbar_ic_left, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.rv_list_order, "field 'rvOrder'");
    target.rvOrder = (RecyclerView) finder.castView(view, R.id.rv_list_order, "field 'rvOrder'");
    view = finder.findRequiredView(source, R.id.nest_order, "field 'nestedScrollView'");
    target.nestedScrollView = (NestedScrollView) finder.castView(view, R.id.nest_order, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.noInternet_list_order, "field 'noInternet'");
    target.noInternet = (LinearLayout) finder.castView(view, R.id.noInternet_list_order, "field 'noInternet'");
    view = finder.findRequiredView(source, R.id.pro_list_order, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.pro_list_order, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.no_item_list_order, "field 'tvNoItem'");
    target.tvNoItem = (TextView) finder.castView(view, R.id.no_item_list_order, "field 'tvNoItem'");
    view = finder.findRequiredView(source, R.id.swipeRefresh_list_order, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefresh_list_order, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  /**
   * Subclass hook: the default returns an InnerUnbinder holding the same target that bind fills.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ListOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target field doubles as a used-once flag, where null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Clears exactly the eight fields set in bind, so the activity holds no views after unbinding.
     */
    protected void unbind(T target) {
      target.btnBack = null;
      target.tvToolbarTitle = null;
      target.rvOrder = null;
      target.nestedScrollView = null;
      target.noInternet = null;
      target.progressBar = null;
      target.tvNoItem = null;
      target.swipeRefreshLayout = null;
    }
  }
}
