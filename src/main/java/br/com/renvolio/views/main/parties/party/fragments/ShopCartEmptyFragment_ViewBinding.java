/*
 * Wires a ShopCartEmptyFragment to its layout by giving two views, the close control and the
 * buttons layout, debounced click listeners that both call back. No view is stored in the
 * fragment. unbind therefore only detaches the two listeners and clears its own references, and
 * throws if called twice.
 */
package br.com.renvolio.views.main.parties.party.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires both the close control and the buttons layout of ShopCartEmptyFragment to back.
 */
public class ShopCartEmptyFragment_ViewBinding implements Unbinder {
    private ShopCartEmptyFragment target;

    private View closeView;
    private View buttonsView;

    @UiThread
    public ShopCartEmptyFragment_ViewBinding(final ShopCartEmptyFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fragment_shopcart_empty_fechar, "method 'back'");
        closeView = view;
        // Each view gets its own listener instance, even though both end in back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_shopcart_empty_buttons_layout, "method 'back'");
        buttonsView = view;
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
        // No local copy of target is taken, because no field of the fragment has to be cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
        buttonsView.setOnClickListener(null);
        buttonsView = null;
    }
}
