/*
 * Connects a ConfirmationCreateParty to its inflated layout. The constructor looks up the three
 * party TextViews and stores them in the fragment's fields. It then attaches debounced click
 * listeners that call share and close. unbind reverses each step and may run only once. shareView
 * and closeView are kept only so that their listeners can be removed there.
 */
package br.com.renvolio.views.create.views.confirmation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the party texts and wires the share and close buttons to their fragment methods.
 */
public class ConfirmationCreateParty_ViewBinding implements Unbinder {
  private ConfirmationCreateParty target;

  private View shareView;

  private View closeView;

  @UiThread
  public ConfirmationCreateParty_ViewBinding(final ConfirmationCreateParty target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions appear only in the error raised when an id is missing from source or
    // has the wrong type.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_confirmation_name, "field 'textViewName'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_confirmation_date, "field 'textViewDate'", TextView.class);
    target.textViewLink = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_confirmation_link, "field 'textViewLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_create_party_confirmation_share, "method 'share'");
    shareView = view;
    // The debouncing listener makes a quick double tap call share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_create_party_confirmation_close, "method 'close'");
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
    ConfirmationCreateParty target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewName = null;
    target.textViewDate = null;
    target.textViewLink = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    shareView.setOnClickListener(null);
    shareView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
