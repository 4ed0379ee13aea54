/*
 * Connects PinMapActivity's address field and progress bar to its views, and wires its back and
 * done buttons to finishScreen and confirmPin. bind stores the two views on the activity and sets
 * a debouncing click listener on each button; the button views are kept on the InnerUnbinder,
 * because the activity has no field for them and unbind needs them to remove the listeners. After
 * unbind the activity's view fields are null and neither button calls back into it.
 */
package ecom.balancika.com.ecommerce.screen.pin_map;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ecom.balancika.com.ecommerce.R;

public class PinMapActivity$$ViewBinder<T extends ecom.balancika.com.ecommerce.screen.pin_map.PinMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups so the button views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_old_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_old_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'finishScreen'");
    // Kept only for unbind; the listener below holds target, so it must be removed there.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_done, "method 'confirmPin'");
    unbinder.doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPin();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ecom.balancika.com.ecommerce.screen.pin_map.PinMapActivity> implements Unbinder {
    private T target;

    View backView;

    View doneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Repeat unbind calls throw here rather than clearing listeners again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvAddress = null;
      target.progressBar = null;

      // Setting the listeners to null drops the anonymous listeners that hold a reference to the
      // activity.
      backView.setOnClickListener(null);

      doneView.setOnClickListener(null);
    }
  }
}
