/*
 * Drives the login flows end to end under Robolectric. The main activity is launched, and the
 * drawer's "Entrar" item or a logged-out action starts AuthenticationActivity for result. The
 * helpers hand that intent to a newly built activity, answer the Google or Facebook step by hand
 * and feed the result back to main. Assertions then read the backend's stored records, the
 * AppPreferences and OwnPartiesPreferences singletons and the drawer's texts. The helpers depend
 * on call order: loginScreen reads the next started activity, so it must follow the tap that
 * opened the login screen, and finished must follow the answer that ends it.
 */
package br.com.renvolio.views.authentication;

import android.app.Activity;
import android.content.Intent;

import br.com.renvolio.AppRun;
import br.com.renvolio.R;
import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.model.User;
import br.com.renvolio.views.authentication.fragments.LoginFragment;
import br.com.renvolio.views.main.parties.OwnPartiesPreferences;
import br.com.renvolio.views.main.parties.model.Party;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fixing the screen at 360 by 640 dp gives every test the same layout, so isShown checks and taps
 * do not depend on the default device size.
 */
@Config(qualifiers = "w360dp-h640dp")
public class LoginTest extends AppRun {

    /**
     * Returns every text on screen once the drawer has slid open, not only the drawer's items, so
     * callers test membership with contains rather than comparing whole lists.
     */
    private static List<String> drawer(Activity main) {
        slide(main, view(main, R.id.fragment_parties_drawer));
        return texts(main);
    }

    /**
     * The item is found by its visible text, so the drawer is opened first and then the view
     * showing that text is tapped.
     */
    private static void drawerItem(Activity main, String item) {
        drawer(main);
        slide(main, withText(main, item));
    }

