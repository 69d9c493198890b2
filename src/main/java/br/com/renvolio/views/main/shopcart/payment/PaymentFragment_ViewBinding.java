/*
 * Connects a PaymentFragment to its inflated layout. The constructor fills the fragment's three
 * price views and four input fields by id, and routes clicks on the close and pay views to back
 * and payBankSlip. unbind reverses this: it nulls the fields and removes both click listeners so
 * the views no longer call into the fragment. It throws if called a second time.
 */
package br.com.renvolio.views.main.shopcart.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  /**
   * Kept only so unbind can remove the listeners from these two views.
   */
  private View closeView;
  private View payView;

  @UiThread
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    target.totalItemsPrice = Utils.findRequiredViewAsType(source, R.id.fragment_payment_total, "field 'totalItemsPrice'", TextView.class);
    target.bankslipPrice = Utils.findRequiredViewAsType(source, R.id.fragment_payment_bankslip_value, "field 'bankslipPrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.fragment_payment_total_value, "field 'totalPrice'", TextView.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.fragment_payment_name, "field 'editTextName'", EditText.class);
    target.editTextCpf = Utils.findRequiredViewAsType(source, R.id.fragment_payment_cpf, "field 'editTextCpf'", EditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.fragment_payment_email, "field 'editTextEmail'", EditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.fragment_payment_phone, "field 'editTextPhone'", EditText.class);
    // findRequiredView throws if the layout lacks the id; the "method" text names the handler in
    // that error.
    View view = Utils.findRequiredView(source, R.id.fragment_payment_close, "method 'back'");
    closeView = view;
    // DebouncingOnClickListener blocks clicks after one is handled until its reset runs on the
    // main thread, so a second click arriving before that reset is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_payment_pay, "method 'payBankSlip'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payBankSlip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalItemsPrice = null;
    target.bankslipPrice = null;
    target.totalPrice = null;
    target.editTextName = null;
    target.editTextCpf = null;
    target.editTextEmail = null;
    target.editTextPhone = null;

    closeView.setOnClickListener(null);
    closeView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
