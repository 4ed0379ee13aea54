/*
 * ButterKnife calls bind with a finder and the row view as the source. bind creates the unbinder
 * first, then looks up each required view and casts it into the matching holder field, and returns
 * the unbinder for the caller to keep. A later unbind call sets those same fields back to null, so
 * the holder's views are gone after it.
 */
package ecom.balancika.com.ecommerce.screen.productbycategory.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ecom.balancika.com.ecommerce.R;

/**
 * Binds the child category row's image, name and loading overlay by id. findRequiredView fails at
 * bind time if the item layout lacks any of them.
 */
public class ChildCateAdapter$ViewHolder$$ViewBinder<T extends ecom.balancika.com.ecommerce.screen.productbycategory.adapter.ChildCateAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.child_category_image, "field 'dynamicCateImage'");
    target.dynamicCateImage = finder.castView(view, R.id.child_category_image, "field 'dynamicCateImage'");
    view = finder.findRequiredView(source, R.id.child_category_name, "field 'tvCategoryName'");
    target.tvCategoryName = finder.castView(view, R.id.child_category_name, "field 'tvCategoryName'");
    // The loading field is filled from the view with id layout, not from an id of its own name.
    view = finder.findRequiredView(source, R.id.layout, "field 'loading'");
    target.loading = finder.castView(view, R.id.layout, "field 'loading'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the holder so that unbind can clear its view fields exactly once.
   */
  protected static class InnerUnbinder<T extends ecom.balancika.com.ecommerce.screen.productbycategory.adapter.ChildCateAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields, so a second unbind hits the check above and throws.
      this.target = null;
    }

    protected void unbind(T target) {
      target.dynamicCateImage = null;
      target.tvCategoryName = null;
      target.loading = null;
    }
  }
}
