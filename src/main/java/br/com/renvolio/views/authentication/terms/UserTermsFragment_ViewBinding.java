/*
 * Connects UserTermsFragment to its inflated view. It looks up the terms list and sends
 * back-button clicks to target.back(). unbind() reverses this and may run only once.
 */
package br.com.renvolio.views.authentication.terms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mindorks.placeholderview.PlaceHolderView;

/**
 * Binds the terms list and the back button of UserTermsFragment.
 */
public class UserTermsFragment_ViewBinding implements Unbinder {
    private UserTermsFragment target;

    private View backView;

    @UiThread
    public UserTermsFragment_ViewBinding(final UserTermsFragment target, View source) {
        this.target = target;

        View view;
        // Throws at once, naming the field, if the view is missing or is not a PlaceHolderView.
        target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.fragment_terms_list, "field 'placeHolderView'", PlaceHolderView.class);
        view = Utils.findRequiredView(source, R.id.fragment_terms_back, "method 'back'");
        // Kept so that unbind can remove the listener.
        backView = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // handled, so a double tap calls back() once.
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
        UserTermsFragment target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placeHolderView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
