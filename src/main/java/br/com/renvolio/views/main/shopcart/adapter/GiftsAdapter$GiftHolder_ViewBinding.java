/*
 * Binds the seven child views of one shopping-cart gift row to the matching fields of a
 * GiftsAdapter.GiftHolder, and clears them again. The constructor looks up each view by id inside
 * the row and casts it to its field's type. unbind then nulls those fields and drops the holder
 * reference, so it may run only once per binding.
 */
package br.com.renvolio.views.main.shopcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GiftsAdapter$GiftHolder_ViewBinding implements Unbinder {
  private GiftsAdapter.GiftHolder target;

  @UiThread
  public GiftsAdapter$GiftHolder_ViewBinding(GiftsAdapter.GiftHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type; the quoted field name is used only in that error message.
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_gift_item_image, "field 'imageViewPhoto'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_gift_item_title, "field 'textViewTitle'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_gift_item_price, "field 'textViewPrice'", TextView.class);
    target.buttonRemove = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_gift_item_remove, "field 'buttonRemove'", ImageView.class);
    target.imageViewMinus = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_gift_minus, "field 'imageViewMinus'", ImageView.class);
    target.imageViewPlus = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_gift_plus, "field 'imageViewPlus'", ImageView.class);
    target.textViewQuantity = Utils.findRequiredViewAsType(source, R.id.fragment_shopcart_gift_quantity, "field 'textViewQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftsAdapter.GiftHolder target = this.target;
    // A second unbind call ends here with an exception, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPhoto = null;
    target.textViewTitle = null;
    target.textViewPrice = null;
    target.buttonRemove = null;
    target.imageViewMinus = null;
    target.imageViewPlus = null;
    target.textViewQuantity = null;
  }
}
