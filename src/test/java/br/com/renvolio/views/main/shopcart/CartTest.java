/*
 * Covers the gift cart of a party opened from the invited list. Plus and minus in the gift grid
 * fill the cart and switch the cart icon. The cart screen edits quantities, removes rows and
 * totals prices, and emptying it swaps in the empty-cart screen. Logged-out guests and party
 * owners are stopped by dialogs, and owners get a share chooser instead of buying. A last test
 * calls ShopcartPreferences directly for parties with no stored cart. Users and parties are
 * created through PartyRun before launch, and open() leaves the gift list tab showing.
 */
package br.com.renvolio.views.main.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import br.com.renvolio.R;
import br.com.renvolio.views.authentication.AuthenticationActivity;
import br.com.renvolio.views.main.parties.model.Gift;
import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.parties.party.fragments.ShopCartEmptyFragment;

import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends PartyRun {

    @Test
    public void giftGridPlusFillsTheCartThatTheCartIconOpens() throws Exception {
        // A logged-in guest who is not the party's owner, so buying is allowed.
        login("Gui", "gui@example.com");
        party(backend.addUser("Dona", "dona@example.com", "g-dona"), "Ana", 0, 1);
        Activity activity = launch();
        open(activity, "Ana");
        // The cart icon's resource shows the cart state: plain while empty, flagged once an item
        // is in the cart.
        assertEquals(R.drawable.ic_carrinho_compras, icon(activity, R.id.fragment_party_button_shopcart));

        click(inRow(activity, name(gift(0)), R.id.fragment_party_gift_item_plus));
        assertEquals("1", text(activity, R.id.fragment_party_gift_item_quantity));
        assertEquals(R.drawable.ic_carrinho_sinalizado, icon(activity, R.id.fragment_party_button_shopcart));
        click(inRow(activity, name(gift(0)), R.id.fragment_party_gift_item_minus));
        assertEquals("0", text(activity, R.id.fragment_party_gift_item_quantity));
        // At zero the minus button hides, so the row can only go up again.
        assertEquals(View.GONE, view(activity, R.id.fragment_party_gift_item_minus).getVisibility());
        assertEquals(R.drawable.ic_carrinho_compras, icon(activity, R.id.fragment_party_button_shopcart));
        click(inRow(activity, name(gift(0)), R.id.fragment_party_gift_item_plus));

        click(activity, R.id.fragment_party_button_shopcart);
        assertNotNull(fragment(activity, ShopCartFragment.class));
        // The cart row shows name, price and quantity, and the total equals the single item's
        // price.
        assertEquals(Arrays.asList(name(gift(0)), "R$ 349.90", "1"), texts(view(activity, R.id.fragment_shopcart_recycle_view)));
        assertEquals("R$ 349.90", text(activity, R.id.fragment_shopcart_total));
    }

    @Test
    public void cartRowsChangeTheCartAndAnEmptiedCartSwitchesToTheEmptyScreen() throws Exception {
        login("Gui", "gui@example.com");
        party(backend.addUser("Dona", "dona@example.com", "g-dona"), "Ana", 0, 1);
        Activity activity = launch();
        open(activity, "Ana");
        String bike = name(gift(0));
        String puzzle = name(gift(1));
        click(inRow(activity, bike, R.id.fragment_party_gift_item_plus));
        click(inRow(activity, bike, R.id.fragment_party_gift_item_plus));
        click(inRow(activity, puzzle, R.id.fragment_party_gift_item_plus));
        click(activity, R.id.fragment_party_gift_wrap_gift);
        // Two bikes at 349.90 plus one puzzle at 59.90 gives 2 × 349.90 + 59.90 = 759.70; the
        // count reads 2 because it counts distinct gifts, not units.
        assertEquals(Arrays.asList("2 itens", "2", "R$ 759.70", "R$ 759.70"), totals(activity));

        click(inRow(activity, bike, R.id.fragment_shopcart_gift_minus));
        // One bike fewer: 349.90 + 59.90 = 409.80.
        assertEquals(Arrays.asList("2 itens", "2", "R$ 409.80", "R$ 409.80"), totals(activity));
        assertEquals(Arrays.asList(bike, "R$ 349.90", "1", puzzle, "R$ 59.90", "1"), texts(view(activity, R.id.fragment_shopcart_recycle_view)));
        click(inRow(activity, puzzle, R.id.fragment_shopcart_gift_plus));
        // A second puzzle: 349.90 + 2 × 59.90 = 469.70.
        assertEquals("R$ 469.70", text(activity, R.id.fragment_shopcart_total));
        click(inRow(activity, puzzle, R.id.fragment_shopcart_gift_item_remove));
        // Removing the puzzle's row drops it whatever its quantity, leaving one bike at 349.90 and
        // one distinct item.
        assertEquals(Arrays.asList("1 itens", "1", "R$ 349.90", "R$ 349.90"), totals(activity));
        assertEquals(Arrays.asList(bike, "R$ 349.90", "1"), texts(view(activity, R.id.fragment_shopcart_recycle_view)));

        click(inRow(activity, bike, R.id.fragment_shopcart_gift_minus));
        // Lowering the last unit empties the cart, which replaces the cart fragment with the
        // empty-cart fragment and resets the icon to plain.
        assertNull(fragment(activity, ShopCartFragment.class));
        assertNotNull(fragment(activity, ShopCartEmptyFragment.class));
        assertEquals(R.drawable.ic_carrinho_compras, icon(activity, R.id.fragment_party_button_shopcart));

        click(activity, R.id.fragment_shopcart_empty_fechar);
        assertNull(fragment(activity, ShopCartEmptyFragment.class));
        // The grid row follows the emptied cart, so its minus button is hidden again.
        assertEquals(View.GONE, inRow(activity, bike, R.id.fragment_party_gift_item_minus).getVisibility());
        click(activity, R.id.fragment_party_button_shopcart);
        // With the cart empty, the cart icon now opens the empty-cart screen directly.
        assertNotNull(fragment(activity, ShopCartEmptyFragment.class));
    }

    @Test
    public void loggedOutGuestGetsADialogForAnEmptyCartAndTheLoginForTheCart() throws Exception {
        // No login is made, so the viewer is logged out.
        party(backend.addUser("Dona", "dona@example.com", "g-dona"), "Ana", 0);
        Activity activity = launch();
        open(activity, "Ana");
        click(activity, R.id.fragment_party_gift_wrap_gift);
        // Wrapping with nothing in the cart shows a warning, which dialogTexts also closes with
        // OK.
        assertEquals(Arrays.asList("Atenção", "Adicione ao menos um presente ao carrinho para continuar."), dialogTexts(activity));

        click(inRow(activity, name(gift(0)), R.id.fragment_party_gift_item_plus));
        click(activity, R.id.fragment_party_button_shopcart);
        assertNull(fragment(activity, ShopCartFragment.class));
        // With an item in the cart but no login, the cart icon starts the authentication activity
        // instead of showing the cart.
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownerSharesThePartyLinkInsteadOfBuying() throws Exception {
        // The logged-in user owns the party, so the cart button is hidden and buying is refused.
        JsonObject party = party(login("Dona", "dona@example.com"), "Ana", 0);
        Activity activity = launch();
        open(activity, "Ana");
        assertEquals(View.GONE, view(activity, R.id.fragment_party_button_shopcart).getVisibility());
        click(activity, R.id.fragment_party_gift_wrap_gift);
        assertEquals(Arrays.asList("Atenção", "Você não pode comprar presentes para a sua própria festa."), dialogTexts(activity));

        click(activity, R.id.fragment_party_button_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text ends with the url the backend gave the
        // party.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Você foi convidado para a minha festa! Veja a lista de presentes: " + party.get("url").getAsString(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPartyWithoutAStoredCartCanBeLoweredEmptiedOrCleared() {
        // Each call below uses a different party id with no cart stored yet, so add, minus, remove
        // and clear must each cope with a missing cart.
        Gift bike = GSON.fromJson(gift(0), Gift.class);
        ShopcartPreferences carts = ShopcartPreferences.getInstance();
        carts.add(bike, GSON.fromJson("{id: 1}", Party.class));
        carts.minus(bike, GSON.fromJson("{id: 2}", Party.class));
        carts.remove(bike, GSON.fromJson("{id: 3}", Party.class));
        carts.clear(GSON.fromJson("{id: 4}", Party.class));

        // Each of the four calls leaves an entry, giving four stored carts, and only the party
        // that got add holds an item.
        assertEquals(4, carts.get().size());
        assertEquals(1, carts.size(GSON.fromJson("{id: 1}", Party.class)));
    }

    private static java.util.List<String> totals(Activity activity) {
        // Reads the items_size, unity, subtotal and total fields in that order for one comparison.
        return Arrays.asList(text(activity, R.id.fragment_shopcart_items_size), text(activity, R.id.fragment_shopcart_unity),
                text(activity, R.id.fragment_shopcart_subtotal), text(activity, R.id.fragment_shopcart_total));
    }
}
