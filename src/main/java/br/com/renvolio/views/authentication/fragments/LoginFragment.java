/*
 * Shows the login screen and hands its work to LoginManager. Button taps start Facebook or Google
 * sign-in, the activity result of that sign-in goes back to the manager, and Service.Login and
 * Service.CreateAccount events received over EventBus are passed to it for handling. The host
 * activity, cast to ViewAction in onAttach, is given to the manager and is also what closes the
 * screen.
 */
package br.com.renvolio.views.authentication.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.views.authentication.AuthenticationActivity;
import br.com.renvolio.views.authentication.ViewAction;
import br.com.renvolio.views.authentication.managers.LoginManager;
import br.com.renvolio.views.authentication.service.Service;
import br.com.renvolio.views.authentication.terms.UserTermsFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseFragment{

    @BindView(R.id.fragment_login_facebook)    Button buttonFacebook;
    @BindView(R.id.fragment_login_google)    Button buttonGoogle;

    private ViewAction viewAction;

    private LoginManager loginManager;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        viewUnbinder = ButterKnife.bind(this, view);

        // onAttach runs before onCreateView, so viewAction is already set when the manager is
        // built; a host that is not a ViewAction fails earlier, with ClassCastException in
        // onAttach.
        loginManager = new LoginManager(viewAction);
        return view;
    }

    @OnClick(R.id.fragment_login_facebook)
    public void facebookLogin(){
        loginManager.facebookLogin(this);
    }

    @OnClick(R.id.fragment_login_google)
    public void googleLogin(){
        loginManager.googleLogin();

    }

    /**
     * Both handlers are picked by event type: EventBus delivers a posted Service.Login here and a
     * Service.CreateAccount to the next method.
     */
    @Subscribe
    public void onMessageEvent(Service.Login event){
        loginManager.handleLogin(event);
    }

    @Subscribe
    public void onMessageEvent(Service.CreateAccount event){
        loginManager.handleCreateAccount(event);
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        viewAction = (ViewAction) context;
    }

    @OnClick(R.id.fragment_login_user_terms)
    public void openTerms(){
        new OpenFragmentEvent.Builder<>(UserTermsFragment.class,
                                        AuthenticationActivity.class
        ).method("addwithbackstack").build().send();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent){
        super.onActivityResult(requestCode, responseCode, intent);
        loginManager.onActivityResult(requestCode, responseCode, intent);
    }

    @OnClick(R.id.fragment_login_close)
    public void close(){
        viewAction.closeView();
    }
}
