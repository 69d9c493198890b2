/*
 * Lists the logged-in user's own statements, one row per Party returned by the API. onCreateView
 * shows the loading indicator and starts the asynchronous request. The finished request comes back
 * as a Service.getStatement object to the subscriber, which hides the loading indicator. On
 * failure it shows a dialog; on success it adds an OwnStatementHolder for each Party. A login or
 * logout event closes the screen, because the request was built from the user who was stored when
 * it ran. viewAction is the host context, cast in onAttach.
 */
package br.com.renvolio.views.main.ownstatements;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.events.UserLoginOrLogoutEvent;
import br.com.renvolio.views.main.ownstatements.holders.OwnStatementHolder;
import br.com.renvolio.views.main.ownstatements.service.Service;
import br.com.renvolio.views.main.parties.model.Party;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mindorks.placeholderview.PlaceHolderView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OwnStatementFragment extends BaseFragment {

    @BindView(R.id.fragment_own_statements_list)
    PlaceHolderView placeHolderView;

    private ViewAction viewAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_own_statement, container, false);
        viewUnbinder = ButterKnife.bind(this, view);

        // Paired with hideLoading in the subscriber, which runs on both the success and the
        // failure path.
        viewAction.showLoading();
        new Service.getStatement().call();

        return view;
    }

    @Subscribe
    public void onMessageEvent(Service.getStatement event) {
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
        // An empty list adds no rows; each Party becomes exactly one row, in the order returned.
        List<Party> statements = event.getResponse().body().getData();

        for (Party party : statements){
            placeHolderView.addView(new OwnStatementHolder(party));
        }
    }

    @Subscribe
    public void onMessageEvent(UserLoginOrLogoutEvent event) {
        back();
    }

    @OnClick(R.id.fragment_own_statements_back)
    public void back() {
        viewAction.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ViewAction.
        viewAction = (ViewAction) context;
    }
}
