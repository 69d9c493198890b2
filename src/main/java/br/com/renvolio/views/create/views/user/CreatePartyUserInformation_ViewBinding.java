/*
 * Connects CreatePartyUserInformation's five input fields and two buttons to the views in the
 * fragment's layout, and later disconnects them. The constructor assigns each EditText by id and
 * attaches debouncing click listeners that call onContinueClick and back on the fragment. The two
 * button views are kept in fields so unbind can remove their listeners. unbind clears the
 * fragment's fields and both listeners, and throws if called a second time.
 */
package br.com.renvolio.views.create.views.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreatePartyUserInformation_ViewBinding implements Unbinder {
  private CreatePartyUserInformation target;

  /**
   * Continue button, held only so unbind can detach its listener.
   */
  private View view2131624363;

  /**
   * Back button, held only so unbind can detach its listener.
   */
  private View view2131624357;

  @UiThread
  public CreatePartyUserInformation_ViewBinding(final CreatePartyUserInformation target,
      View source) {
    this.target = target;

    View view;
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_user_name, "field 'editTextName'", EditText.class);
    target.editTextCpf = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_user_cpf, "field 'editTextCpf'", EditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_user_phone, "field 'editTextPhone'", EditText.class);
    target.editTextZipcode = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_user_zipcode, "field 'editTextZipcode'", EditText.class);
    target.editTextNumber = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_user_number, "field 'editTextNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_create_party_user_continue, "method 'onContinueClick'");
    view2131624363 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap does not run onContinueClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_create_party_user_back, "method 'back'");
    view2131624357 = view;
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
    CreatePartyUserInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextName = null;
    target.editTextCpf = null;
    target.editTextPhone = null;
    target.editTextZipcode = null;
    target.editTextNumber = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment along with
    // the views.
    view2131624363.setOnClickListener(null);
    view2131624363 = null;
    view2131624357.setOnClickListener(null);
    view2131624357 = null;
  }
}
