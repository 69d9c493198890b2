/*
 * Connects PartyGiftsFragment to its layout. It binds the recycler view field and routes clicks on
 * the wrap-gift view to wrapGift. It keeps that view so unbind can detach the listener and clear
 * the field.
 */
package br.com.renvolio.views.main.parties.party.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartyGiftsFragment_ViewBinding implements Unbinder {
  private PartyGiftsFragment target;

  private View wrapGiftView;

  @UiThread
  public PartyGiftsFragment_ViewBinding(final PartyGiftsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_party_gifts, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_party_gift_wrap_gift, "method 'wrapGift'");
    wrapGiftView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a double tap runs wrapGift once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wrapGift();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyGiftsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops its reference to the fragment.
    wrapGiftView.setOnClickListener(null);
    wrapGiftView = null;
  }
}
