/*
 * Connects StatementFragment to its layout. The constructor looks up each required view by id,
 * assigns it to the matching fragment field and wires the close view to close(). unbind() reverses
 * all of this and may run only once.
 */
package br.com.renvolio.views.main.statements.views.statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mindorks.placeholderview.PlaceHolderView;

public class StatementFragment_ViewBinding implements Unbinder {
  private StatementFragment target;

  /**
   * Holds the close view so unbind can detach its listener.
   */
  private View view2131624335;

  @UiThread
  public StatementFragment_ViewBinding(final StatementFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is missing or has another type,
    // so the layout must contain every one of these ids.
    target.textViewPaymentType = Utils.findRequiredViewAsType(source, R.id.fragment_statement_payment_type, "field 'textViewPaymentType'", TextView.class);
    target.textViewValue = Utils.findRequiredViewAsType(source, R.id.fragment_statement_value, "field 'textViewValue'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.fragment_statement_date, "field 'textViewDate'", TextView.class);
    target.textViewHour = Utils.findRequiredViewAsType(source, R.id.fragment_statement_hour, "field 'textViewHour'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.fragment_statement_status, "field 'textViewStatus'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fragment_statement_image, "field 'imageView'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.fragment_statement_name, "field 'textViewName'", TextView.class);
    target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.fragment_statement_list, "field 'placeHolderView'", PlaceHolderView.class);
    target.textViewSize = Utils.findRequiredViewAsType(source, R.id.fragment_statement_size, "field 'textViewSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_statement_close, "method 'close'");
    view2131624335 = view;
    // The debouncing listener ignores a repeated click until it re-enables itself on the main
    // thread, so a double tap does not run close() twice.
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
    StatementFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to the old views.
    target.textViewPaymentType = null;
    target.textViewValue = null;
    target.textViewDate = null;
    target.textViewHour = null;
    target.textViewStatus = null;
    target.imageView = null;
    target.textViewName = null;
    target.placeHolderView = null;
    target.textViewSize = null;

    // Removing the listener drops the view's reference to the fragment through target.
    view2131624335.setOnClickListener(null);
    view2131624335 = null;
  }
}
