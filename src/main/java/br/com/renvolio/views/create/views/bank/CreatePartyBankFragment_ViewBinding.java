/*
 * Connects CreatePartyBankFragment to its layout. The constructor looks up each required view by
 * id and assigns it to the matching fragment field. It also attaches debouncing click listeners
 * that call onContinueClick and back. unbind reverses this: it nulls the fields, detaches the
 * listeners, and refuses to run twice.
 */
package br.com.renvolio.views.create.views.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreatePartyBankFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private CreatePartyBankFragment target;

  /**
   * The continue view is kept only so unbind can remove its listener.
   */
  private View view2131624182;

  /**
   * The back view is kept for the same reason.
   */
  private View view2131624174;

  @UiThread
  public CreatePartyBankFragment_ViewBinding(final CreatePartyBankFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_bank_name, "field 'editTextName'", EditText.class);
    target.editTextCpf = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_bank_cpf, "field 'editTextCpf'", EditText.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_type_spinner, "field 'spinnerType'", Spinner.class);
    target.editTextAgency = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_bank_agency, "field 'editTextAgency'", EditText.class);
    target.editTextAccount = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_bank_account, "field 'editTextAccount'", EditText.class);
    target.editTextBank = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_bank_text, "field 'editTextBank'", EditText.class);
    target.editTextDigit = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_bank_account_digit, "field 'editTextDigit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_create_party_bank_continue, "method 'onContinueClick'");
    view2131624182 = view;
    // Debouncing drops repeated clicks delivered back to back, so one tap does not run validation
    // and navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_create_party_bank_back, "method 'back'");
    view2131624174 = view;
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
    // The target is copied locally so the field can be nulled before the fragment's fields are
    // cleared.
    CreatePartyBankFragment target = this.target;
    // A second unbind call fails here instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextName = null;
    target.editTextCpf = null;
    target.spinnerType = null;
    target.editTextAgency = null;
    target.editTextAccount = null;
    target.editTextBank = null;
    target.editTextDigit = null;

    // Removing the listeners drops the views' references to the fragment.
    view2131624182.setOnClickListener(null);
    view2131624182 = null;
    view2131624174.setOnClickListener(null);
    view2131624174 = null;
  }
}
