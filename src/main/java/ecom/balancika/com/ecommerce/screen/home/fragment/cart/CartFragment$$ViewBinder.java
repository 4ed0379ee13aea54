/*
 * Binds CartFragment's view fields and click handlers to the views found in a layout source, and
 * returns an Unbinder that undoes the binding. bind looks up each view by resource id as a
 * required view and casts it to the field's type. Four views (select-all, delete, order and the
 * toolbar logo) also get debouncing click listeners that call the fragment's check, deleteItem,
 * order and goToShopDetail. Those four views are kept on the InnerUnbinder so that unbind can
 * remove their listeners, and unbind then nulls every bound field on the fragment.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.cart;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ecom.balancika.com.ecommerce.R;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded on
        // it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails, naming this description string, when the layout lacks the id, so
        // a layout without any of these views cannot be bound.
        target.cartRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.cartRecyclerview, "field 'cartRecyclerView'"), R.id.cartRecyclerview, "field 'cartRecyclerView'");
        // This one view backs both the checkAll field and the check click handler, so it is looked
        // up once and reused for both.
        View view = (View) finder.findRequiredView(source, R.id.selectAll, "field 'checkAll' and method 'check'");
        target.checkAll = (CheckBox) finder.castView(view, R.id.selectAll, "field 'checkAll'");
        // The view is kept here only so that unbind can clear its listener later.
        unbinder.checkAllView = view;
        // A DebouncingOnClickListener ignores further clicks until the current click has been
        // handled, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.check();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'deleteItem'");
        target.btnDelete = (ImageView) finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
        unbinder.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteItem();
            }
        });
        target.tvTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotalPrice'"), R.id.tvTotal, "field 'tvTotalPrice'");
        target.tvNoSelectItem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNoSelect, "field 'tvNoSelectItem'"), R.id.tvNoSelect, "field 'tvNoSelectItem'");
        view = (View) finder.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'order'");
        target.btnOrder = (Button) finder.castView(view, R.id.btnOrder, "field 'btnOrder'");
        unbinder.orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.order();
            }
        });
        target.icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_ic_left, "field 'icon'"), R.id.toolbar_ic_left, "field 'icon'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'title'"), R.id.toolbar_title, "field 'title'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
        target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        target.nestedScrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'"), R.id.nestedScrollView, "field 'nestedScrollView'");
        target.noInternet = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'"), R.id.no_internet, "field 'noInternet'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh_list_order, "field 'swipeRefreshLayout'"), R.id.swipeRefresh_list_order, "field 'swipeRefreshLayout'");
        // The toolbar logo has no field on the fragment, only a click handler, so the unbinder
        // holds the only reference to it.
        view = (View) finder.findRequiredView(source, R.id.toolbar_logo, "method 'goToShopDetail'");
        unbinder.shopDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToShopDetail();
            }
        });
        return unbinder;
    }

    /**
     * This factory can be overridden, so a subclass binder can supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the fragment between bind and unbind, along with the four views whose listeners must
     * be removed.
     */
    protected static class InnerUnbinder<T extends CartFragment> implements Unbinder {
        private T target;
        View checkAllView;
        View deleteView;
        View orderView;
        View shopDetailView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first call, so any second unbind throws instead of
            // clearing the bindings again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Removing the listeners stops the views from calling back into a fragment whose fields
         * are about to become null.
         */
        protected void unbind(T target) {
            target.cartRecyclerView = null;

            checkAllView.setOnClickListener(null);
            target.checkAll = null;

            deleteView.setOnClickListener(null);
            target.btnDelete = null;
            target.tvTotalPrice = null;
            target.tvNoSelectItem = null;

            orderView.setOnClickListener(null);
            target.btnOrder = null;
            target.icon = null;
            target.title = null;
            target.progressBar = null;
            target.tvCount = null;
            target.nestedScrollView = null;
            target.noInternet = null;
            target.swipeRefreshLayout = null;

            shopDetailView.setOnClickListener(null);
        }
    }
}
