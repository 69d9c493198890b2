/*
 * Drives the main screen's navigation drawer: each test launches the activity, opens the drawer by
 * tapping the parties screen's drawer button, and reads every text under the drawer placeholder as
 * the menu. The tests cover three things. The first is the logged-out menu. The second is the menu
 * rebuilt once a login result comes back from the authentication activity. The third is the terms
 * screen opened from the menu, whose entries must match the user terms the backend lists. Polling
 * with waitUntil covers the photo and the terms, which arrive asynchronously.
 */
package br.com.renvolio.views.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.com.renvolio.R;
import br.com.renvolio.views.authentication.AuthenticationActivity;
import br.com.renvolio.views.authentication.terms.UserTermsFragment;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends MainRun {

    @Test
    public void drawerOpensAndClosesWithTheLoggedOutMenu() throws Exception {
        Activity activity = launch();
        DrawerLayout drawer = (DrawerLayout) view(activity, R.id.activity_main_drawer);

        // The same button opens and closes the drawer, so the second toggle below must leave it
        // closed.
        toggle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals(Arrays.asList("Olá!", "Entre para criar a sua festa", "Aplicativo", "Entrar", "Termos de uso"), menu(activity));

        toggle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void loginResultRebuildsTheMenuWithTheUsersNameAndPhoto() throws Exception {
        Activity activity = launch();
        toggle(activity);
        // Tapping the login entry must start the authentication activity; its intent is kept so
        // the result can later be delivered against it.
        slide(activity, withText(activity, "Entrar"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), login.getComponent().getClassName());

        // The user is stored and logged in before the result arrives, so the activity finds a
        // logged-in user when it handles RESULT_OK and rebuilds the menu.
        logIn("Marina Costa");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        toggle(activity);

        assertEquals(Arrays.asList("Marina Costa", "Que bom ver você por aqui", "Extratos", "Presentes recebidos",
                "Presentes enviados", "Aplicativo", "Termos de uso", "Sair"), menu(activity));
        // Index 4 of the placeholder must hold a plain View rather than a text row.
        assertEquals(android.view.View.class, ((ViewGroup) view(activity, R.id.activity_main_placeholder)).getChildAt(4).getClass());
        ImageView photo = (ImageView) view(activity, R.id.drawer_head_icon);
        // The photo loads asynchronously and the default profile drawable shows until then, so the
        // test polls before checking that the image is not the app icon either.
        waitUntil("the photo", () -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.perfil_usuario);
        assertNotEquals(R.drawable.ic_perfil_renvolio, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void termsFromTheDrawerShowEveryTermAndBackClosesThem() throws Exception {
        Activity activity = launch();
        toggle(activity);
        slide(activity, withText(view(activity, R.id.activity_main_placeholder), "Termos de uso"));

        List<String> terms = new ArrayList<>();
        // Expected texts follow the backend's order, each title followed by its body, which is how
        // texts() reads the list from top to bottom.
        for (JsonElement term : backend.list("user_terms")) {
            terms.add(term.getAsJsonObject().get("title").getAsString());
            terms.add(term.getAsJsonObject().get("term").getAsString());
        }
        // The terms arrive by request, so the list is polled until it has texts before the
        // comparison.
        waitUntil("the terms", () -> !texts(view(activity, R.id.fragment_terms_list)).isEmpty());
        assertEquals(terms, texts(view(activity, R.id.fragment_terms_list)));

        click(activity, R.id.fragment_terms_back);
        // Back removes the terms fragment entirely rather than hiding it.
        assertNull(fragment(activity, UserTermsFragment.class));
    }

    private static void toggle(Activity activity) {
        slide(activity, view(activity, R.id.fragment_parties_drawer));
    }

    /** Taps a view and lets the drawer slide, one frame at a time (Robolectric draws no frames). */
    private static List<String> menu(Activity activity) {
        // Header lines sit in the same placeholder as the entries, so the menu list starts with
        // the greeting and its subtitle.
        return texts(view(activity, R.id.activity_main_placeholder));
    }
}
