/*
 * Connects LoginActivity's annotated fields to the views in its layout and wires the login and
 * sign-up clicks to the activity's validate and goToSignUp methods. bind returns an InnerUnbinder
 * that keeps the two clickable views, so unbind can later remove their listeners and null the
 * activity's fields.
 */
package ecom.balancika.com.ecommerce.screen.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ecom.balancika.com.ecommerce.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'validate'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run validate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validate();
      }
    });
    target.username = finder.castView(finder.findRequiredView(source, R.id.txt_username, "field 'username'"), R.id.txt_username, "field 'username'");
    target.password = finder.castView(finder.findRequiredView(source, R.id.txt_password, "field 'password'"), R.id.txt_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.txt_sign_up, "field 'signUp' and method 'goToSignUp'");
    target.signUp = finder.castView(view, R.id.txt_sign_up, "field 'signUp'");
    unbinder.signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSignUp(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /** Called once when unbind() is called. */
    protected void unbind(T target) {
      // Listeners are removed from the stored views before the fields are nulled, because the
      // fields are the only other route to those views.
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      target.username = null;
      target.password = null;
      signUpView.setOnClickListener(null);
      target.signUp = null;
    }

    private T target;

    View btnLoginView;

    View signUpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws because target is set to null after the first, so bindings are
      // cleared at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }
  }
}
