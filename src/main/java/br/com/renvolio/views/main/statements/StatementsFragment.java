/*
 * Lists the statements of the user stored in preferences. Creating the view shows a loading
 * indicator and starts the statement request. The finished request comes back as an event whose
 * response either fills the list with one StatementHolder per statement or, on failure, shows an
 * OK-only API problem dialog. A login or logout event closes the screen, as the back button does.
 */
package br.com.renvolio.views.main.statements;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.events.UserLoginOrLogoutEvent;
import br.com.renvolio.views.main.statements.holders.StatementHolder;
import br.com.renvolio.views.main.statements.models.Statement;
import br.com.renvolio.views.main.statements.service.Service;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mindorks.placeholderview.PlaceHolderView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StatementsFragment extends BaseFragment {
    @BindView(R.id.fragment_statements_list)
    PlaceHolderView placeHolderView;
    private ViewAction viewAction;

    public StatementsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statements,
                container, false);
        viewUnbinder = ButterKnife.bind(this, view);
        // viewAction is already set here because Android calls onAttach before onCreateView.
        viewAction.showLoading();
        new Service.getStatement().call();
        return view;
    }

    @Subscribe
    public void onMessageEvent(Service.getStatement event) {
        // Loading is hidden before the branch so it ends on both the error path and the success
        // path.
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
        // An empty list just leaves the view empty.
        List<Statement> statements = event.getResponse().body().getData();
        for (Statement statement: statements){
            // Each row gets its own holder, and tapping a row opens that statement's detail
            // screen.
            placeHolderView.addView(new StatementHolder(statement));
        }
    }

    @Subscribe
    public void onMessageEvent(UserLoginOrLogoutEvent event) {
        // A change of user makes this list belong to someone else, so the screen closes the same
        // way the back button closes it.
        back();
    }

    @OnClick(R.id.fragment_statements_back)
        public void back() {
            viewAction.close();
        }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewAction = (ViewAction) context;
    }
}
