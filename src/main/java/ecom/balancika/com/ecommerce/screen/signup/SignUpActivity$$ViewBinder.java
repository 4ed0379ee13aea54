/*
 * Binds SignUpActivity's layout views to its fields and attaches two click handlers, then returns
 * an unbinder that undoes this work. bind looks up each required view by id in the source, casts
 * it to the field's type and assigns it to the target. The back icon and pin-map button have no
 * field on the target, so their views are kept on the unbinder, which later removes their
 * listeners. unbind is meant to follow bind once; a second call throws.
 */
package ecom.balancika.com.ecommerce.screen.signup;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ecom.balancika.com.ecommerce.R;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first because the two click views below are stored on it rather than
    // on the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.progressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.progress_sign_up, "field 'progressBar'"), R.id.progress_sign_up, "field 'progressBar'");
    target.next = (TextView) finder.castView(finder.findRequiredView(source, R.id.next, "field 'next'"), R.id.next, "field 'next'");
    target.first = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.sign_up_first, "field 'first'"), R.id.sign_up_first, "field 'first'");
    target.second = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.sign_up_second, "field 'second'"), R.id.sign_up_second, "field 'second'");
    target.process = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_process, "field 'process'"), R.id.txt_process, "field 'process'");
    target.edtFirstName = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_first_name, "field 'edtFirstName'"), R.id.edt_first_name, "field 'edtFirstName'");
    target.edtLastName = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_last_name, "field 'edtLastName'"), R.id.edt_last_name, "field 'edtLastName'");
    target.edtUsername = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_username, "field 'edtUsername'"), R.id.edt_username, "field 'edtUsername'");
    target.edtPassword = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'"), R.id.edt_password, "field 'edtPassword'");
    target.edtConfirmPw = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_confrim_password, "field 'edtConfirmPw'"), R.id.edt_confrim_password, "field 'edtConfirmPw'");
    target.edtEmail = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'"), R.id.edt_email, "field 'edtEmail'");
    target.edtPhone = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    target.txtErrorUsername = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_error_username, "field 'txtErrorUsername'"), R.id.txt_error_username, "field 'txtErrorUsername'");
    target.errorPhone = (TextView) finder.castView(finder.findRequiredView(source, R.id.error_phone, "field 'errorPhone'"), R.id.error_phone, "field 'errorPhone'");
    target.noInternet = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'"), R.id.no_internet, "field 'noInternet'");
    target.edtAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.edt_address, "field 'edtAddress'"), R.id.edt_address, "field 'edtAddress'");
    target.requireAdd = (TextView) finder.castView(finder.findRequiredView(source, R.id.add_require, "field 'requireAdd'"), R.id.add_require, "field 'requireAdd'");
    // The view is kept on the unbinder only so unbind can clear its listener; the target gets no
    // reference to it.
    unbinder.icBackView = (View) finder.findRequiredView(source, R.id.ic_back, "method 'back'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // calls back() once rather than twice.
    unbinder.icBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Same pattern as the back icon: the view is held by the unbinder and each debounced click is
    // forwarded to pinAddress().
    unbinder.btnPinMapView = (View) finder.findRequiredView(source, R.id.btn_pin_map, "method 'pinAddress'");
    unbinder.btnPinMapView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinAddress();
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can supply its own InnerUnbinder subclass without
   * changing bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbinding; a null target marks bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends SignUpActivity> implements Unbinder {
    private T target;

    View icBackView;

    View btnPinMapView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double unbinding, for example unbind() called from two teardown paths.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after unbinding makes any later call hit the guard above instead of
      // touching a released activity.
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer points at its views, then
     * detaches the two click listeners. It relies on bind having set icBackView and btnPinMapView.
     */
    protected void unbind(T target) {
      target.progressBar = null;
      target.next = null;
      target.first = null;
      target.second = null;
      target.process = null;
      target.edtFirstName = null;
      target.edtLastName = null;
      target.edtUsername = null;
      target.edtPassword = null;
      target.edtConfirmPw = null;
      target.edtEmail = null;
      target.edtPhone = null;
      target.txtErrorUsername = null;
      target.errorPhone = null;
      target.noInternet = null;
      target.edtAddress = null;
      target.requireAdd = null;

      icBackView.setOnClickListener(null);

      btnPinMapView.setOnClickListener(null);
    }
  }
}
