/*
 * Wires a ConfirmOrderActivity to its inflated layout. bind looks up each required view by id,
 * casts it to the field's type, stores it on the target and attaches debounced click listeners
 * that call back() and order(). The two views that carry listeners are also kept on the
 * InnerUnbinder that bind returns. Calling its unbind once detaches those listeners and nulls
 * every bound field, and calling it a second time throws.
 */
package ecom.balancika.com.ecommerce.screen.confirmorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ecom.balancika.com.ecommerce.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity>
  implements ViewBinder<T>
{
  /**
   * findRequiredView fails with the given description when an id is missing, so every listed view
   * must already exist in the activity's layout when bind runs, that is, after setContentView.
   */
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The local view variable is reused. It first holds the back button and later the order
    // button, and each is saved on the unbinder before it is overwritten.
    View view = (View)finder.findRequiredView(source, R.id.toolbar_ic_left, "field 'btnBack' and method 'back'");
    target.btnBack = ((ImageView)finder.castView(view, R.id.toolbar_ic_left, "field 'btnBack'"));
    unbinder.btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back or order
    // leads to a single call.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.back();
      }
    });
    target.tvUserName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvUsername, "field 'tvUserName'"), R.id.tvUsername, "field 'tvUserName'"));
    target.tvUserEmail = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvEmail, "field 'tvUserEmail'"), R.id.tvEmail, "field 'tvUserEmail'"));
    target.tvUserAddress = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvAddress, "field 'tvUserAddress'"), R.id.tvAddress, "field 'tvUserAddress'"));
    target.tvUserTel = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTel, "field 'tvUserTel'"), R.id.tvTel, "field 'tvUserTel'"));
    target.rvConfirmOrder = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rvConfirmOrder, "field 'rvConfirmOrder'"), R.id.rvConfirmOrder, "field 'rvConfirmOrder'"));
    view = (View)finder.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'order'");
    target.btnOrder = ((Button)finder.castView(view, R.id.btnOrder, "field 'btnOrder'"));
    unbinder.btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.order();
      }
    });
    target.tvTotal = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'"));
    target.tvTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_title, "field 'tvTitle'"), R.id.toolbar_title, "field 'tvTitle'"));
    target.addAddress = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_add_addr, "field 'addAddress'"), R.id.txt_add_addr, "field 'addAddress'"));
    target.checkDelivery = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.ch_delivery, "field 'checkDelivery'"), R.id.ch_delivery, "field 'checkDelivery'"));
    target.tvAddress = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_address, "field 'tvAddress'"), R.id.txt_address, "field 'tvAddress'"));
    target.relativeLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'"), R.id.relativeLayout, "field 'relativeLayout'"));
    return unbinder;
  }
  
  /**
   * Kept as a separate method so a subclass can return its own unbinder, one that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<T>(target);
  }
  
  protected static class InnerUnbinder<T extends ConfirmOrderActivity>
    implements Unbinder
  {
    /**
     * These two are held only so unbind can remove their click listeners. The other views need
     * nothing beyond having their fields nulled.
     */
    View btnBackView;
    View btnOrderView;
    private T target;
    
    protected InnerUnbinder(T target)
    {
      this.target = target;
    }
    
    /**
     * target also serves as the "already unbound" flag. It is nulled after the first unbind, so a
     * second call throws IllegalStateException instead of touching released views.
     */
    public final void unbind()
    {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(this.target);
      this.target = null;
    }
    
    /**
     * Listeners are cleared before the fields are nulled, so the views stop referring to the
     * target's callbacks.
     */
    protected void unbind(T target)
    {
      this.btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.tvUserName = null;
      target.tvUserEmail = null;
      target.tvUserAddress = null;
      target.tvUserTel = null;
      target.rvConfirmOrder = null;
      this.btnOrderView.setOnClickListener(null);
      target.btnOrder = null;
      target.tvTotal = null;
      target.tvTitle = null;
      target.addAddress = null;
      target.checkDelivery = null;
      target.tvAddress = null;
      target.relativeLayout = null;
    }
  }
}
