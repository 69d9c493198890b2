/*
 * Checks the boleto payment screen for a party's cart against the in-memory test backend. The form
 * starts from the logged-in user's data, and a paid cart becomes one stored statement and is then
 * emptied. An invalid field stops the request with a dialog, and a failed server answer keeps the
 * cart. Each test logs in a guest, adds a party owned by another user, opens it and checks out
 * gifts before using the form.
 */
package br.com.renvolio.views.main.shopcart;

import android.app.Activity;

import br.com.renvolio.R;
import br.com.renvolio.views.main.parties.party.PartyFragment;
import br.com.renvolio.views.main.shopcart.payment.PaymentFragment;
import br.com.renvolio.views.main.shopcart.payment.fragments.PaymentPendingFragment;

import com.google.gson.JsonArray;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class PaymentTest extends PartyRun {

    @Test
    public void bankSlipIsOrderedWithThePrefilledDataAndTheCartIsCleared() throws Exception {
        login("Gui Lima", "gui@example.com", "12345678901", "11987654321");
        party(backend.addUser("Dona", "dona@example.com", "g-dona"), "Ana", 0);
        final Activity activity = launch();
        open(activity, "Ana");
        checkout(activity, gift(0), gift(0));
        // Two of gift(0) at R$ 349.90 make 699.80, and the 5.00 slip fee brings the total to
        // 704.80. The last four values are the ones passed to login, so the form is prefilled from
        // the profile.
        assertEquals(Arrays.asList("R$ 699.80", "R$ 5.00", "R$ 704.80", "Gui Lima", "12345678901", "gui@example.com", "11987654321"),
                Arrays.asList(text(activity, R.id.fragment_payment_total), text(activity, R.id.fragment_payment_bankslip_value),
                        text(activity, R.id.fragment_payment_total_value), text(activity, R.id.fragment_payment_name),
                        text(activity, R.id.fragment_payment_cpf), text(activity, R.id.fragment_payment_email),
                        text(activity, R.id.fragment_payment_phone)));

        type(activity, R.id.fragment_payment_name, "Gui Lima Souza");
        click(activity, R.id.fragment_payment_pay);
        waitUntil("the pending screen", () -> fragment(activity, PaymentPendingFragment.class) != null);
        // The backend's invoice sums price times quantity only, so the cents are 2 × 349.90 =
        // 699.80, stored as 69980, without the 5.00 fee shown on screen.
        assertEquals(69980, backend.list("statements").get(0).getAsJsonObject().get("total_cents").getAsInt());
        // The stored name is the edited one, so the request takes the form's fields rather than
        // the login profile.
        assertEquals("Gui Lima Souza", backend.list("statements").get(0).getAsJsonObject().getAsJsonObject("user").get("name").getAsString());
        // Once the pending screen shows, the party screen is gone until it is opened again.
        assertNull(fragment(activity, PartyFragment.class));
        click(activity, R.id.fragment_payment_success_close);
        open(activity, "Ana");
        // After closing and reopening Ana's party, the cart button has its plain icon and the gift
        // line counts zero, so paying emptied the cart.
        assertEquals(R.drawable.ic_carrinho_compras, icon(activity, R.id.fragment_party_button_shopcart));
        assertEquals("0", text(activity, R.id.fragment_party_gift_item_quantity));
    }

    @Test
    public void theFirstInvalidFieldIsNamedInADialogAndNothingIsSent() throws Exception {
        // Only a name and an e-mail are given, so the CPF field starts empty and the checks can be
        // walked one field at a time.
        login("Gui", "gui@example.com");
        party(backend.addUser("Dona", "dona@example.com", "g-dona"), "Ana", 0);
        Activity activity = launch();
        open(activity, "Ana");
        checkout(activity, gift(0));
        assertEquals("", text(activity, R.id.fragment_payment_cpf));
        // Each step fixes the field that the previous dialog named, so the next check in the order
        // name, CPF, phone, e-mail is reached.
        type(activity, R.id.fragment_payment_name, "");
        assertEquals("Informe o nome completo.", pay(activity));
        type(activity, R.id.fragment_payment_name, "Gui Lima");
        assertEquals("Informe um CPF válido, com 11 dígitos.", pay(activity));
        type(activity, R.id.fragment_payment_cpf, "12345678901");
        // Ten digits are refused here, while the eleven digits on the next line pass.
        type(activity, R.id.fragment_payment_phone, "1198765432");
        assertEquals("Informe um telefone válido, com DDD.", pay(activity));
        type(activity, R.id.fragment_payment_phone, "11987654321");
        type(activity, R.id.fragment_payment_email, "gui@example");
        assertEquals("Informe um e-mail válido.", pay(activity));
        // No statement was stored, so none of the four refusals reached the server.
        assertEquals(0, backend.list("statements").size());
    }

    @Test
    public void aRefusedInvoiceShowsTheServersMessageAndKeepsTheCart() throws Exception {
        login("Gui", "gui@example.com", "12345678901", "11987654321");
        party(backend.addUser("Dona", "dona@example.com", "g-dona"), "Ana", 0);
        final Activity activity = launch();
        open(activity, "Ana");
        checkout(activity, gift(0));
        backend.put("parties", new JsonArray()); // the party is gone from the server

        // With the parties list emptied, the backend's invoice lookup answers 404 with "Festa não
        // encontrada.", and that text becomes the dialog's message.
        click(activity, R.id.fragment_payment_pay);
        // This dialog comes only after the server answers, so the test waits for it, unlike the
        // validation dialogs read in pay().
        waitUntil("a dialog", () -> dialog(activity) != null);
        assertEquals(Arrays.asList("Não foi possível gerar o boleto", "Festa não encontrada."), dialogTexts(activity));
        // The backend answers the next request with 502 and an empty body, so the dialog keeps its
        // title but has an empty message.
        backend.failNext(502);
        click(activity, R.id.fragment_payment_pay);
        waitUntil("a dialog", () -> dialog(activity) != null);
        assertEquals(Arrays.asList("Não foi possível gerar o boleto", ""), dialogTexts(activity));
        // Both failures leave the payment screen up with the cart unchanged: one gift at 349.90,
        // counted once.
        assertNotNull(fragment(activity, PaymentFragment.class));
        assertEquals("R$ 349.90", text(activity, R.id.fragment_payment_total));
        assertEquals("1", text(activity, R.id.fragment_party_gift_item_quantity));
    }

    /** Taps "pay" and returns the message of the dialog it shows. */
    private static String pay(Activity activity) {
        // The dialog is read at once, with no wait, because these checks run before any request is
        // made.
        click(activity, R.id.fragment_payment_pay);
        return dialogTexts(activity).get(1);
    }
}
