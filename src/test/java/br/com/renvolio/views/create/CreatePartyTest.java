/*
 * Walks the party creation flow under Robolectric: the five-page introduction, then the birthday
 * person, gifts, bank account and organiser steps, then the confirmation, against the backend that
 * AppRun provides. Most tests log a user in and open CreatePartyActivity directly. The to* helpers
 * replay the earlier steps with valid data, so a test can start at the step it checks. Each step's
 * validation is exercised through rejects. Values typed there stay in the fields between calls, so
 * the order of the calls decides which field is the first bad one. Assertions read field texts,
 * dialog texts, drawable resource ids and the backend's stored parties and users.
 */
package br.com.renvolio.views.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.renvolio.AppRun;
import br.com.renvolio.R;
import br.com.renvolio.views.create.views.bank.CreatePartyBankFragment;
import br.com.renvolio.views.create.views.birthdayperson.BirthdayPersonFragment;
import br.com.renvolio.views.create.views.confirmation.ConfirmationCreateParty;
import br.com.renvolio.views.create.views.gift.CreatePartyGiftsFragment;
import br.com.renvolio.views.create.views.user.CreatePartyUserInformation;
import br.com.renvolio.views.main.parties.OwnPartiesPreferences;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreatePartyTest extends AppRun {

    /**
     * One indicator dot per introduction page, in page order. selectedDot returns the index into
     * this array, so its order must match the pages.
     */
    private static final int[] DOTS = {R.id.fragment_introduction_selector_1, R.id.fragment_introduction_selector_2,
            R.id.fragment_introduction_selector_3, R.id.fragment_introduction_selector_4, R.id.fragment_introduction_selector_5};

    @Test
    public void createsAPartyFromThePartiesScreen() throws Exception {
        logIn(backend.addUser("Marina Costa", "marina@example.com", "g-77"));
        Activity main = launch();
        click(main, R.id.fragment_parties_add);
        Activity activity = next(main, CreatePartyActivity.class);

        // Pages 0 to 3 show "Continuar" and page 4 shows "Começar". Five taps leave the
        // introduction.
        for (int page = 0; page < 5; page++) {
            assertEquals(page, selectedDot(activity));
            assertEquals(page < 4 ? "Continuar" : "Começar", text(activity, R.id.fragment_introduction_continue));
            click(activity, R.id.fragment_introduction_continue);
            // Advancing the main looper two seconds lets the page change settle before the next
            // dot is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertNotNull(fragment(activity, BirthdayPersonFragment.class));
        birthdayPerson(activity);

        waitForGifts(activity);
        // An uppercase query without the accent still finds "Violão infantil", so the search
        // ignores case and accents.
        type(activity, R.id.fragment_create_party_gifts_search, "VIOLAO");
        click(card(activity, "Violão infantil"));
        assertEquals("1", text(activity, R.id.fragment_create_party_gifts_quantity));
        click(activity, R.id.fragment_create_party_gifts_next);

        bankAccount(activity);
        Spinner spinner = (Spinner) view(activity, R.id.fragment_create_party_type_spinner);
        assertEquals("Conta Corrente", ((TextView) spinner.getSelectedView()).getText().toString());
        // Index 1 is the second account type. The backend later stores it as "Conta Poupança",
        // while the default first item reads "Conta Corrente".
        spinner.setSelection(1);
        click(activity, R.id.fragment_create_party_bank_continue);

        // The CPF was typed only in the bank step, so this checks the organiser step is prefilled
        // from it.
        assertEquals("Marina Costa", text(activity, R.id.fragment_create_party_user_name));
        assertEquals("12345678901", text(activity, R.id.fragment_create_party_user_cpf));
        organiser(activity);
        click(activity, R.id.fragment_create_party_user_continue);
        waitUntil("confirmation", () -> fragment(activity, ConfirmationCreateParty.class) != null);

        // The party record the backend stored on continue holds the chosen gift and the link shown
        // on the confirmation.
        JsonObject party = backend.list("parties").get(0).getAsJsonObject();
        assertEquals("Violão infantil", party.getAsJsonArray("gifts").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Conta Poupança", backend.list("users").get(0).getAsJsonObject()
                .getAsJsonObject("bank_account").get("type").getAsString());
        String link = party.get("url").getAsString();
        assertEquals("Lucas Costa", text(activity, R.id.fragment_create_party_confirmation_name));
        // Built from the birthday step's "20/04/2030" and "15:30".
        assertEquals("20/04/2030 15:30", text(activity, R.id.fragment_create_party_confirmation_date));
        assertEquals(link, text(activity, R.id.fragment_create_party_confirmation_link));

        // Sharing opens a chooser whose wrapped send intent carries a text ending in the party's
        // link.
        click(activity, R.id.fragment_create_party_confirmation_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        click(activity, R.id.fragment_create_party_confirmation_close);
        assertTrue(activity.isFinishing());
        // Closing the confirmation returns to main, where the own-parties area now lists the
        // birthday person's name.
        assertNotNull(withText(view(main, R.id.fragment_parties_own_place_holder), "Lucas Costa"));
    }

    @Test
    public void introductionFollowsASwipeAndCloses() throws Exception {
        // The user's first swipe moves the introduction one page, and the continue button then
        // moves it one more.
        Activity activity = open(backend.addUser("Marina Costa", "marina@example.com", "g-77"));
        swipeLeft(view(activity, R.id.fragment_introduction_list));
        assertEquals(1, selectedDot(activity));
        click(activity, R.id.fragment_introduction_continue);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, selectedDot(activity));
        click(activity, R.id.fragment_introduction_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void birthdayPersonStepNamesTheFirstBadField() throws Exception {
        // Each rejects call fixes the previous bad field and breaks the next one. Example:
        // "31/02/2019" passes the name check but is not a real date, so the birthdate message
        // follows.
        Activity activity = open(backend.addUser("Marina Costa", "marina@example.com", "g-77"));
        skipIntroduction(activity);
        int go = R.id.fragment_create_party_birthday_person_continue;
        rejects(activity, go, "Informe o nome do aniversariante");
        rejects(activity, go, "Informe a data de nascimento no formato dd/mm/aaaa",
                R.id.fragment_create_party_birthday_person_name, "Lucas Costa",
                R.id.fragment_create_party_birthday_person_birthdate, "31/02/2019");
        // A party date in yyyy-mm-dd form is rejected as well: only dd/mm/aaaa passes.
        rejects(activity, go, "Informe a data da festa no formato dd/mm/aaaa",
                R.id.fragment_create_party_birthday_person_birthdate, "14/03/2019",
                R.id.fragment_create_party_birthday_person_party_date, "2030-04-20");
        rejects(activity, go, "Informe o horário da festa no formato hh:mm",
                R.id.fragment_create_party_birthday_person_party_date, "20/04/2030",
                R.id.fragment_create_party_birthday_person_party_hour, "25:00");
        // Seven digits fail the CEP check, and adding the eighth digit moves the error to the
        // empty address number.
        rejects(activity, go, "Informe um CEP válido, com 8 dígitos.",
                R.id.fragment_create_party_birthday_person_party_hour, "15:30",
                R.id.fragment_create_party_birthday_person_zipcode, "0131010");
        rejects(activity, go, "Informe o número do endereço.",
                R.id.fragment_create_party_birthday_person_zipcode, "01310100");
        // None of the rejected taps advanced to the gifts step.
        assertNull(fragment(activity, CreatePartyGiftsFragment.class));

        type(activity, R.id.fragment_create_party_birthday_person_number, "250");
        // With every field valid, the continue tap reaches the backend. Its failure shows the API
        // problem dialog rather than a field message.
        backend.failNext(500);
        click(activity, go);
        waitUntil("the dialog", () -> dialog(activity) != null);
        assertTrue(texts(activity).contains(API_PROBLEM));
    }

    @Test
    public void giftChoiceSearchesTogglesAndCounts() throws Exception {
        Activity activity = open(backend.addUser("Marina Costa", "marina@example.com", "g-77"));
        skipIntroduction(activity);
        birthdayPerson(activity);
        waitForGifts(activity);
        assertEquals("0", text(activity, R.id.fragment_create_party_gifts_quantity));
        // Leaving the gifts step needs at least one gift, and the counter starts at "0".
        rejects(activity, R.id.fragment_create_party_gifts_next, "Escolha ao menos um presente para continuar.");

        type(activity, R.id.fragment_create_party_gifts_search, "QUEBRA-CABECA");
        settle();
        // The query filters the list, so the bike's card is no longer there.
        assertNull(withText(view(activity, R.id.fragment_create_party_gifts_list), "Bicicleta aro 16"));
        click(card(activity, "Quebra-cabeça 500 peças"));
        assertEquals("1", text(activity, R.id.fragment_create_party_gifts_quantity));
        assertEquals(R.drawable.ic_check, check(activity, "Quebra-cabeça 500 peças"));

        // Clearing the query brings back the full list while keeping the earlier choice, so the
        // puzzle stays checked.
        type(activity, R.id.fragment_create_party_gifts_search, "");
        settle();
        assertEquals(R.drawable.ic_nao_escolhido, check(activity, "Bicicleta aro 16"));
        // Tapping a card toggles it: the bike's first tap raises the count from 1 to 2, and the
        // second lowers it back to 1.
        click(card(activity, "Bicicleta aro 16"));
        assertEquals("2", text(activity, R.id.fragment_create_party_gifts_quantity));
        click(card(activity, "Bicicleta aro 16"));
        assertEquals("1", text(activity, R.id.fragment_create_party_gifts_quantity));
        assertEquals(R.drawable.ic_nao_escolhido, check(activity, "Bicicleta aro 16"));
        assertEquals(R.drawable.ic_check, check(activity, "Quebra-cabeça 500 peças"));

        click(activity, R.id.fragment_create_party_gifts_next);
        assertNotNull(fragment(activity, CreatePartyBankFragment.class));
    }

    @Test
    public void bankAccountStepNamesTheFirstBadField() throws Exception {
        Activity activity = open(backend.addUser("Marina Costa", "marina@example.com", "g-77"));
        toBankAccount(activity);
        int go = R.id.fragment_create_party_bank_continue;
        // Fields are checked in this order: name, CPF, agency, account number, bank, account
        // digit. The last rejects call leaves only the digit empty.
        rejects(activity, go, "Informe o nome completo.");
        rejects(activity, go, "Informe um CPF válido, com 11 dígitos.",
                R.id.fragment_create_party_bank_name, "Marina Costa",
                R.id.fragment_create_party_bank_cpf, "1234567890");
        rejects(activity, go, "Informe a agência, com 4 dígitos.",
                R.id.fragment_create_party_bank_cpf, "12345678901",
                R.id.fragment_create_party_bank_agency, "123");
        rejects(activity, go, "Informe o número da conta.",
                R.id.fragment_create_party_bank_agency, "0123");
        rejects(activity, go, "Informe o banco.",
                R.id.fragment_create_party_bank_account, "45678");
        rejects(activity, go, "Informe o dígito da conta, com 1 caractere.",
                R.id.fragment_create_party_bank_text, "Banco do Povo");
        assertNull(fragment(activity, CreatePartyUserInformation.class));
    }

    @Test
    public void organiserStepNamesTheFirstBadField() throws Exception {
        Activity activity = open(backend.addUser("Marina Costa", "marina@example.com", "g-77"));
        toOrganiser(activity);
        int go = R.id.fragment_create_party_user_continue;
        // The name is prefilled in this step, so it is cleared first to make it the first bad
        // field.
        rejects(activity, go, "Informe o nome completo.", R.id.fragment_create_party_user_name, "");
        rejects(activity, go, "Informe um CPF válido, com 11 dígitos.",
                R.id.fragment_create_party_user_name, "Marina Costa",
                R.id.fragment_create_party_user_cpf, "1234567890");
        rejects(activity, go, "Informe um CEP válido, com 8 dígitos.",
                R.id.fragment_create_party_user_cpf, "12345678901",
                R.id.fragment_create_party_user_zipcode, "0456700");
        // A phone with punctuation fails: only digits are accepted, so "11987654321" passes.
        rejects(activity, go, "Informe um telefone válido, com DDD e somente números.",
                R.id.fragment_create_party_user_zipcode, "04567000",
                R.id.fragment_create_party_user_phone, "(11) 98765-4321");
        rejects(activity, go, "Informe o número do endereço.",
                R.id.fragment_create_party_user_phone, "11987654321");
        // A number with a letter, "12A", gets the same message as an empty one.
        rejects(activity, go, "Informe o número do endereço.",
                R.id.fragment_create_party_user_number, "12A");
        assertEquals(0, backend.list("parties").size());
    }

    @Test
    public void rejectedPartyShowsTheServersMessage() throws Exception {
        // This user is logged in locally but never added to the backend, so the backend rejects
        // the party and its message reaches the dialog.
        JsonObject unknown = new JsonObject();
        unknown.addProperty("id", 41);
        unknown.addProperty("name", "Marina Costa");
        Activity activity = open(unknown);
        toOrganiser(activity);
        organiser(activity);
        click(activity, R.id.fragment_create_party_user_continue);
        waitUntil("dialog", () -> dialog(activity) != null);

        View dialog = dialog(activity).getDialog().getWindow().getDecorView();
        assertEquals("Não foi possível criar a festa", ((TextView) dialog.findViewById(R.id.dialog_base_title)).getText().toString());
        assertEquals("Entre com sua conta para criar a festa.", ((TextView) dialog.findViewById(R.id.dialog_base_message)).getText().toString());
        // On rejection the loading view is hidden, the organiser step stays, and no party is
        // stored locally.
        assertEquals(View.GONE, view(activity, R.id.activity_create_party_loading).getVisibility());
        assertNotNull(fragment(activity, CreatePartyUserInformation.class));
        assertNull(fragment(activity, ConfirmationCreateParty.class));
        assertEquals(0, OwnPartiesPreferences.getInstance().size());

        click(dialog(activity).getDialog().findViewById(R.id.dialog_base_ok));
        // Going back one step and forward again keeps the typed CEP, so the organiser fields
        // survive the round trip.
        click(activity, R.id.fragment_create_party_user_back);
        click(activity, R.id.fragment_create_party_bank_continue);
        assertEquals("04567000", text(activity, R.id.fragment_create_party_user_zipcode));
    }

    /** CreatePartyActivity as the "+" of the parties screen opens it, for the given user. */
    private static Activity open(JsonObject user) throws Exception {
        // Skips main and the parties screen, so tests start with the introduction already showing.
        logIn(user);
        return launch(new Intent(RuntimeEnvironment.getApplication(), CreatePartyActivity.class));
    }

    private static void swipeLeft(View list) {
        // Down at three quarters of the width, moves at half and a quarter 20 ms apart, up at 40
        // ms. A 360-wide list gets x = 270, 180, 90, a leftward drag to the next page.
        long start = SystemClock.uptimeMillis();
        int y = list.getHeight() / 2;
        int[] xs = {list.getWidth() * 3 / 4, list.getWidth() / 2, list.getWidth() / 4};
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, xs[2], y, 0));
        // Two seconds of looper time let the pager finish snapping before the dot is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void skipIntroduction(Activity activity) {
        // Five taps, each followed by two seconds of looper time, leave the introduction as
        // createsAPartyFromThePartiesScreen shows.
        for (int page = 0; page < 5; page++) {
            click(activity, R.id.fragment_introduction_continue);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    private static void birthdayPerson(Activity activity) {
        // A set of values that passes every birthday step check. The tests compare the
        // confirmation's name and date against these.
        fill(activity, R.id.fragment_create_party_birthday_person_name, "Lucas Costa",
                R.id.fragment_create_party_birthday_person_birthdate, "14/03/2019",
                R.id.fragment_create_party_birthday_person_party_date, "20/04/2030",
                R.id.fragment_create_party_birthday_person_party_hour, "15:30",
                R.id.fragment_create_party_birthday_person_zipcode, "01310100",
                R.id.fragment_create_party_birthday_person_number, "250",
                R.id.fragment_create_party_birthday_person_extra, "Salão de festas",
                R.id.fragment_create_party_birthday_person_description, "Festa do pijama");
        click(activity, R.id.fragment_create_party_birthday_person_continue);
    }

    private static void bankAccount(Activity activity) {
        // Fills the bank step with values that pass every check, including the one-character
        // digit. The account type is left at the default.
        fill(activity, R.id.fragment_create_party_bank_name, "Marina Costa",
                R.id.fragment_create_party_bank_cpf, "12345678901",
                R.id.fragment_create_party_bank_text, "Banco do Povo",
                R.id.fragment_create_party_bank_agency, "0123",
                R.id.fragment_create_party_bank_account, "45678",
                R.id.fragment_create_party_bank_account_digit, "9");
    }

    private static void organiser(Activity activity) {
        // Only the fields that start empty are filled here. Name and CPF come prefilled from the
        // bank step.
        fill(activity, R.id.fragment_create_party_user_phone, "11987654321",
                R.id.fragment_create_party_user_zipcode, "04567000",
                R.id.fragment_create_party_user_number, "12");
    }

    private static void toBankAccount(Activity activity) throws Exception {
        skipIntroduction(activity);
        birthdayPerson(activity);
        waitForGifts(activity);
        // One gift is needed to leave the gifts step.
        click(card(activity, "Bicicleta aro 16"));
        click(activity, R.id.fragment_create_party_gifts_next);
    }

    private static void toOrganiser(Activity activity) throws Exception {
        toBankAccount(activity);
        bankAccount(activity);
        click(activity, R.id.fragment_create_party_bank_continue);
    }

    /**
     * Gifts load after the step opens, so cards exist only once the list has children.
     */
    private static void waitForGifts(Activity activity) throws Exception {
        RecyclerView gifts = (RecyclerView) view(activity, R.id.fragment_create_party_gifts_list);
        waitUntil("gifts", () -> gifts.getChildCount() > 0);
    }

    /** Fills the fields, taps the step's continue, checks the dialog's message and closes it with OK. */
    private static void rejects(Activity activity, int continueId, String message, Object... idsAndTexts) {
        // A step's continue is expected to fail: a dialog must be open right after the tap, and
        // after OK none may remain.
        fill(activity, idsAndTexts);
        click(activity, continueId);
        assertNotNull("dialog " + message, dialog(activity));
        View dialog = dialog(activity).getDialog().getWindow().getDecorView();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_base_message)).getText().toString());
        click(dialog.findViewById(R.id.dialog_base_ok));
        assertNull(dialog(activity));
    }

    /**
     * Takes id and text pairs in turn. An odd count or a swapped pair throws an index or cast
     * exception.
     */
    private static void fill(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) type(activity, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
    }

    private static int selectedDot(Activity activity) {
        int selected = -1;
        for (int i = 0; i < DOTS.length; i++) {
            // Identifies a dot by the drawable resource its background was created from. The
            // assert fails if two dots are selected, and -1 is returned if none is.
            int res = shadowOf(view(activity, DOTS[i]).getBackground()).getCreatedFromResId();
            if (res == R.drawable.fragment_introduction_item_background_selected) {
                assertEquals(-1, selected);
                selected = i;
            }
        }
        return selected;
    }

    /** The gift card that shows the given name. */
    private static View card(Activity activity, String name) {
        // Climbs from the view showing the name to its gift card. The name must sit inside a card,
        // or the walk leaves the view tree and fails.
        View view = withText(activity, name);
        while (view.getId() != R.id.fragment_create_party_gift_item_card) view = (View) view.getParent();
        return view;
    }

    private static int check(Activity activity, String name) {
        ImageView check = (ImageView) card(activity, name).findViewById(R.id.fragment_create_party_gift_item_check);
        // ic_check marks a chosen gift and ic_nao_escolhido an unchosen one, as the gift test
        // asserts.
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }
}
