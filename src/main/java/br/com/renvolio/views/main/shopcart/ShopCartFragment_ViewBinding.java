/*
 * Connects ShopCartFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns the five display fields, and attaches debounced click listeners that forward to
 * back() or openPayment(). unbind() undoes all of this. ShopCartFragment.onCreateView reaches this
 * class through ButterKnife.bind and keeps the result as viewUnbinder.
 */
package br.com.renvolio.views.main.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null on unbind, which also marks the bindings as cleared.
   */
  private ShopCartFragment target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View view2131624323;

  private View view2131624314;

  private View view2131624324;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.textViewItems = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_items_size, "field 'textViewItems'", TextView.class);
    target.textViewSubtotal = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_subtotal, "field 'textViewSubtotal'", TextView.class);
    target.textViewUnity = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_unity, "field 'textViewUnity'", TextView.class);
    target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_total, "field 'textViewTotal'", TextView.class);
    // The back and close buttons get separate listeners that both call back().
    view = Utils.findRequiredView(source, R.id.fragment_shopcart_back, "method 'back'");
    view2131624323 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run back()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_shopcart_close, "method 'back'");
    view2131624314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The pay button opens the payment screen through openPayment().
    view = Utils.findRequiredView(source, R.id.fragment_shopcart_pay, "method 'openPayment'");
    view2131624324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPayment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewItems = null;
    target.textViewSubtotal = null;
    target.textViewUnity = null;
    target.textViewTotal = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    view2131624323.setOnClickListener(null);
    view2131624323 = null;
    view2131624314.setOnClickListener(null);
    view2131624314 = null;
    view2131624324.setOnClickListener(null);
    view2131624324 = null;
  }
}
