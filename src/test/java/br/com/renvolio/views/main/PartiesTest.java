/*
 * Exercises the parties screen shown at launch. Stored invited and own parties appear in two
 * expandable groups, and the search field filters both groups by the birthday person's name.
 * Invited parties can be removed through a confirmation dialog, and the banner shows its image and
 * opens its link. Network failures come from pointing the https.proxyPort property at a local
 * socket that is either open but never answers or already closed. The rows() helper reads both
 * list placeholders as one text list, and remove() finds a row's remove button from the name shown
 * in it.
 */
package br.com.renvolio.views.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import br.com.renvolio.R;
import br.com.renvolio.views.main.parties.OwnPartiesPreferences;
import br.com.renvolio.views.main.parties.PartiesPreferences;

import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PartiesTest extends MainRun {

    /**
     * Group titles; names() strips these, together with the date and button texts, to leave only
     * the birthday persons' names.
     */
    private static final String INVITED = "Festas para as quais fui convidado";
    private static final String OWN = "Minhas festas";

    @Test
    public void startShowsInvitedAndOwnPartiesInTwoExpandableGroups() throws Exception {
        PartiesPreferences.getInstance().add(party("José", 0));
        OwnPartiesPreferences.getInstance().add(party("Ana", 1));
        Activity activity = launch();
        // The loading view hides once the banner request answers, so its absence marks the screen
        // as ready to read.
        waitUntil("the banner's answer", () -> !view(activity, R.id.activity_main_loading).isShown());

        assertEquals(Arrays.asList(INVITED, "José", "20/07/2030", "Ver festa", OWN, "Ana", "20/07/2030", "Ver festa"), rows(activity));
        // Only invited parties offer removal; the own party's remove button stays hidden.
        assertTrue(remove(activity, "José").isShown());
        assertFalse(remove(activity, "Ana").isShown());
        assertFalse(view(activity, R.id.fragment_parties_empty_linear).isShown());

        // Tapping the invited group's header collapses it, leaving that title and the whole own
        // group.
        click((View) withText(activity, INVITED).getParent());
        assertEquals(Arrays.asList(INVITED, OWN, "Ana", "20/07/2030", "Ver festa"), rows(activity));
    }

    @Test
    public void loadingShowsUntilTheBannerAnswers() throws Exception {
        Activity activity;
        // With a backlog of 10 the system queues the app's connection, but nothing ever reads from
        // it or answers, so the request hangs and the loading view stays up while the socket is
        // open.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            System.setProperty("https.proxyPort", String.valueOf(silent.getLocalPort()));
            activity = launch();
            assertTrue(view(activity, R.id.activity_main_loading).isShown());
        }
        // Closing the silent server fails the request: its dialog comes within this test.
        waitUntil("the failed request", () -> dialog(activity) != null);
    }

    @Test
    public void bannerShowsOnceItsImageLoadedAndATapOpensItsUrl() throws Exception {
        Activity activity = launch();
        waitUntil("the banner", () -> view(activity, R.id.fragment_parties_banner_container).isShown());
        assertTrue(((android.widget.ImageView) view(activity, R.id.fragment_parties_banner)).getDrawable() != null);

        click(activity, R.id.fragment_parties_banner);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://api.nightlife.example/sobre", intent.getDataString());
    }

    @Test
    public void bannerUrlWithoutSchemeGetsHttp() throws Exception {
        backend.put("banner", JsonParser.parseString("{image: 'http://api.nightlife.example/img/b.png', url: 'www.example.com/festas'}"));
        Activity activity = launch();
        waitUntil("the banner", () -> view(activity, R.id.fragment_parties_banner_container).isShown());

        click(activity, R.id.fragment_parties_banner);
        assertEquals("http://www.example.com/festas", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchFiltersThePartiesByTheBirthdayPersonsName() throws Exception {
        PartiesPreferences.getInstance().add(party("José", 0));
        PartiesPreferences.getInstance().add(party("Ana", 0));
        Activity activity = launch();

        // Lowercase partial text still matches the accented name; there are no own parties, so the
        // own group contributes no rows at all.
        search(activity, "jos");
        assertEquals(Arrays.asList(INVITED, "José", "20/07/2030", "Ver festa"), rows(activity));
    }

    @Test
    public void filterIgnoresAccentsAndCaseInBothListsAndEmptyTextShowsAll() throws Exception {
        PartiesPreferences.getInstance().add(party("Júlia", 0));
        PartiesPreferences.getInstance().add(party("Ana", 0));
        OwnPartiesPreferences.getInstance().add(party("JULIANO", 1));
        Activity activity = launch();

        // Each spelling differs from the names in case or accent yet matches in both lists;
        // clearing the text after each restores all three names, invited first in stored order.
        for (String filter : new String[]{"JULI", "júli", "Jùlí"}) {
            search(activity, filter);
            assertEquals(filter, Arrays.asList("Júlia", "JULIANO"), names(activity));
            search(activity, "");
            assertEquals(Arrays.asList("Júlia", "Ana", "JULIANO"), names(activity));
        }
    }

    @Test
    public void removingAnInvitedPartyAsksAndRebuildsTheList() throws Exception {
        PartiesPreferences.getInstance().add(party("José", 0));
        PartiesPreferences.getInstance().add(party("Ana", 0));
        Activity activity = launch();

        click(remove(activity, "José"));
        assertTrue(texts(activity).containsAll(Arrays.asList("Remover festa", "Deseja remover esta festa da sua lista?")));
        // Confirming with the dialog's OK removes the party from storage as well as from the list.
        click(dialog(activity).getDialog().findViewById(R.id.dialog_base_ok));

        assertEquals(1, PartiesPreferences.getInstance().size());
        assertEquals(Arrays.asList("Ana"), names(activity));
    }

    @Test
    public void failedRequestShowsTheInternetProblemDialog() throws Exception {
        int closed;
        // Port 0 picks a free port, and closing the socket at once leaves a port that refuses
        // connections, which the app must report as an internet problem.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        System.setProperty("https.proxyPort", String.valueOf(closed));
        Activity activity = launch();

        waitUntil("the dialog", () -> dialog(activity) != null);
        assertTrue(texts(activity).containsAll(Arrays.asList("Atenção",
                "Não foi possível conectar. Verifique sua conexão com a internet e tente novamente.")));
    }

    private static void search(Activity activity, String text) {
        type(activity, R.id.fragment_parties_search, text);
        settle();
    }

    /** The texts of the two lists, group titles included. */
    private static List<String> rows(Activity activity) {
        // addAll needs texts() to return a modifiable list, since the own list's texts are
        // appended to the invited list's.
        List<String> rows = texts(view(activity, R.id.fragment_parties_place_holder));
        rows.addAll(texts(view(activity, R.id.fragment_parties_own_place_holder)));
        return rows;
    }

    private static List<String> names(Activity activity) {
        List<String> names = rows(activity);
        names.removeAll(Arrays.asList(INVITED, OWN, "20/07/2030", "Ver festa"));
        return names;
    }

    private static View remove(Activity activity, String name) {
        // The name's text sits two levels below its row, so the remove button is looked up from
        // the grandparent.
        return ((View) withText(activity, name).getParent().getParent()).findViewById(R.id.fragment_parties_item_remove);
    }
}
