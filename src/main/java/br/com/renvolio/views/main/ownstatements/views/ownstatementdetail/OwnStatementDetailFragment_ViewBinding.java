/*
 * Connects OwnStatementDetailFragment to its layout. The constructor looks up the list and the
 * three total views by ID, assigns them to the fragment's fields and wires the close button to
 * close(). unbind reverses all of this and may be called only once.
 */
package br.com.renvolio.views.main.ownstatements.views.ownstatementdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mindorks.placeholderview.PlaceHolderView;

public class OwnStatementDetailFragment_ViewBinding implements Unbinder {
  private OwnStatementDetailFragment target;

  /**
   * Kept so unbind can detach the click listener from the close button.
   */
  private View view2131624241;

  @UiThread
  public OwnStatementDetailFragment_ViewBinding(final OwnStatementDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw, and the message names the
    // field.
    target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.fragment_own_state_detail_list, "field 'placeHolderView'", PlaceHolderView.class);
    target.textViewSubtotal = Utils.findRequiredViewAsType(source, R.id.fragment_own_state_detail_subtotal, "field 'textViewSubtotal'", TextView.class);
    target.textViewTax = Utils.findRequiredViewAsType(source, R.id.fragment_own_state_detail_tax, "field 'textViewTax'", TextView.class);
    target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.fragment_own_state_detail_total, "field 'textViewTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_own_state_detail_close, "method 'close'");
    view2131624241 = view;
    // The debouncing listener drops rapid repeated clicks, so close() is not run several times for
    // one burst of taps.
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
    OwnStatementDetailFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeHolderView = null;
    target.textViewSubtotal = null;
    target.textViewTax = null;
    target.textViewTotal = null;

    view2131624241.setOnClickListener(null);
    view2131624241 = null;
  }
}
