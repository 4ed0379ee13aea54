/*
 * Binds the three views of an order-tracking row holder by id and clears them again on unbind.
 * bind looks up each required view in source through the Finder, casts it and stores it on the
 * holder's field, then returns an InnerUnbinder that keeps the holder until unbind nulls those
 * same fields.
 */
package ecom.balancika.com.ecommerce.screen.ordertracking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ecom.balancika.com.ecommerce.R;

public class TrackingAdapter$ViewHolder$$ViewBinder<T extends ecom.balancika.com.ecommerce.screen.ordertracking.adapter.TrackingAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so it can be returned once every lookup has succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image_process, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_process, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.process_title, "field 'title'");
    target.title = finder.castView(view, R.id.process_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder, for example one that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ecom.balancika.com.ecommerce.screen.ordertracking.adapter.TrackingAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, which makes the check above catch every repeat
      // call.
      this.target = null;
    }

    protected void unbind(T target) {
      target.imageView = null;
      target.title = null;
      target.linearLayout = null;
    }
  }
}