    /** The login screen main started, after checking it was asked for with request 200. */
    private static AuthenticationActivity loginScreen(Activity main) {
        // Consumes the next intent main started for result. Calling this twice, or before the tap
        // that opens the login screen, finds a different intent or none.
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AuthenticationActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(200, started.requestCode);
        // The login screen is built from the very intent main sent, so its extras reach it. setup
        // runs it through create, start and resume before settle is called.
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, started.intent).setup().get();
        settle();
        return auth;
    }

    /** Taps "Entrar com Google" and answers the sign-in intent (request 222) as the sign-in activity would. */
    private static void google(AuthenticationActivity auth, int code, Intent answer) {
        click(auth, R.id.fragment_login_google);
        IntentForResult signIn = shadowOf(auth).getNextStartedActivityForResult();
        // When a fragment starts an activity, the support library puts its own code in the low 16
        // bits, so the mask keeps just the 222 the login screen asked for.
        assertEquals(222, signIn.requestCode & 0xffff);
        // Delivers code and answer to auth as the result of that sign-in request, as if the
        // sign-in activity had finished.
        shadowOf(auth).receiveResult(signIn.intent, code, answer);
        settle();
    }

    private static Intent account(String id, String name) throws Exception {
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa("{id: '" + id + "', email: '" + id
                + "@example.com', displayName: '" + name + "', photoUrl: 'http://api.nightlife.example/img/" + id
                + ".png', expirationTime: 9999999999, grantedScopes: [], obfuscatedIdentifier: '" + id + "'}"));
    }

    /**
     * The owner id ties the party to a backend user. The returned object is what the backend
     * stored, so callers read the assigned id from it.
     */
    private JsonObject party(String name, int owner) {
        return backend.addParty(JsonParser.parseString("{birthday_persons: [{name: '" + name + "', birthday_date: "
                + "'2019-01-01 00:00:00'}], date: '2030-07-20 16:30:00', address: {zipcode: 1310100, number: 12},"
                + " gifts: [], user: {id: " + owner + "}}").getAsJsonObject());
    }

    /** Ends the login as Android would: the finished screen's result goes back to the drawer's request. */
    private static void finished(Activity main, AuthenticationActivity auth) throws Exception {
        // The login screen finishes on its own after a successful login. The result code must be
        // RESULT_OK before it is passed on.
        waitUntil("the login screen closes", auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // Passing auth's own intent lets Robolectric match it to main's pending request 200, so
        // main's onActivityResult sees the login screen's code.
        shadowOf(main).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), null);
        settle();
    }

    /** The login screen's Facebook manager, which Facebook's answers reach (its servers are not here). */
    @SuppressWarnings("unchecked")
    private static FacebookCallback<LoginResult> facebook(AuthenticationActivity auth) throws Exception {
        // Reaches two private fields by name, LoginFragment.loginManager and then its
        // facebookManager. Renaming either breaks every test that uses this helper.
        Field manager = LoginFragment.class.getDeclaredField("loginManager");
        manager.setAccessible(true);
        Object loginManager = manager.get(fragment(auth, LoginFragment.class));
        Field facebook = loginManager.getClass().getDeclaredField("facebookManager");
        facebook.setAccessible(true);
        return (FacebookCallback<LoginResult>) facebook.get(loginManager);
    }

    @Test
    public void googleLoginOfAKnownUserStoresItWithItsPartiesAndShowsItInTheDrawer() throws Exception {
        // The user exists before launch, so the Google id g-1 finds it. The party's id is kept to
        // check that login loaded it into OwnPartiesPreferences.
        JsonObject ana = backend.addUser("Ana Souza", "g-1@example.com", "g-1");
        int party = party("Lia", ana.get("id").getAsInt()).get("id").getAsInt();
        Activity main = launch();
        drawerItem(main, "Entrar");
        AuthenticationActivity auth = loginScreen(main);

        google(auth, Activity.RESULT_OK, account("g-1", "Ana Souza"));
        finished(main, auth);

        JsonObject stored = backend.list("users").get(0).getAsJsonObject();
        // Login leaves a non-empty one_signal_id on the stored user record.
        assertFalse(stored.get("one_signal_id").getAsString().isEmpty());
        assertEquals("Ana Souza", AppPreferences.getInstance().getUser().getName());
        assertEquals(1, OwnPartiesPreferences.getInstance().size());
        assertEquals(party, OwnPartiesPreferences.getInstance().get().get(0).getId());
        List<String> menu = drawer(main);
        assertTrue(menu.toString(), menu.contains("Ana Souza") && menu.contains("Sair") && !menu.contains("Entrar"));
    }

    @Test
    public void unknownUserIsOfferedAnAccountAndOkCreatesItAndLogsIn() throws Exception {
        Activity main = launch();
        drawerItem(main, "Entrar");
        AuthenticationActivity auth = loginScreen(main);
        User declined = new User();
        declined.setFacebookId("fb-9");
        declined.setName("Carla Lima");
        // Presets the Facebook manager's user so the test shows a Google login is not affected by
        // it: the created account carries g-2 and the Google name.
        Object facebook = facebook(auth);
        Field user = facebook.getClass().getDeclaredField("user");
        user.setAccessible(true);
        user.set(facebook, declined); // left by a Facebook login whose account offer was declined

        google(auth, Activity.RESULT_OK, account("g-2", "Bruno Lima"));
        waitUntil("the create-account dialog", () -> dialog(auth) != null);
        assertTrue(texts(auth).containsAll(Arrays.asList("Atenção",
                "Não encontramos uma conta com esses dados. Deseja criar uma conta agora?", "Cancelar", "OK")));
        // Nothing is created before OK is tapped, so the backend still has no users.
        assertEquals(0, backend.list("users").size());
        click(dialog(auth).getDialog().findViewById(R.id.dialog_base_ok));
        finished(main, auth);

        JsonObject created = backend.list("users").get(0).getAsJsonObject();
        assertEquals("g-2", created.get("google_id").getAsString());
        assertEquals("Bruno Lima", AppPreferences.getInstance().getUser().getName());
        assertTrue(drawer(main).contains("Bruno Lima"));
    }

    @Test
    public void failedGoogleSignInShowsTheApiProblemDialog() throws Exception {
        Activity main = launch();
        drawerItem(main, "Entrar");
        AuthenticationActivity auth = loginScreen(main);

        // A canceled result with a failure Status takes the error path, which shows the API
        // problem dialog on the same screen.
        google(auth, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12500)));

        assertTrue(texts(auth).contains(API_PROBLEM));
        // The screen stays open with its loading view hidden and nobody logged in, so the user can
        // retry.
        assertFalse(auth.isFinishing());
        assertFalse(view(auth, R.id.activity_authentication_loading).isShown());
        assertFalse(AppPreferences.getInstance().isLogged());
    }

    @Test
    public void facebookLoginHandsOffToFacebookAskingForPhotosAndEmail() throws Exception {
        Activity main = launch();
        drawerItem(main, "Entrar");
        AuthenticationActivity auth = loginScreen(main);

        click(auth, R.id.fragment_login_facebook);

        IntentForResult started = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());
        // The login request sits inside a bundle in the intent's extras. getPermissions is not
        // public, so it is called through reflection.
        Object request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Method permissions = request.getClass().getDeclaredMethod("getPermissions");
        permissions.setAccessible(true);
        assertEquals(new HashSet<>(Arrays.asList("user_photos", "email")), permissions.invoke(request));
    }

    @Test
    public void aFailedFacebookProfileRequestShowsItsErrorAndStopsLoading() throws Exception {
        Activity main = launch();
        drawerItem(main, "Entrar");
        AuthenticationActivity auth = loginScreen(main);
        // A current profile and token let onSuccess go on to request the user's profile. The test
        // expects that request to fail, show a dialog and leave nobody logged in.
        Profile.setCurrentProfile(new Profile("fb-9", "Carla", null, "Lima", "Carla Lima", null));
        AccessToken token = new AccessToken("token", FacebookSdk.getApplicationId(), "fb-9", null, null, null, null, null, null);

        facebook(auth).onSuccess(new LoginResult(token, new HashSet<>(Arrays.asList("user_photos", "email")), new HashSet<>()));

        waitUntil("the dialog", () -> dialog(auth) != null);
        assertFalse(view(auth, R.id.activity_authentication_loading).isShown());
        assertFalse(AppPreferences.getInstance().isLogged());
    }

    @Test
    public void onlyLoggedActionWhileLoggedOutOpensTheLoginScreenWithItsTermsAndClose() throws Exception {
        Activity main = launch();

        // Adding a party while logged out opens the login screen with request 200, the same code
        // as the drawer's "Entrar".
        click(main, R.id.fragment_parties_add);

        AuthenticationActivity auth = loginScreen(main);
        assertTrue(texts(auth).contains("Entrar com Google"));

        click(auth, R.id.fragment_login_user_terms);
        // The expected title is the first term the backend serves, read from the backend so the
        // test does not repeat it.
        String term = backend.list("user_terms").get(0).getAsJsonObject().get("title").getAsString();
        waitUntil("the terms", () -> texts(auth).contains(term));
        click(auth, R.id.fragment_terms_back);
        assertFalse(texts(auth).contains(term));
        // The next backend request answers 500, so reopening the terms shows the API problem
        // dialog instead of the text.
        backend.failNext(500);
        click(auth, R.id.fragment_login_user_terms);
        waitUntil("the dialog", () -> dialog(auth) != null);
        assertTrue(texts(auth).contains(API_PROBLEM));
        click(dialog(auth).getDialog().findViewById(R.id.dialog_base_ok));
        // Dismissing the dialog leaves the terms screen open, so back is tapped before the login
        // screen's close button can be reached.
        click(auth, R.id.fragment_terms_back);
        click(auth, R.id.fragment_login_close);
        assertTrue(auth.isFinishing());
    }

    @Test
    public void logoutClearsTheUserTheOwnPartiesAndTheDrawer() throws Exception {
        JsonObject user = backend.addUser("Ana Souza", "g-1@example.com", "g-1");
        // The user is logged in and owns a party before launch, so the parties screen shows "Lia"
        // at start.
        logIn(user);
        OwnPartiesPreferences.getInstance().add(GSON.fromJson(party("Lia", user.get("id").getAsInt()), Party.class));
        Activity main = launch();
        assertTrue(texts(main).contains("Lia"));

        // After "Sair", the preferences, the parties list and the drawer are each checked, since
        // logout must clear all three.
        drawerItem(main, "Sair");

        assertFalse(AppPreferences.getInstance().isLogged());
        assertTrue(OwnPartiesPreferences.getInstance().get().isEmpty());
        assertFalse(texts(main).contains("Lia"));
        List<String> menu = drawer(main);
        assertTrue(menu.toString(), menu.contains("Entrar") && !menu.contains("Ana Souza") && !menu.contains("Sair"));
    }
}
