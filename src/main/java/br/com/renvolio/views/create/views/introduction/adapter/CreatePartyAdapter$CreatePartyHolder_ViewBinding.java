/*
 * Connects a CreatePartyHolder's four view fields to the image, title, message and card views
 * inside one inflated item layout, and later disconnects them. The constructor looks up each view
 * by id in the source view and assigns it to the holder. unbind clears those fields and works only
 * once per binding, because a second call finds the target already null and throws.
 */
package br.com.renvolio.views.create.views.introduction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreatePartyAdapter$CreatePartyHolder_ViewBinding implements Unbinder {
  private CreatePartyAdapter.CreatePartyHolder target;

  @UiThread
  public CreatePartyAdapter$CreatePartyHolder_ViewBinding(CreatePartyAdapter.CreatePartyHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the layout or the view has another type; the
    // quoted field name is used in that failure's message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fragment_introduction_item_image, "field 'imageView'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.fragment_introduction_item_title, "field 'textViewTitle'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.fragment_introduction_item_message, "field 'textViewMessage'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.fragment_introduction_item_card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePartyAdapter.CreatePartyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the holder's fields so that any repeated unbind call trips the
    // check above.
    this.target = null;

    target.imageView = null;
    target.textViewTitle = null;
    target.textViewMessage = null;
    target.cardView = null;
  }
}
