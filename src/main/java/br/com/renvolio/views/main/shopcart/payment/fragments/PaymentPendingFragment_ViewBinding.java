/*
 * Attaches a debounced click listener that calls PaymentPendingFragment.close to the close view of
 * the fragment's layout. unbind detaches it and throws if called twice.
 */
package br.com.renvolio.views.main.shopcart.payment.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the close control of PaymentPendingFragment.
 */
public class PaymentPendingFragment_ViewBinding implements Unbinder {
    private PaymentPendingFragment target;

    private View closeView;

    @UiThread
    public PaymentPendingFragment_ViewBinding(final PaymentPendingFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fragment_payment_success_close, "method 'close'");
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
        // target serves as the bound flag; after the first unbind it is null, so a second call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
