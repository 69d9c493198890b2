/*
 * Shows a scrollable list of user terms fetched from the API. When the view is created, it shows
 * the host's loading indicator and starts an asynchronous terms request. The finished request is
 * delivered back to onMessageEvent as an event. That method hides the loading indicator, then
 * either shows an API problem dialog or adds one UserTermHolder row per term. The back button
 * closes the host through the same BaseViewAction that onAttach stores.
 */
package br.com.renvolio.views.authentication.terms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.base.BaseViewAction;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.views.authentication.terms.holders.UserTermHolder;
import br.com.renvolio.views.authentication.terms.models.UserTerms;
import br.com.renvolio.views.authentication.terms.service.Service;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mindorks.placeholderview.PlaceHolderView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserTermsFragment extends BaseFragment {
    @BindView(R.id.fragment_terms_list)
    PlaceHolderView placeHolderView;

    /**
     * Host activity cast in onAttach; Android calls onAttach before onCreateView, so this is set
     * by the time it is used there.
     */
    private BaseViewAction viewAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_terms, container, false);
        // viewUnbinder is inherited from BaseFragment and keeps the binding so it can be released
        // later.
        viewUnbinder = ButterKnife.bind(this, view);
        viewAction.showLoading();
        // Fire-and-forget: the response does not come back here but arrives as a Service.getTerms
        // event in onMessageEvent.
        new Service.getTerms().call();
        return view;
    }

    /**
     * Receives the completed request object itself, which carries the Retrofit response.
     */
    @Subscribe
    public void onMessageEvent(Service.getTerms event) {
        // Done before branching so the indicator is cleared on both the error path and the success
        // path.
        viewAction.hideLoading();
        // An error response has no body: the API problem dialog is shown instead.
        if (!event.getResponse().isSuccessful()) {
            ShowDialogEvent.Builder(getActivity().getClass())
                    .apiProblem(true)
                    .onlyOk(true)
                    .build()
                    .send();
            return;
        }
        List<UserTerms> userTermsList = event.getResponse().body().getData();

        // Each term becomes its own holder view, appended in the order the API returned them.
        for (UserTerms item : userTermsList) {
            placeHolderView.addView(new UserTermHolder(item));
        }
    }

    @OnClick(R.id.fragment_terms_back)
    public void back() {
        viewAction.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement BaseViewAction, otherwise this cast throws ClassCastException
        // during attach.
        viewAction = (BaseViewAction) context;
    }
}
