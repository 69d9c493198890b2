/*
 * Runs Facebook login for the authentication screen and turns a successful login into a User sent
 * to the backend login service. The constructor registers this object as the callback of the
 * Facebook SDK's login manager through its own CallbackManager, so activity results must be
 * forwarded to getCallbackManager() before onSuccess or onError can fire. On success it asks the
 * Graph "me" endpoint for id, name and email, waiting for the current profile when none is loaded
 * yet, then adds the picture and the OneSignal id and calls Service.Login. The built user stays in
 * a field for later account creation until logout clears it.
 */
package br.com.renvolio.views.authentication.managers;

import android.net.Uri;

import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.model.User;
import br.com.renvolio.views.authentication.AuthenticationActivity;
import br.com.renvolio.views.authentication.ViewAction;
import br.com.renvolio.views.authentication.fragments.LoginFragment;
import br.com.renvolio.views.authentication.service.Service;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.onesignal.OneSignal;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookManager implements FacebookCallback<LoginResult> {
    /**
     * Read permissions asked for at login; "email" is what lets the Graph request return the email
     * field that onCompleted requires.
     */
    private static final List<String> PERMISSIONS = Arrays.asList("user_photos", "email");

    private CallbackManager callbackManager;
    private User user;
    private ViewAction viewAction;
    private ProfileTracker profileTracker;

    FacebookManager(ViewAction viewAction) {
        callbackManager = CallbackManager.Factory.create();
        this.viewAction = viewAction;
        // Fully qualified because this package has its own LoginManager class; from here on every
        // Facebook login result comes back to this object's onSuccess, onCancel or onError.
        com.facebook.login.LoginManager.getInstance().registerCallback(getCallbackManager(), this);
    }

    CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Clearing the user first lets LoginManager.getUser fall through to the Google user; the SDK
     * logout runs only when a current token exists.
     */
    void logout() {
        user = null;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            com.facebook.login.LoginManager.getInstance().logOut();
        }
    }

    public void login(LoginFragment loginFragment) {
        // Opens the Facebook login screen from the fragment; the outcome arrives only after the
        // hosting activity forwards onActivityResult to the callback manager.
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(loginFragment, PERMISSIONS);
    }

    public User getUser() {
        return user;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Loading stays visible past this method; it is hidden on a Graph failure here or when the
        // backend answer is handled.
        viewAction.showLoading();
        final GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // A failed request has no object, only the response's error.
                            if (object == null)
                                throw new JSONException(response.getError().getErrorMessage());
                            // A new user replaces any earlier one; getString throws JSONException
                            // when a field is absent, such as email when that permission was not
                            // granted, which sends control to the error dialog below.
                            user = new User();
                            user.setEmail(object.getString("email"));
                            user.setName(object.getString("name"));
                            user.setFacebookId(object.getString("id"));

                            // Asks for a picture of 800 by 600 pixels; when the URI is null the
                            // profile URI is simply left unset.
                            Uri uri = Profile.getCurrentProfile().getProfilePictureUri(800, 600);
                            if (uri != null) {
                                user.setProfileUri(uri.toString());
                            }
                            finalizeAuthentication();
                        } catch (JSONException e) {
                            ShowDialogEvent.Builder(AuthenticationActivity.class)
                                    .message(e.getMessage())
                                    .onlyOk(true)
                                    .build()
                                    .send();
                            viewAction.hideLoading();
                            // Logging out drops the partly built user so a later account creation
                            // cannot send it.
                            logout();
                        }
                    }
                }
        );
        // Limits the Graph response to the three fields read in onCompleted.
        request.setParameters(BundleBuilder.Builder()
                .putString("fields", "id,name,email")
                .build()
        );
        if (Profile.getCurrentProfile() == null) {
            // The profile picture is read from the current profile, so wait until it is loaded
            profileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(
                        Profile oldProfile,
                        Profile currentProfile) {
                    // Stopping before executing makes the request run once, even if the profile
                    // changes again.
                    profileTracker.stopTracking();
                    request.executeAsync();
                }
            };
        } else {
            request.executeAsync();
        }
    }

    private void finalizeAuthentication() {
        // The backend login waits until OneSignal hands over its id, so the user is sent together
        // with that push id.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String id, String registrationId) {
                user.setOneSignalId(id);
                new Service.Login(user).call();
            }
        });
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {
        // No loading indicator was shown on this path, so only the SDK's error message is
        // displayed.
        ShowDialogEvent.Builder(AuthenticationActivity.class)
                .message(error.getMessage())
                .onlyOk(true)
                .build()
                .send();
    }
}
