/*
 * Runs Google Sign-In for the authentication screen and turns the chosen account into a User sent
 * to the backend login service. login launches the sign-in intent through an OpenActivityEvent
 * tagged with the GOOGLE_LOGIN request code, and the result must come back through
 * onActivityResult, which ignores every other code. A signed-in account becomes a User with Google
 * id, name, email and an optional photo, then gets the OneSignal id before Service.Login is
 * called. A failed sign-in shows a generic API-problem dialog instead.
 */
package br.com.renvolio.views.authentication.managers;

import android.content.Intent;
import android.net.Uri;

import br.com.renvolio.event.OpenActivityEvent;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.model.User;
import br.com.renvolio.views.authentication.AuthenticationActivity;
import br.com.renvolio.views.authentication.Constants;
import br.com.renvolio.views.authentication.ViewAction;
import br.com.renvolio.views.authentication.fragments.LoginFragment;
import br.com.renvolio.views.authentication.service.Service;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.onesignal.OneSignal;

class GoogleManager {
    private GoogleSignInClient googleSignInClient;
    private User user;
    private ViewAction viewAction;

    GoogleManager(ViewAction viewAction) {
        // requestEmail is needed for account.getEmail to return an address; the default sign-in
        // options supply the id and display name.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        this.viewAction = viewAction;
        googleSignInClient = GoogleSignIn.getClient(viewAction.getContext(), gso);
    }

    public void login() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        new OpenActivityEvent.Builder(signInIntent, LoginFragment.class).requestCode(Constants.RequestCodes.GOOGLE_LOGIN).build().send();
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // LoginManager forwards every activity result to both managers, so this check keeps other
        // request codes from being read as Google sign-ins.
        if (requestCode == Constants.RequestCodes.GOOGLE_LOGIN) {
            viewAction.showLoading();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException for a failed or cancelled sign-in, which leads to the
            // dialog in the catch block.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            user = new User();
            user.setGoogleId(account.getId());
            user.setName(account.getDisplayName());
            user.setEmail(account.getEmail());
            Uri uri = account.getPhotoUrl();
            if (uri != null) {
                user.setProfileUri(account.getPhotoUrl().toString());
            }
            viewAction.showLoading();
            finalizeAuthentication();
        } catch (ApiException e) {
            viewAction.hideLoading();
            ShowDialogEvent.Builder(AuthenticationActivity.class)
                    .onlyOk(true)
                    .apiProblem(true)
                    .build()
                    .send();
        }
    }

    private void finalizeAuthentication() {
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String id, String registrationId) {
                user.setOneSignalId(id);
                // The user object sent here is the same one getUser returns, so a later account
                // creation reuses it with the OneSignal id already set.
                new Service.Login(user).call();
            }
        });
    }

    void logout() {
        // Clearing the user keeps LoginManager.getUser from returning a Google user from an
        // earlier attempt.
        user = null;
        googleSignInClient.signOut();
    }

    User getUser() {
        return user;
    }
}
