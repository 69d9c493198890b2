/*
 * Checks the two statement lists in the drawer against data made in the test backend. "Presentes
 * recebidos" lists the logged-in owner's parties together with what guests bought, and buy() posts
 * those purchases straight to the backend as other users. "Presentes enviados" lists what the
 * logged-in guest paid for through the app. A failed request on either list, or on a received
 * party's detail, must end in the API problem dialog. shows() and problem() wait for the
 * asynchronous answers before asserting.
 */
package br.com.renvolio.views.main.statements;

import android.app.Activity;

import br.com.renvolio.R;
import br.com.renvolio.views.main.shopcart.PartyRun;
import br.com.renvolio.views.main.shopcart.payment.fragments.PaymentPendingFragment;
import br.com.renvolio.views.main.statements.views.statement.StatementFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StatementsTest extends PartyRun {

    @Test
    public void ownStatementsShowEachPartysGiftsAndItsGuestsQuotas() throws Exception {
        // Dona logs in and owns Ana's party, so the received list is hers.
        JsonObject party = party(login("Dona", "dona@example.com"), "Ana", 0, 1);
        // Gui buys two of gift(0) and Lia buys one of gift(1): 2 × 349.90 + 59.90 = 759.70, which
        // the backend adds to the party's total_gift_value.
        buy(backend.addUser("Gui", "gui@example.com", "g-gui"), party, gift(0), 2);
        buy(backend.addUser("Lia", "lia@example.com", "g-lia"), party, gift(1), 1);
        Activity activity = launch();
        drawer(activity);
        click(withText(activity, "Presentes recebidos"));
        shows(activity, R.id.fragment_own_statements_list, "Ana", "R$759.70");

        click(activity, R.id.fragment_statements_item_root);
        // 151.94 is a fifth of 759.70, and 759.70 − 151.94 = 607.76 is what remains.
        assertEquals(Arrays.asList("R$ 759.70", "R$ 151.94", "R$ 607.76"), Arrays.asList(text(activity, R.id.fragment_own_state_detail_subtotal),
                text(activity, R.id.fragment_own_state_detail_tax), text(activity, R.id.fragment_own_state_detail_total)));
        // Guests appear in buying order, each followed by their gift lines: name, quantity, unit
        // price and line total.
        shows(activity, R.id.fragment_own_state_detail_list, "Gui", name(gift(0)), "Quantidade: 2", "R$349.90", "R$699.80",
                "Lia", name(gift(1)), "Quantidade: 1", "R$59.90", "R$59.90");

        // The backend stores every bought quota with status "waiting", and the dialog title reads
        // as awaiting payment.
        click(activity, R.id.fragment_statement_item_peding_image);
        assertEquals("Aguardando pagamento", dialogTexts(activity).get(0));
    }

    @Test
    public void giftStatementsShowWhatTheGuestBought() throws Exception {
        // Here the logged-in user is the guest, and the CPF and phone are given so the payment
        // form passes its checks.
        login("Gui", "gui@example.com", "12345678901", "11987654321");
        party(backend.addUser("Dona", "dona@example.com", "g-dona"), "Ana", 0, 1);
        final Activity activity = launch();
        open(activity, "Ana");
        checkout(activity, gift(0), gift(0), gift(1));
        click(activity, R.id.fragment_payment_pay);
        waitUntil("the pending screen", () -> fragment(activity, PaymentPendingFragment.class) != null);
        // The purchase time is read from the stored statement, using the backend's own pattern,
        // rather than from the clock. The expected date and hour then match the server's record
        // even if a minute turns over during the test.
        Date bought = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(backend.list("statements").get(0).getAsJsonObject().get("updated_at").getAsString());
        click(activity, R.id.fragment_payment_success_close);

        drawer(activity);
        click(withText(activity, "Presentes enviados"));
        // This is the same total as on the received side: two of gift(0) and one of gift(1) make
        // 759.70.
        shows(activity, R.id.fragment_statements_list, "Ana", "R$759.70");

        click(activity, R.id.fragment_statements_item_constraint_layout);
        assertNotNull(fragment(activity, StatementFragment.class));
        // "2 presentes" counts the two cart lines, not the three units bought.
        assertEquals(Arrays.asList("Boleto Bancário", "R$759.70", new SimpleDateFormat("dd/MM/yyyy").format(bought),
                        new SimpleDateFormat("HH:mm").format(bought), "Ana", "2 presentes"),
                Arrays.asList(text(activity, R.id.fragment_statement_payment_type), text(activity, R.id.fragment_statement_value),
                        text(activity, R.id.fragment_statement_date), text(activity, R.id.fragment_statement_hour), text(activity, R.id.fragment_statement_name),
                        text(activity, R.id.fragment_statement_size)));
        assertEquals(Arrays.asList(name(gift(0)), "Quantidade: 2", "R$349.90", "R$699.80", name(gift(1)), "Quantidade: 1", "R$59.90", "R$59.90"),
                texts(view(activity, R.id.fragment_statement_list)));
    }

    @Test
    public void failedStatementRequestsShowTheApiProblemDialog() throws Exception {
        party(login("Dona", "dona@example.com"), "Ana", 0, 1);
        // Each drawer entry gets a fresh activity and a single failed answer, 500, to the request
        // its tap makes.
        for (String item : new String[]{"Presentes enviados", "Presentes recebidos"}) {
            Activity activity = launch();
            drawer(activity);
            backend.failNext(500);
            click(withText(activity, item));
            assertEquals(API_PROBLEM, problem(activity));
        }
        Activity activity = launch();
        drawer(activity);
        click(withText(activity, "Presentes recebidos"));
        // Nothing has been bought, so the party's total shows R$0.00.
        shows(activity, R.id.fragment_own_statements_list, "Ana", "R$0.00");
        // The list has already loaded, so this failure hits only the detail request that the tap
        // makes.
        backend.failNext(500);
        click(activity, R.id.fragment_statements_item_root);
        assertEquals(API_PROBLEM, problem(activity));
    }

    /** The message of the dialog that the screen shows once its request fails. */
    private static String problem(Activity activity) throws Exception {
        waitUntil("the dialog", () -> dialog(activity) != null);
        return dialogTexts(activity).get(1);
    }

    /** Waits for the list's answer, then checks the texts it shows. */
    private static void shows(Activity activity, int list, String... texts) throws Exception {
        // The wait ends once there are at least as many texts as expected, and the equality check
        // after it still fails on any extra text.
        waitUntil("the list", () -> texts(view(activity, list)).size() >= texts.length);
        assertEquals(Arrays.asList(texts), texts(view(activity, list)));
    }

    /** Sends POST /v1/invoice to the stand-in as a guest's app would. */
    private void buy(JsonObject buyer, JsonObject party, JsonObject gift, int quantity) throws Exception {
        // The backend refuses an invoice whose user has no CPF, so one is set on the buyer before
        // sending.
        buyer.addProperty("cpf", "12345678901");
        // Gson's parser is lenient, so the unquoted keys and single quotes are read. The gift is
        // added whole so the backend can match it by id among the party's gifts.
        JsonObject body = JsonParser.parseString("{email: 'x@example.com', shop_cart: {id_party: " + party.get("id")
                + ", items: [{counter: " + quantity + "}]}}").getAsJsonObject();
        body.add("user", buyer);
        body.getAsJsonObject("shop_cart").getAsJsonArray("items").get(0).getAsJsonObject().add("gift", gift);
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/v1/invoice").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer, so a refusal such as a 422
        // from the backend's checks fails the test here.
        assertEquals(200, connection.getResponseCode());
    }
}
