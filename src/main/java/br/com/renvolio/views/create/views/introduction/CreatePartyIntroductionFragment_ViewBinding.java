/*
 * Wires the introduction fragment to its layout: it fills the recycler view, the five selector
 * fields and the continue button field, and routes taps on the continue and close views to
 * openBirthdayPerson and close. The two clickable views are kept so that unbind can detach their
 * listeners.
 */
package br.com.renvolio.views.create.views.introduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreatePartyIntroductionFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private CreatePartyIntroductionFragment target;

  private View continueView;
  private View closeView;

  @UiThread
  public CreatePartyIntroductionFragment_ViewBinding(final CreatePartyIntroductionFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_introduction_list, "field 'recyclerView'", RecyclerView.class);
    target.selector1 = Utils.findRequiredView(source, R.id.fragment_introduction_selector_1, "field 'selector1'");
    target.selector2 = Utils.findRequiredView(source, R.id.fragment_introduction_selector_2, "field 'selector2'");
    target.selector3 = Utils.findRequiredView(source, R.id.fragment_introduction_selector_3, "field 'selector3'");
    target.selector4 = Utils.findRequiredView(source, R.id.fragment_introduction_selector_4, "field 'selector4'");
    target.selector5 = Utils.findRequiredView(source, R.id.fragment_introduction_selector_5, "field 'selector5'");
    // One lookup serves both the field and the click handler, and the description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.fragment_introduction_continue, "field 'continueButton' and method 'openBirthdayPerson'");
    // Fails with an exception when the view found is not a Button.
    target.continueButton = Utils.castView(view, R.id.fragment_introduction_continue, "field 'continueButton'", Button.class);
    continueView = view;
    // A debouncing listener, so taps arriving in quick succession do not each run
    // openBirthdayPerson.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBirthdayPerson();
      }
    });
    // The close view has no field in the fragment; it is kept here only so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.fragment_introduction_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePartyIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.selector1 = null;
    target.selector2 = null;
    target.selector3 = null;
    target.selector4 = null;
    target.selector5 = null;
    target.continueButton = null;

    // The listeners are removed so these views no longer call into the fragment after unbinding.
    continueView.setOnClickListener(null);
    continueView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
