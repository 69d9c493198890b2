/*
 * Connects an OwnStatementFragment to its layout. It stores the own statements PlaceHolderView in
 * the fragment and routes debounced clicks on the back view to back. unbind nulls the list field,
 * removes the listener, and throws on a second call.
 */
package br.com.renvolio.views.main.ownstatements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mindorks.placeholderview.PlaceHolderView;

/**
 * Binds the own statements list and the back button of OwnStatementFragment.
 */
public class OwnStatementFragment_ViewBinding implements Unbinder {
    private OwnStatementFragment target;

    private View backView;

    @UiThread
    public OwnStatementFragment_ViewBinding(final OwnStatementFragment target, View source) {
        this.target = target;

        View view;
        // The description text is used only in the error raised when the list id is absent or is
        // not a PlaceHolderView.
        target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.fragment_own_statements_list, "field 'placeHolderView'", PlaceHolderView.class);
        view = Utils.findRequiredView(source, R.id.fragment_own_statements_back, "method 'back'");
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
        OwnStatementFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placeHolderView = null;

        // Removing the listener ends its hold on the fragment; backView is kept as a field only
        // for this step.
        backView.setOnClickListener(null);
        backView = null;
    }
}
