package br.com.renvolio.app;

import br.com.renvolio.base.BasePreferences;
import br.com.renvolio.model.User;
import br.com.renvolio.views.main.events.UserLoginOrLogoutEvent;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged user, stored as JSON, and whether the onboarding was already seen.
 */
public class AppPreferences extends BasePreferences {

    private static final String USER = "user";
    private static final String SAW_ONBOARDING = "saw_onboarding";

    private AppPreferences(String name) {
        super(name);
    }

    public static AppPreferences getInstance() {
        // Each call makes a new wrapper, but all of them read and write the same "apppref"
        // preferences file.
        return new AppPreferences("apppref");
    }

    public boolean isLogged() {
        // Logged means a stored user JSON exists. Gson returns null when nothing is stored.
        return getUser() != null;
    }

    public User getUser() {
        return new Gson().fromJson(getString(USER), User.class);
    }

    public void setUser(User user) {
        setValue(USER, new Gson().toJson(user));
    }

    /**
     * Forgets the user; the event lets the drawer and the open screens rebuild.
     */
    public void logout() {
        // A null value removes the key, so isLogged is already false when the event's subscribers
        // run.
        setValue(USER, null);
        EventBus.getDefault().post(new UserLoginOrLogoutEvent());
    }

    public boolean hasSawOnboarding() {
        // A missing key parses as false, so onboarding counts as unseen until setSawOnboarding is
        // called.
        return Boolean.parseBoolean(getString(SAW_ONBOARDING));
    }

    public void setSawOnboarding() {
        setValue(SAW_ONBOARDING, String.valueOf(true));
    }
}
