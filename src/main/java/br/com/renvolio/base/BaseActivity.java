/*
 * Base screen that turns event-bus requests into navigation. Each event carries an owner class,
 * and only the live activity of exactly that class opens the requested fragment, activity or
 * dialog. Requests flagged as logged-only open the authentication screen instead while no user is
 * stored. A successful login result is broadcast as UserLoginOrLogoutEvent. Subclasses call
 * setContentHolder and setLoading after inflating their layout, so that fragments and the loading
 * indicator have a target.
 */
package br.com.renvolio.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.custom.Loading;
import br.com.renvolio.event.CloseActivityEvent;
import br.com.renvolio.event.OpenActivityEvent;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.views.authentication.AuthenticationActivity;
import br.com.renvolio.views.main.events.UserLoginOrLogoutEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: it is registered on the event bus from onCreate to onDestroy and opens the
 * fragments, activities and dialogs whose events name its class as owner.
 */
public class BaseActivity extends AppCompatActivity implements BaseViewAction {

    /**
     * Request code for the authentication screen; onActivityResult recognises a login result only
     * by this value.
     */
    public static final int LOGIN_REQUEST_CODE = 200;

    private int contentHolder;
    private Loading loading;
    /**
     * Activity classes recorded through addActivity since the last onResume. The list is emptied
     * on every resume, so contains() only answers for launches made while this screen stayed in
     * front.
     */
    private List<Class<?>> openedActivities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no bus event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openedActivities.clear();
    }

    protected void setContentHolder(@IdRes int contentHolder) {
        this.contentHolder = contentHolder;
    }

    protected void setLoading(@IdRes int loading) {
        // Stays null if a subclass never calls this, which is why showLoading and hideLoading
        // check for null.
        this.loading = findViewById(loading);
    }

    public boolean contains(Class<?> activity) {
        return openedActivities.contains(activity);
    }

    public void addActivity(Class<?> activity) {
        openedActivities.add(activity);
    }

    private void openLogin() {
        // The owner is this activity's class, so the result comes back to onActivityResult here
        // under LOGIN_REQUEST_CODE.
        new OpenActivityEvent.Builder(AuthenticationActivity.class, getClass())
                .requestCode(LOGIN_REQUEST_CODE)
                .build()
                .open(this);
    }

    @Subscribe
    public void onMessageEvent(OpenFragmentEvent event) {
        // Exact class equality: a subclass instance ignores events owned by its parent class, and
        // every live instance of the owner class reacts.
        if (!getClass().equals(event.getOwner())) return;
        if (event.isOnlyLogged() && !AppPreferences.getInstance().isLogged()) {
            // Only the login opens. The requested fragment is not opened afterwards; a successful
            // login only posts UserLoginOrLogoutEvent.
            openLogin();
        } else {
            event.open(getSupportFragmentManager(), contentHolder);
        }
    }

    @Subscribe
    public void onMessageEvent(OpenActivityEvent event) {
        if (!getClass().equals(event.getOwner())) return;
        if (event.isOnlyLogged() && !AppPreferences.getInstance().isLogged()) {
            openLogin();
        } else {
            event.open(this);
        }
    }

    @Subscribe
    public void onMessageEvent(ShowDialogEvent event) {
        // When the state is already saved, for example after onSaveInstanceState, the dialog is
        // dropped, not queued.
        if (getClass().equals(event.getOwner()) && !getSupportFragmentManager().isStateSaved())
            event.open(getSupportFragmentManager());
    }

    @Subscribe
    public void onMessageEvent(CloseActivityEvent event) {
        // Every registered activity of that class finishes, not only the one in front.
        if (getClass().equals(event.getActivity()))
            finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled login, posts nothing.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK)
            EventBus.getDefault().post(new UserLoginOrLogoutEvent());
    }

    @Override
    public void close() {
        // Back-navigation step: a fragment added with a back stack is removed first, and the
        // activity finishes only when the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void closeView() {
        // Finishes even when fragments are on the back stack.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideKeyboard() {
        // Without a focused view there is no window token, and the keyboard is left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showLoading() {
        if (loading != null)
            loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (loading != null)
            loading.setVisibility(View.GONE);
    }
}
