/*
 * Shows the statement of one party passed in the fragment arguments: a subtotal, a 20% deduction
 * and the resulting total, then a list fetched from the server that groups each user with the
 * quotas they hold. onAttach stores the host as ViewAction. onCreateView binds the views and runs
 * startContent, which reads the Party and starts the request. The response comes back through
 * onMessageEvent, which fills the list. A missing Party, or a login or logout event, closes the
 * screen through the host.
 */
package br.com.renvolio.views.main.ownstatements.views.ownstatementdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.model.User;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.events.UserLoginOrLogoutEvent;
import br.com.renvolio.views.main.ownstatements.views.ownstatementdetail.holders.OwnStatementDetailItemHolder;
import br.com.renvolio.views.main.ownstatements.views.ownstatementdetail.holders.OwnStatementDetailUserItemHolder;
import br.com.renvolio.views.main.ownstatements.views.ownstatementdetail.service.Service;
import br.com.renvolio.views.main.parties.Constants;
import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.statements.models.Quota;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mindorks.placeholderview.PlaceHolderView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class OwnStatementDetailFragment extends BaseFragment {

    @BindView(R.id.fragment_own_state_detail_list)
    PlaceHolderView placeHolderView;

    @BindView(R.id.fragment_own_state_detail_subtotal)
    TextView textViewSubtotal;

    @BindView(R.id.fragment_own_state_detail_tax)
    TextView textViewTax;

    @BindView(R.id.fragment_own_state_detail_total)
    TextView textViewTotal;

    /**
     * Read from the arguments in getExtra; it stays null when none was passed, and startContent
     * then stops early.
     */
    private Party party;
    /**
     * The host activity, set in onAttach. onAttach runs before onCreateView, so the host is
     * available when startContent and close use it.
     */
    private ViewAction viewAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_own_statement_detail, container, false);
        // Binding must happen before startContent, which writes to the bound text views.
        viewUnbinder = ButterKnife.bind(this, view);
        startContent();
        return view;
    }


    private void startContent() {
        getExtra();
        if (party == null)
            return;

        textViewSubtotal.setText(String.format(Locale.getDefault(), "R$ %.2f", party.getTotalGiftValue()));

        // Example: a subtotal of 150.00 gives 30.00 here and a total of 120.00 two lines below.
        // The default locale picks the decimal separator, so a pt-BR device shows "R$ 150,00".
        double tax = party.getTotalGiftValue() * 0.20;
        textViewTax.setText(String.format(Locale.getDefault(), "R$ %.2f", tax));

        textViewTotal.setText(String.format(Locale.getDefault(), "R$ %.2f", party.getTotalGiftValue() - tax));

        // The loading indicator stays up until the response handler hides it.
        viewAction.showLoading();
        new Service.getPartyStatement(party.getId()).call();
    }

    @Subscribe
    public void onMessageEvent(Service.getPartyStatement event) {
        // Turned off so the list scrolls together with its parent instead of on its own.
        placeHolderView.setNestedScrollingEnabled(false);
        viewAction.hideLoading();
        // An error response has no body: the API problem dialog is shown instead.
        if (!event.getResponse().isSuccessful()) {
            ShowDialogEvent.Builder(MainActivity.class)
                    .apiProblem(true)
                    .onlyOk(true)
                    .build()
                    .send();
            return;
        }
        // Null data would throw here.
        List<User> list = event.getResponse().body().getData();
        // Each user row is added before that user's quota rows, so the list reads as groups. Rows
        // are appended to whatever the view already holds.
        for (User item : list) {
            placeHolderView.addView(new OwnStatementDetailUserItemHolder(item));
            for (Quota quota : item.getQuotas())
                placeHolderView.addView(new OwnStatementDetailItemHolder(quota, viewAction));
        }
    }

    private void getExtra() {
        Bundle bundle = getArguments();
        if (bundle != null)
            party = (Party) bundle.getSerializable(Constants.Params.PARTY);

        // Covers both a missing bundle and a bundle without the key.
        if (party == null)
            close();
    }

    @OnClick(R.id.fragment_own_state_detail_close)
    public void close() {
        viewAction.close();
    }

    @Subscribe
    public void onMessageEvent(UserLoginOrLogoutEvent event) {
        close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ViewAction.
        viewAction = (ViewAction) context;
    }
}
