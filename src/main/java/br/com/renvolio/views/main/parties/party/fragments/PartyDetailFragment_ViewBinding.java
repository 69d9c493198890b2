/*
 * Connects PartyDetailFragment to its inflated layout. The constructor looks up seven text views
 * by id and writes them into the fragment's fields, and unbind sets those fields back to null.
 * Each instance binds one fragment and can be unbound only once.
 */
package br.com.renvolio.views.main.parties.party.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PartyDetailFragment_ViewBinding implements Unbinder {
  private PartyDetailFragment target;

  @UiThread
  public PartyDetailFragment_ViewBinding(PartyDetailFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type to exist, and the quoted field name is
    // used only in the exception thrown when it does not.
    target.textViewAge = Utils.findRequiredViewAsType(source, R.id.fragment_party_detail_complete_age, "field 'textViewAge'", TextView.class);
    target.textViewBirthdate = Utils.findRequiredViewAsType(source, R.id.fragment_party_detail_birthdate, "field 'textViewBirthdate'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.fragment_party_detail_partydate, "field 'textViewDate'", TextView.class);
    target.textViewHour = Utils.findRequiredViewAsType(source, R.id.fragment_party_detail_hour, "field 'textViewHour'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.fragment_party_detail_address, "field 'textViewAddress'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.fragment_party_detail_description, "field 'textViewDescription'", TextView.class);
    target.textViewExtra = Utils.findRequiredViewAsType(source, R.id.fragment_party_detail_extra, "field 'textViewExtra'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyDetailFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding no longer holds the fragment.
    this.target = null;

    target.textViewAge = null;
    target.textViewBirthdate = null;
    target.textViewDate = null;
    target.textViewHour = null;
    target.textViewAddress = null;
    target.textViewDescription = null;
    target.textViewExtra = null;
  }
}
