package br.com.renvolio.views.main.shopcart;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.AppRun;
import br.com.renvolio.R;
import br.com.renvolio.base.BaseDialog;
import br.com.renvolio.views.main.parties.PartiesPreferences;
import br.com.renvolio.views.main.parties.model.Party;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Users and parties made in the backend stand-in; parties are opened, and gifts bought, through the app's screens.
 */
@Config(qualifiers = "w360dp-h900dp")
public abstract class PartyRun extends AppRun {

    /** Stores a user in the stand-in and logs it in, with a CPF and a phone when given. */
    protected JsonObject login(String name, String email, String... cpfAndPhone) {
        // The email is also passed as the third argument.
        JsonObject user = backend.addUser(name, email, email);
        // CPF and phone are set only when exactly two values are given; any other count is
        // ignored.
        if (cpfAndPhone.length == 2) {
            user.addProperty("cpf", cpfAndPhone[0]);
            user.addProperty("phone", cpfAndPhone[1]);
        }
        // The user is logged in before it is returned, so the returned object carries any CPF and
        // phone that were given.
        logIn(user);
        return user;
    }

    /** A party of the owner with the catalogue's gifts at the given positions, stored in the invited list. */
    protected JsonObject party(JsonObject owner, String person, int... gifts) {
        JsonObject party = JsonParser.parseString("{date: '2026-12-20 15:00:00', address: {zipcode: 1310100, number: 10},"
                + " birthday_persons: [{name: '" + person + "', birthday_date: '2019-05-01 00:00:00'}]}").getAsJsonObject();
        party.add("gifts", new JsonArray());
        // Gift positions index the catalogue and keep the order given; repeats add the gift again.
        for (int gift : gifts) party.getAsJsonArray("gifts").add(gift(gift));
        party.add("user", owner);
        party = backend.addParty(party);
        // The party goes to the invited list whoever owns it.
        PartiesPreferences.getInstance().add(GSON.fromJson(party, Party.class));
        return party;
    }

    protected JsonObject gift(int position) {
        return backend.list("gifts").get(position).getAsJsonObject();
    }

    /** Taps the party's row, then the gift list tab. */
    protected static void open(final Activity activity, final String person) throws Exception {
        click(activity, R.id.fragment_parties_infos_linear_layout);
        // The name is filled in only after the party's request answers, so the test waits for it
        // before switching tabs.
        waitUntil("party " + person, () -> text(activity, R.id.fragment_party_name).equals(person));
        click(withText(activity, "Lista de presentes"));
    }

    /** Taps + in the grid once per gift named, then "wrap gift" and "pay": the payment screen. */
    protected static void checkout(Activity activity, JsonObject... gifts) {
        for (JsonObject gift : gifts) click(inRow(activity, name(gift), R.id.fragment_party_gift_item_plus));
        click(activity, R.id.fragment_party_gift_wrap_gift);
        click(activity, R.id.fragment_shopcart_pay);
    }

    /** The view with the given id in the last row that shows the given text. */
    protected static View inRow(Activity activity, String text, int id) {
        List<View> rows = new ArrayList<>();
        find(activity.getWindow().getDecorView(), text, rows);
        // Only shown views count, and the last match in view-tree order is used. With no match,
        // the lookup throws.
        View view = rows.get(rows.size() - 1);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view.findViewById(id);
    }

    private static void find(View root, String text, List<View> found) {
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), text, found);
    }

    /** Title and message of the dialog shown, which is then closed with OK. */
    protected static List<String> dialogTexts(Activity activity) {
        BaseDialog dialog = dialog(activity);
        assertNotNull("a dialog", dialog);
        View view = dialog.getDialog().getWindow().getDecorView();
        List<String> shown = Arrays.asList(((TextView) view.findViewById(R.id.dialog_base_title)).getText().toString(),
                ((TextView) view.findViewById(R.id.dialog_base_message)).getText().toString());
        // The dialog is closed here, so callers read its texts only once.
        click(view.findViewById(R.id.dialog_base_ok));
        return shown;
    }

    protected static int icon(Activity activity, int id) {
        // The resource id the drawable was created from, for comparison with R.drawable ids.
        return shadowOf(((ImageView) view(activity, id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the drawer button and draws frames while the drawer slides (Robolectric draws none by itself). */
    protected static void drawer(Activity activity) {
        slide(activity, view(activity, R.id.fragment_parties_drawer));
    }

    protected static String name(JsonObject gift) {
        return gift.get("name").getAsString();
    }
}
