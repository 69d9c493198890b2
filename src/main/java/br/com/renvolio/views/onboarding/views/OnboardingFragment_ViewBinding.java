/*
 * Binds the onboarding fragment's views and click handlers. The constructor finds the list, the
 * four selector views and the continue button by id, then wires the continue and close buttons to
 * next and close. References to the two clicked views are kept in fields so that unbind can remove
 * their listeners and release every view the fragment held.
 */
package br.com.renvolio.views.onboarding.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnboardingFragment_ViewBinding implements Unbinder {
    private OnboardingFragment target;

    private View view2131624230;
    private View view2131624236;

    @UiThread
    public OnboardingFragment_ViewBinding(final OnboardingFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_list, "field 'recyclerView'", RecyclerView.class);
        target.selector1 = Utils.findRequiredView(source, R.id.fragment_onboarding_selector_1, "field 'selector1'");
        target.selector2 = Utils.findRequiredView(source, R.id.fragment_onboarding_selector_2, "field 'selector2'");
        target.selector3 = Utils.findRequiredView(source, R.id.fragment_onboarding_selector_3, "field 'selector3'");
        target.selector4 = Utils.findRequiredView(source, R.id.fragment_onboarding_selector_4, "field 'selector4'");
        // The continue button is looked up once and used both as the button field and as the click
        // source, so its id must exist and must be a Button.
        View view = Utils.findRequiredView(source, R.id.fragment_onboarding_continue, "field 'continueButton' and method 'next'");
        target.continueButton = Utils.castView(view, R.id.fragment_onboarding_continue, "field 'continueButton'", Button.class);
        view2131624236 = view;
        // DebouncingOnClickListener ignores further taps until the main thread runs the re-enable
        // it posts after a click, so a quick double tap does not call next twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_onboarding_close, "method 'close'");
        view2131624230 = view;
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
        OnboardingFragment target = this.target;
        // A second unbind finds target null and throws rather than touching views that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.selector1 = null;
        target.selector2 = null;
        target.selector3 = null;
        target.selector4 = null;
        target.continueButton = null;

        // Removing the listeners stops these views from calling into a fragment whose view fields
        // are now null.
        view2131624236.setOnClickListener(null);
        view2131624236 = null;
        view2131624230.setOnClickListener(null);
        view2131624230 = null;
    }
}
