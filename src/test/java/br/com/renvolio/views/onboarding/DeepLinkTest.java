/*
 * Opens MainActivity from deep links that carry a party code in the "branch_data" extra, each link
 * naming a new party added to the test backend. The tests check that the linked party is shown and
 * saved locally. They also check that OnboardingActivity is started for each link until the
 * onboarding has been read to its last page. Finally, the first Parties page view must be logged
 * as coming from the invite and a later one as normal. open() keeps only one MainActivity alive at
 * a time through running.
 */
package br.com.renvolio.views.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import br.com.renvolio.AppRun;
import br.com.renvolio.R;
import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.parties.PartiesPreferences;

import com.google.gson.JsonParser;

import io.branch.referral.Branch;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeepLinkTest extends AppRun {

    /**
     * The MainActivity now running: open() tears it down before building the next one, and the
     * first test restarts it to get a later page view.
     */
    private ActivityController<MainActivity> running;

    /** Branch's servers are not here: the link carries its own params (instant deep linking). */
    @Before
    public void instantDeepLinks() {
        // Passing false leaves instant deep linking on.
        Branch.disableInstantDeepLinking(false);
    }

    /** A link to a new party of the stand-in, with the party code as its param. */
    private Intent link(String name) {
        // The backend gives the party the next free id, one above the largest stored, and that id
        // becomes the link's code.
        int code = backend.addParty(JsonParser.parseString("{birthday_persons: [{name: '" + name + "', birthday_date:"
                + " '2019-01-01 00:00:00'}], date: '2030-07-20 16:30:00', address: {zipcode: 1310100, number: 12},"
                + " gifts: []}").getAsJsonObject()).get("id").getAsInt();
        return new Intent(Intent.ACTION_VIEW, Uri.parse("renvolio://open"), RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("branch_data", "{\"code\": " + code + "}");
    }

    /** A link tapped after the app was left: Android starts a new MainActivity with it. */
    private MainActivity open(Intent link) {
        // Pausing, stopping and destroying the old activity first mirrors the app having been
        // left, so only the new instance handles the link.
        if (running != null) running.pause().stop().destroy();
        running = Robolectric.buildActivity(MainActivity.class, link).setup();
        settle();
        return running.get();
    }

    private static void showsParty(MainActivity main, String name) throws Exception {
        // The name view exists only once the party screen is up, so it is checked for null before
        // its text is read.
        waitUntil("the party " + name, () -> main.findViewById(R.id.fragment_party_name) != null
                && text(main, R.id.fragment_party_name).equals(name));
    }

    private static ActivityController<OnboardingActivity> onboarding(MainActivity main) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // activities started since the last check; this is why the third link can find none.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<OnboardingActivity> onboarding = Robolectric.buildActivity(OnboardingActivity.class, started).setup();
        settle();
        return onboarding;
    }

    private static void closed(ActivityController<OnboardingActivity> onboarding) {
        // Finishing does not destroy a Robolectric activity, so the controller is torn down here.
        assertTrue(onboarding.get().isFinishing());
        onboarding.pause().stop().destroy();
    }

    @Test
    public void linkOpensThePartyWithOnboardingUntilOnboardingIsSeenToTheEnd() throws Exception {
        MainActivity main = open(link("Lia"));
        showsParty(main, "Lia");
        // The linked party is also kept in the saved parties list, as its first entry.
        assertEquals("Lia", PartiesPreferences.getInstance().get().get(0).getBirthdayPersons().get(0).getName());
        ActivityController<OnboardingActivity> onboarding = onboarding(main);
        click(onboarding.get(), R.id.fragment_onboarding_close);
        closed(onboarding);
        // Closing early does not count as having seen the onboarding, so the next link starts it
        // again.
        assertFalse(AppPreferences.getInstance().hasSawOnboarding());
        waitUntil("the invite's page view", () -> logged("Page View: Parties", "from").equals(Arrays.asList("invite")));
        // Restarting and resuming the same activity, with no new link, makes the later page view
        // that must be logged as normal.
        running.pause().stop().restart().resume();
        waitUntil("a later normal page view", () -> { // Branch's servers are not here: its retries run on the looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return logged("Page View: Parties", "from").equals(Arrays.asList("invite", "normal"));
        });

        main = open(link("Rui"));
        showsParty(main, "Rui");
        onboarding = onboarding(main);
        OnboardingActivity pages = onboarding.get();
        assertTrue(texts(pages).contains("Você foi convidado!"));
        // Three taps on Continuar, each after checking the button's label, lead to the last page.
        // The invite text is shown at the start and is gone at the end.
        for (int page = 2; page <= 4; page++) {
            assertEquals("Continuar", text(pages, R.id.fragment_onboarding_continue));
            click(pages, R.id.fragment_onboarding_continue);
        }
        assertTrue(texts(pages).contains("Pague com boleto"));
        assertFalse(texts(pages).contains("Você foi convidado!"));
        assertEquals("Vamos lá", text(pages, R.id.fragment_onboarding_continue));
        click(pages, R.id.fragment_onboarding_continue);
        closed(onboarding);
        // Only reaching the end and tapping "Vamos lá" records the onboarding as seen.
        assertTrue(AppPreferences.getInstance().hasSawOnboarding());

        main = open(link("Téo"));
        showsParty(main, "Téo");
        // With the onboarding seen, the third link opens its party without starting
        // OnboardingActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
