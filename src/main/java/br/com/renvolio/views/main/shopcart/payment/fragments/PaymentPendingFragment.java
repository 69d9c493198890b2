/*
 * Shows the pending-payment screen and closes it through the host activity when its close button
 * is tapped. onAttach stores the host as a ViewAction before any click can arrive.
 */
package br.com.renvolio.views.main.shopcart.payment.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.views.main.ViewAction;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class PaymentPendingFragment extends BaseFragment {
    private ViewAction viewAction;

    public PaymentPendingFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_pending,
                container, false);
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.fragment_payment_success_close)
    public void close() {
        viewAction.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ViewAction, otherwise this cast throws ClassCastException while
        // the fragment attaches.
        viewAction = (ViewAction) context;
    }
}
