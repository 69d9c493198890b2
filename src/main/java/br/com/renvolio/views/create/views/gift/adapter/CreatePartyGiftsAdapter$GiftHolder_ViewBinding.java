/*
 * Binds the five views of one gift item into a GiftHolder's fields, and clears those fields again
 * on unbind.
 */
package br.com.renvolio.views.create.views.gift.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreatePartyGiftsAdapter$GiftHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private CreatePartyGiftsAdapter.GiftHolder target;

  @UiThread
  public CreatePartyGiftsAdapter$GiftHolder_ViewBinding(CreatePartyGiftsAdapter.GiftHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from the item layout or the view
    // has another type, and the field name is given in the message.
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_gift_item_image, "field 'imageViewPhoto'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_gift_item_title, "field 'textViewTitle'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_gift_item_price, "field 'textViewPrice'", TextView.class);
    target.imageViewCheck = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_gift_item_check, "field 'imageViewCheck'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_gift_item_card, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePartyGiftsAdapter.GiftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the state check above lets unbind run only once.
    this.target = null;

    // The holder itself remains; only its view references are dropped.
    target.imageViewPhoto = null;
    target.textViewTitle = null;
    target.textViewPrice = null;
    target.imageViewCheck = null;
    target.cardView = null;
  }
}
