/*
 * Connects BirthdayPersonFragment to its inflated view. The constructor assigns the eight EditText
 * fields and routes the continue and back buttons to onContinueClick and back. unbind() clears
 * those fields and listeners and may run only once.
 */
package br.com.renvolio.views.create.views.birthdayperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the eight input fields and wires the continue and back buttons to their fragment methods.
 */
public class BirthdayPersonFragment_ViewBinding implements Unbinder {
  private BirthdayPersonFragment target;

  private View continueView;

  private View backView;

  @UiThread
  public BirthdayPersonFragment_ViewBinding(final BirthdayPersonFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once, naming the field, if its view is missing or is not an EditText,
    // so a layout change shows up at bind time rather than on a later click.
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_birthday_person_name, "field 'editTextName'", EditText.class);
    target.editTextBirthdate = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_birthday_person_birthdate, "field 'editTextBirthdate'", EditText.class);
    target.editTextPartyDate = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_birthday_person_party_date, "field 'editTextPartyDate'", EditText.class);
    target.editTextPartyHour = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_birthday_person_party_hour, "field 'editTextPartyHour'", EditText.class);
    target.editTextZipcode = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_birthday_person_zipcode, "field 'editTextZipcode'", EditText.class);
    target.editTextNumber = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_birthday_person_number, "field 'editTextNumber'", EditText.class);
    target.editTextExtra = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_birthday_person_extra, "field 'editTextExtra'", EditText.class);
    target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_birthday_person_description, "field 'editTextDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_create_party_birthday_person_continue, "method 'onContinueClick'");
    // Kept, like backView, only so that unbind can remove its listener.
    continueView = view;
    // Debounced: rapid repeated taps run onContinueClick once, so one tap cannot push the gifts
    // step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_create_party_birthday_person_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayPersonFragment target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null after this, so fragment code must not touch them once
    // its view is destroyed.
    target.editTextName = null;
    target.editTextBirthdate = null;
    target.editTextPartyDate = null;
    target.editTextPartyHour = null;
    target.editTextZipcode = null;
    target.editTextNumber = null;
    target.editTextExtra = null;
    target.editTextDescription = null;

    // Removing the listeners drops the views' references to the fragment.
    continueView.setOnClickListener(null);
    continueView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
