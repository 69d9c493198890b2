/*
 * Checks the party screen opened from a party row. It shows header and detail texts formatted for
 * the pt-BR locale, two tabs and a two-column gift grid. A party owned by the logged-in user moves
 * into the own list. When the server no longer has the party, a not-found dialog shows. open()
 * taps the row and polls until the party fragment shows a name, because the party is fetched on
 * opening.
 */
package br.com.renvolio.views.main;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import br.com.renvolio.R;
import br.com.renvolio.model.User;
import br.com.renvolio.views.main.parties.OwnPartiesPreferences;
import br.com.renvolio.views.main.parties.PartiesPreferences;
import br.com.renvolio.views.main.parties.party.PartyFragment;

import com.google.gson.JsonArray;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pt-BR qualifier fixes the weekday name and the date and address formats that the detail
 * assertions expect.
 */
@Config(qualifiers = "+pt-rBR")
public class PartyTest extends MainRun {

    @Test
    public void aPartyRowOpensThePartyWithItsDetailAndItsGiftGrid() throws Exception {
        PartiesPreferences.getInstance().add(party("José", 0));
        Activity activity = launch();
        open(activity);

        // party() dates the birthday to January 1 seven years before the current year, so the age
        // reads 7 on any run date.
        assertEquals(Arrays.asList("José", "7 anos"), Arrays.asList(text(activity, R.id.fragment_party_name), text(activity, R.id.fragment_party_age)));
        ImageView photo = (ImageView) view(activity, R.id.fragment_party_image_view_photo);
        waitUntil("the photo", () -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.perfil_niver);
        int born = Calendar.getInstance().get(Calendar.YEAR) - 7;
        // Zip code 1310100 must show padded to eight digits with a dash, 01310-100, and the party
        // date must carry its weekday in parentheses.
        assertEquals(Arrays.asList("7 anos", "01/01/" + born, "20/07/2030 (sábado)", "16:30 horas", "Nº 123 - CEP 01310-100", "Salão 2", "Piscina e bolo"),
                texts(activity, R.id.fragment_party_detail_complete_age, R.id.fragment_party_detail_birthdate, R.id.fragment_party_detail_partydate,
                        R.id.fragment_party_detail_hour, R.id.fragment_party_detail_address, R.id.fragment_party_detail_extra, R.id.fragment_party_detail_description));
        // Opening an invited party must not store it a second time.
        assertEquals(1, PartiesPreferences.getInstance().size());

        List<String> tabs = texts(view(activity, R.id.fragment_party_tabs));
        assertEquals(Arrays.asList("Sobre", "Lista de presentes"), tabs);
        click(withText(view(activity, R.id.fragment_party_tabs), tabs.get(1)));
        assertEquals(1, ((ViewPager) view(activity, R.id.fragment_party_pager)).getCurrentItem());
        RecyclerView grid = (RecyclerView) view(activity, R.id.fragment_party_gifts);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // party() copies the whole gift catalogue into the party, so the grid has one item per
        // catalogue gift.
        assertEquals(backend.list("gifts").size(), grid.getAdapter().getItemCount());
        assertTrue(texts(grid).containsAll(Arrays.asList("Bicicleta aro 16", "Quebra-cabeça 500 peças")));

        click(activity, R.id.fragment_party_button_back);
        assertNull(fragment(activity, PartyFragment.class));
    }

    @Test
    public void theOwnersPartyJoinsTheOwnList() throws Exception {
        User user = logIn("Marina Costa");
        // The party is stored as invited but carries the logged-in user's id as owner, so opening
        // it must add it to the own list.
        PartiesPreferences.getInstance().add(party("Bia", user.getId()));
        Activity activity = launch();
        open(activity);

        assertEquals(1, OwnPartiesPreferences.getInstance().size());
        assertEquals("Bia", OwnPartiesPreferences.getInstance().get().get(0).getBirthdayPersons().get(0).getName());
    }

    @Test
    public void aPartyTheServerNoLongerHasShowsItsMessageAndCloses() throws Exception {
        PartiesPreferences.getInstance().add(party("Caio", 0));
        // Emptying the server's party collection makes the fetch on opening come back without the
        // party.
        backend.put("parties", new JsonArray());
        Activity activity = launch();
        click(withText(activity, "Ver festa"));

        waitUntil("the dialog", () -> dialog(activity) != null);
        assertTrue(texts(activity).contains("Festa não encontrada."));
        // Once the message shows, the party fragment is gone, so the screen does not stay on a
        // party without data.
        assertNull(fragment(activity, PartyFragment.class));
    }

    /** Taps the party row and waits for the party's answer. */
    private static void open(Activity activity) throws Exception {
        click(withText(activity, "Ver festa"));
        waitUntil("the party", () -> fragment(activity, PartyFragment.class) != null
                && !text(activity, R.id.fragment_party_name).isEmpty());
    }

    /**
     * Collects the text of each given view id, in argument order, for a single list comparison.
     */
    private static List<String> texts(Activity activity, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) texts[i] = text(activity, ids[i]);
        return Arrays.asList(texts);
    }
}
