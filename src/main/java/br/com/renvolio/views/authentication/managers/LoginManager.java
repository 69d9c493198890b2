/*
 * Coordinates social login with the backend outcome. Each login first logs out of both providers
 * so only the chosen one holds a user, then hands off to FacebookManager or GoogleManager, and
 * activity results are forwarded to both. handleLogin and handleCreateAccount receive the finished
 * backend requests: success stores the user, sets the analytics id, saves the user's parties and
 * closes the view with RESULT_OK. A login answer of 404 offers to create an account from the
 * cached provider user, and any other failure shows a generic API-problem dialog.
 */
package br.com.renvolio.views.authentication.managers;

import android.app.Activity;
import android.content.Intent;

import br.com.renvolio.R;
import br.com.renvolio.amplitude.IdentifyBuilder;
import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.base.BaseDialog;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.model.User;
import br.com.renvolio.views.authentication.AuthenticationActivity;
import br.com.renvolio.views.authentication.ViewAction;
import br.com.renvolio.views.authentication.fragments.LoginFragment;
import br.com.renvolio.views.authentication.service.Service;
import br.com.renvolio.views.main.parties.OwnPartiesPreferences;
import br.com.renvolio.views.main.parties.model.Party;

import com.amplitude.api.Amplitude;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoginManager {
    private FacebookManager facebookManager;
    private GoogleManager googleManager;
    private ViewAction viewAction;

    public LoginManager(ViewAction viewAction) {
        this.viewAction = viewAction;
        facebookManager = new FacebookManager(viewAction);
        googleManager = new GoogleManager(viewAction);
    }

    private void logout() {
        facebookManager.logout();
        googleManager.logout();
    }

    public void facebookLogin(LoginFragment loginFragment) {
        // getUser prefers the Facebook user, so without this a stale Facebook user would be sent
        // when creating an account after a Google login.
        logout();
        facebookManager.login(loginFragment);
    }

    public void googleLogin() {
        logout();
        googleManager.login();
    }

    public void handleLogin(Service.Login login) {
        // Loading is hidden on every branch; choosing OK in the 404 dialog shows it again for the
        // account request.
        viewAction.hideLoading();
        if (login.getResponse().isSuccessful()) {
            User user = login.getResponse().body().getData();
            identifyUserAndFinalizeAuthentication(user);
        } else if (login.getResponse().code() == 404) {
            // Unknown user: offer to create an account with the social login data
            ShowDialogEvent.Builder(AuthenticationActivity.class)
                    .title(viewAction.getString(R.string.default_error_title))
                    .message(viewAction.getString(R.string.fragment_login_error))
                    .onOkClick(new BaseDialog.OnDismissDialog() {
                        @Override
                        public void onOkButtonClick() {
                            viewAction.showLoading();
                            // The provider user is read when OK is clicked, which is the one built
                            // by the most recent login.
                            new Service.CreateAccount(getUser()).call();
                        }
                    })
                    .build()
                    .send();
        } else {
            ShowDialogEvent.Builder(AuthenticationActivity.class)
                    .apiProblem(true)
                    .onlyOk(true)
                    .build()
                    .send();
        }
    }

    public void handleCreateAccount(Service.CreateAccount createAccount) {
        viewAction.hideLoading();
        if (createAccount.getResponse().isSuccessful()) {
            // The sign-up date uses the device's default time zone and carries no offset in the
            // text.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            User user = createAccount.getResponse().body().getData();
            // These analytics user properties are set only when an account is created, not on a
            // plain login.
            IdentifyBuilder
                    .Builder()
                    .set("Name", user.getName())
                    .set("Sign Up Date", simpleDateFormat.format(new Date()))
                    .build();
            identifyUserAndFinalizeAuthentication(user);
        } else {
            ShowDialogEvent.Builder(AuthenticationActivity.class)
                    .apiProblem(true)
                    .onlyOk(true)
                    .build()
                    .send();
        }
    }

    private void identifyUserAndFinalizeAuthentication(User user) {
        AppPreferences.getInstance().setUser(user);
        // String.valueOf turns the numeric or object id into the text id the analytics SDK
        // expects.
        Amplitude.getInstance().setUserId(String.valueOf(user.getId()));
        // Each party is added to the local store; an empty list adds nothing.
        for (Party p : user.getParties()) {
            OwnPartiesPreferences.getInstance().add(p);
        }
        viewAction.setResult(Activity.RESULT_OK);
        viewAction.closeView();
    }

    private User getUser() {
        // Facebook is checked first; since logins clear both providers, at most one normally holds
        // a user.
        User user = facebookManager.getUser();
        if (user == null) {
            user = googleManager.getUser();
        }
        return user;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both receive every result; GoogleManager acts only on its own request code.
        facebookManager.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        googleManager.onActivityResult(requestCode, resultCode, data);
    }
}
