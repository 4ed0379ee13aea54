/*
 * Wires the product detail screen's views to the activity's fields by resource id and connects
 * click listeners to its handler methods. bind looks up every required view, casts it into the
 * matching field, and routes taps on seven views (back, addCart, imgFavorite, btnMinus, btnSum,
 * feedback, toolbar_logo) to the activity. It returns an InnerUnbinder that keeps references to
 * those seven clickable views. Calling unbind once detaches their listeners and nulls the
 * activity's view fields, and a second call throws.
 */
package ecom.balancika.com.ecommerce.screen.detailitem;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.viewpagerindicator.CirclePageIndicator;

import ecom.balancika.com.ecommerce.R;

/**
 * The type parameter lets a subclass of DetailItemActivity reuse these bindings, because every
 * field and method it touches is declared on DetailItemActivity.
 */
public class DetailItemActivity$$ViewBinder<T extends DetailItemActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this id, for the error raised
    // when the layout has no such view.
    view = finder.findRequiredView(source, R.id.toolbar_ic_left, "field 'back' and method 'back'");
    target.back = finder.<ImageView>castView(view, R.id.toolbar_ic_left, "field 'back'");
    unbinder.backView = view;
    // A debounced listener turns a burst of taps into one call, so one quick double tap on back
    // runs back() a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.dt_name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.dt_name, "field 'name'");
    // Taps on addCart go to addToCart, which checks login, option selection and stock before
    // anything is sent.
    view = finder.findRequiredView(source, R.id.addCart, "field 'addCart' and method 'addToCart'");
    target.addCart = finder.<TextView>castView(view, R.id.addCart, "field 'addCart'");
    unbinder.addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCart();
      }
    });
    view = finder.findRequiredView(source, R.id.dt_price, "field 'price'");
    target.price = finder.<TextView>castView(view, R.id.dt_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.pager_detail, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.pager_detail, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.page_control_detail, "field 'pageControl'");
    target.pageControl = finder.<CirclePageIndicator>castView(view, R.id.page_control_detail, "field 'pageControl'");
    // The same view serves as the imgFavorite field and as the trigger for checkFavorite, which
    // flips the icon on each tap.
    view = finder.findRequiredView(source, R.id.img_favorite, "field 'imgFavorite' and method 'checkFavorite'");
    target.imgFavorite = finder.<ImageView>castView(view, R.id.img_favorite, "field 'imgFavorite'");
    unbinder.imgFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_specific, "field 'rvSpecific'");
    target.rvSpecific = finder.<RecyclerView>castView(view, R.id.rv_specific, "field 'rvSpecific'");
    view = finder.findRequiredView(source, R.id.rv_option, "field 'rvOption'");
    target.rvOption = finder.<RecyclerView>castView(view, R.id.rv_option, "field 'rvOption'");
    view = finder.findRequiredView(source, R.id.rv_package, "field 'rvPackage'");
    target.rvPackage = finder.<RecyclerView>castView(view, R.id.rv_package, "field 'rvPackage'");
    view = finder.findRequiredView(source, R.id.layout_quantity, "field 'layoutQuantity'");
    target.layoutQuantity = finder.<ConstraintLayout>castView(view, R.id.layout_quantity, "field 'layoutQuantity'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.<RecyclerView>castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.layout_package, "field 'layoutPackage'");
    target.layoutPackage = finder.<ConstraintLayout>castView(view, R.id.layout_package, "field 'layoutPackage'");
    view = finder.findRequiredView(source, R.id.layout_recommend, "field 'layoutRecommend'");
    target.layoutRecommend = finder.<ConstraintLayout>castView(view, R.id.layout_recommend, "field 'layoutRecommend'");
    view = finder.findRequiredView(source, R.id.no_internet_detail, "field 'noInternet'");
    target.noInternet = finder.<LinearLayout>castView(view, R.id.no_internet_detail, "field 'noInternet'");
    view = finder.findRequiredView(source, R.id.nestedScroll, "field 'nestedScrollView'");
    target.nestedScrollView = finder.<NestedScrollView>castView(view, R.id.nestedScroll, "field 'nestedScrollView'");
    // The toolbar is looked up by the include id, so the root of the included layout must be a
    // LinearLayout for this cast to succeed.
    view = finder.findRequiredView(source, R.id.include, "field 'toolBar'");
    target.toolBar = finder.<LinearLayout>castView(view, R.id.include, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.btnMinus, "field 'btnMinus' and method 'minus'");
    target.btnMinus = finder.<ImageView>castView(view, R.id.btnMinus, "field 'btnMinus'");
    unbinder.minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minus();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSum, "field 'btnSum' and method 'sum'");
    target.btnSum = finder.<ImageView>castView(view, R.id.btnSum, "field 'btnSum'");
    unbinder.sumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sum();
      }
    });
    view = finder.findRequiredView(source, R.id.edQty, "field 'edQty'");
    target.edQty = finder.<EditText>castView(view, R.id.edQty, "field 'edQty'");
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'feedback' and method 'feedBack'");
    target.feedback = finder.<ImageView>castView(view, R.id.btn_feedback, "field 'feedback'");
    unbinder.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    // The activity uses this layout only as a plain field here; no refresh listener is attached in
    // this binding.
    view = finder.findRequiredView(source, R.id.swipeRefresh_list_order, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipeRefresh_list_order, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.slideShow, "field 'slideShow'");
    target.slideShow = finder.<FrameLayout>castView(view, R.id.slideShow, "field 'slideShow'");
    // toolbar_logo has no field, only a click handler, so the unbinder's reference is the only way
    // to reach this view later.
    view = finder.findRequiredView(source, R.id.toolbar_logo, "method 'goToShopDetail'");
    unbinder.shopDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToShopDetail();
      }
    });
    // The caller keeps this unbinder; views whose fields were nulled can no longer be reached from
    // the activity afterwards.
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder that clears additional
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends DetailItemActivity> implements Unbinder {
    private T target;

    /**
     * Only views that received a click listener are stored, so their listeners can be removed
     * during unbind.
     */
    View backView;

    View addCartView;

    View imgFavoriteView;

    View minusView;

    View sumView;

    View feedbackView;

    View shopDetailView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard against a second unbind cannot be bypassed by subclasses; they override
     * unbind(T) instead.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after unbind(target) returns, so if that call throws, the
      // bindings are not yet marked cleared.
      this.target = null;
    }

    /**
     * Removes each stored listener and nulls every field that bind set; shopDetailView only loses
     * its listener because it has no field on the activity.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.title = null;
      target.name = null;
      addCartView.setOnClickListener(null);
      target.addCart = null;
      target.price = null;
      target.viewPager = null;
      target.pageControl = null;
      imgFavoriteView.setOnClickListener(null);
      target.imgFavorite = null;
      target.rvSpecific = null;
      target.rvOption = null;
      target.rvPackage = null;
      target.layoutQuantity = null;
      target.rvRecommend = null;
      target.layoutPackage = null;
      target.layoutRecommend = null;
      target.noInternet = null;
      target.nestedScrollView = null;
      target.toolBar = null;
      minusView.setOnClickListener(null);
      target.btnMinus = null;
      sumView.setOnClickListener(null);
      target.btnSum = null;
      target.edQty = null;
      feedbackView.setOnClickListener(null);
      target.feedback = null;
      target.swipeRefreshLayout = null;
      target.slideShow = null;
      shopDetailView.setOnClickListener(null);
    }
  }
}
