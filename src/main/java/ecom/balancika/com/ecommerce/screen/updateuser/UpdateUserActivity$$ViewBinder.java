/*
 * Connects the update-user screen's views to an UpdateUserActivity and later releases them. bind
 * looks up each required view by id, casts it into the matching field of the target, and attaches
 * debouncing click listeners that forward four views' clicks to target methods. It returns an
 * InnerUnbinder that holds those four clicked views. Calling unbind on that object clears the
 * target's view fields and detaches the listeners; a second call throws, because the target
 * reference is dropped after the first.
 */
package ecom.balancika.com.ecommerce.screen.updateuser;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ecom.balancika.com.ecommerce.R;

@SuppressWarnings("ALL")
public class UpdateUserActivity$$ViewBinder<T extends ecom.balancika.com.ecommerce.screen.updateuser.UpdateUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.txt_user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.update_first_name, "field 'edtFirstName'");
    target.edtFirstName = finder.castView(view, R.id.update_first_name, "field 'edtFirstName'");
    view = finder.findRequiredView(source, R.id.edt_last_name, "field 'edtLastName'");
    target.edtLastName = finder.castView(view, R.id.edt_last_name, "field 'edtLastName'");
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.edt_phone_number, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone_number, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar_ic_left, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.toolbar_ic_left, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.edt_add, "field 'edtAddress'");
    target.edtAddress = finder.castView(view, R.id.edt_add, "field 'edtAddress'");
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'tvShipAddress'");
    target.tvShipAddress = finder.castView(view, R.id.tv_delivery_address, "field 'tvShipAddress'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // circleImageView is both the imageView field and the uploadUserImage click target, so the
    // lookup description names both for the error text, while the cast names only the field.
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'imageView' and method 'uploadUserImage'");
    target.imageView = finder.castView(view, R.id.circleImageView, "field 'imageView'");
    // Kept on the unbinder because unbind nulls target.imageView and still needs this view to
    // remove its listener.
    unbinder.uploadUserImageView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap starts the
    // permission check and picker dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadUserImage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit_img, "method 'uploadImg'");
    unbinder.uploadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImg();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pin_location, "method 'pinAddress'");
    unbinder.pinAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'addShipAddress'");
    unbinder.addShipAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShipAddress();
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an InnerUnbinder subclass that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the four views that got click listeners, so the listeners
   * can be removed after the target's fields are gone.
   */
  protected static class InnerUnbinder<T extends ecom.balancika.com.ecommerce.screen.updateuser.UpdateUserActivity> implements Unbinder {
    private T target;

    View uploadUserImageView;

    View uploadImgView;

    View pinAddressView;

    View addShipAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran, so a repeated call fails
      // instead of touching views that are already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops this unbinder from keeping the activity reachable.
      target = null;
    }

    /**
     * Nulls every field that bind assigned and detaches each listener that bind set; a subclass
     * overriding this should call it to keep that pairing.
     */
    protected void unbind(T target) {
      target.userName = null;
      target.edtFirstName = null;
      target.edtLastName = null;
      target.edtEmail = null;
      target.edtPhone = null;
      target.btnSave = null;
      target.title = null;
      target.btnBack = null;
      target.edtAddress = null;
      target.tvShipAddress = null;
      target.recyclerView = null;
      uploadUserImageView.setOnClickListener(null);
      target.imageView = null;
      uploadImgView.setOnClickListener(null);
      pinAddressView.setOnClickListener(null);
      addShipAddressView.setOnClickListener(null);
    }
  }
}
