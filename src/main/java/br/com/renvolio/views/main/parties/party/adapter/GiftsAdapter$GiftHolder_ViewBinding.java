/*
 * Binds a gift row's seven views to the matching GiftsAdapter.GiftHolder fields by id, and clears
 * them again in unbind. No click listeners are set here; the adapter attaches them each time a row
 * is bound.
 */
package br.com.renvolio.views.main.parties.party.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GiftsAdapter$GiftHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what the repeat check depends on.
   */
  private GiftsAdapter.GiftHolder target;

  @UiThread
  public GiftsAdapter$GiftHolder_ViewBinding(GiftsAdapter.GiftHolder target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws; the quoted field name goes into the error
    // message.
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.fragment_party_gift_item_image, "field 'imageViewPhoto'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.fragment_party_gift_item_title, "field 'textViewTitle'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.fragment_party_gift_item_price, "field 'textViewPrice'", TextView.class);
    target.imageViewShopcart = Utils.findRequiredViewAsType(source, R.id.fragment_party_gift_shopcart, "field 'imageViewShopcart'", ImageView.class);
    target.imageViewMinus = Utils.findRequiredViewAsType(source, R.id.fragment_party_gift_item_minus, "field 'imageViewMinus'", ImageView.class);
    target.textViewQuantity = Utils.findRequiredViewAsType(source, R.id.fragment_party_gift_item_quantity, "field 'textViewQuantity'", TextView.class);
    target.imageViewPlus = Utils.findRequiredViewAsType(source, R.id.fragment_party_gift_item_plus, "field 'imageViewPlus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftsAdapter.GiftHolder target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPhoto = null;
    target.textViewTitle = null;
    target.textViewPrice = null;
    target.imageViewShopcart = null;
    target.imageViewMinus = null;
    target.textViewQuantity = null;
    target.imageViewPlus = null;
  }
}
