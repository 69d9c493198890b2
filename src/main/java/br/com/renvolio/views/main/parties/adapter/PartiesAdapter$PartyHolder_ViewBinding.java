/*
 * Wires a PartyHolder's six view fields to views found by id in a row's root view, and clears them
 * again on unbind. The constructor fills every field at once. Unbind may run only once per
 * binding, and afterwards the holder keeps no view references.
 */
package br.com.renvolio.views.main.parties.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PartiesAdapter$PartyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. It is set to null on unbind so that a second unbind call can
   * be detected.
   */
  private PartiesAdapter.PartyHolder target;

  @UiThread
  public PartiesAdapter$PartyHolder_ViewBinding(PartiesAdapter.PartyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.fragment_parties_item_image_view_photo, "field 'imageViewPhoto'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.fragment_parties_item_text_view_name, "field 'textViewName'", TextView.class);
    target.textViewPartyDate = Utils.findRequiredViewAsType(source, R.id.fragment_parties_item_text_view_party_date, "field 'textViewPartyDate'", TextView.class);
    target.textViewDetail = Utils.findRequiredViewAsType(source, R.id.fragment_parties_item_detail, "field 'textViewDetail'", TextView.class);
    target.imageViewRemove = Utils.findRequiredViewAsType(source, R.id.fragment_parties_item_remove, "field 'imageViewRemove'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_parties_infos_linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the holder's fields can still be cleared after this.target has
    // been reset.
    PartiesAdapter.PartyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPhoto = null;
    target.textViewName = null;
    target.textViewPartyDate = null;
    target.textViewDetail = null;
    target.imageViewRemove = null;
    target.linearLayout = null;
  }
}
