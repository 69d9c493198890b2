/*
 * Stores every party's cart as one JSON list in a named preferences file. Reads parse the whole
 * list with Gson, and writes serialize it back. find() locates a party's cart or creates one, and
 * the edit methods change that cart, overwrite its slot by the saved index, and save the list.
 * Most saves post ShopCartUpdateEvent on the default EventBus so open screens refresh.
 */
package br.com.renvolio.views.main.shopcart;

import br.com.renvolio.base.BasePreferences;
import br.com.renvolio.views.main.events.ShopCartUpdateEvent;
import br.com.renvolio.views.main.parties.model.Gift;
import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.shopcart.models.ShopCart;
import br.com.renvolio.views.main.shopcart.models.ShopCartItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopcartPreferences extends BasePreferences {

    private ShopcartPreferences(String name) {
        super(name);
    }

    /**
     * Each call builds a new instance on the same preferences name, so no state is kept between
     * calls.
     */
    public static ShopcartPreferences getInstance() {
        return new ShopcartPreferences(Constants.Preferences.NAME);
    }

    public List<ShopCart> get() {
        Type listType = new TypeToken<List<ShopCart>>() {
        }.getType();

        List<ShopCart> list = null;

        try {
            // A missing key parses as an empty list; any parse failure is swallowed and also
            // yields an empty list.
            list = new Gson().fromJson(getString(Constants.Preferences.Keys.SHOPCART, "[]"), listType);
        } catch (Exception e) {
        }

        if (list == null) list = new ArrayList<>();

        return list;
    }

    private void set(List<ShopCart> list) {
        set(list, true);
    }

    /**
     * With refresh false the list is saved without notifying subscribers.
     */
    private void set(List<ShopCart> list, boolean refresh) {
        Type listType = new TypeToken<List<ShopCart>>() {
        }.getType();

        setValue(Constants.Preferences.Keys.SHOPCART, new Gson().toJson(list, listType));

        if(refresh) EventBus.getDefault().post(new ShopCartUpdateEvent());
    }

    public ShopCart find(Party party) {
        final List<ShopCart> list = get();

        for (ShopCart shopCart : list) {
            // Carts are matched by party id; the first match wins.
            if (shopCart.getIdParty() == party.getId()) {
                return shopCart;
            }
        }

        ShopCart shopCart = new ShopCart();
        shopCart.setIdParty(party.getId());

        list.add(shopCart);
        // The index is the new cart's position in the list, for example 2 when two carts are
        // already stored; later edits overwrite that slot.
        shopCart.setIndex(list.indexOf(shopCart));
        set(list);

        return shopCart;
    }

    public void add(Gift gift, Party party) {
        final ShopCart shopCart = find(party);

        // The list is read again after find(), so it already contains any cart that find() just
        // created and saved.
        final List<ShopCart> list = get();
        shopCart.add(gift);
        // Replaces the stored cart at its saved index with the edited copy.
        list.set(shopCart.getIndex(), shopCart);

        set(list);
    }

    public void minus(Gift gift, Party party) {
        final ShopCart shopCart = find(party);
        final List<ShopCart> list = get();

        shopCart.minus(gift);
        list.set(shopCart.getIndex(), shopCart);

        set(list);
    }

    public void remove(Gift gift, Party party) {
        final ShopCart shopCart = find(party);
        final List<ShopCart> list = get();

        shopCart.remove(gift);
        list.set(shopCart.getIndex(), shopCart);

        set(list);
    }

    public void clear(Party party) {
        final ShopCart shopCart = find(party);
        final List<ShopCart> list = get();

        shopCart.clear();
        list.set(shopCart.getIndex(), shopCart);

        set(list, false);
    }

    public ShopCartItem contains(Gift gift, Party party) {
        // Delegates to ShopCart.contains for the cart found or created by find().
        return find(party).contains(gift);
    }

    public int size(Party party) {
        return find(party).getItems().size();
    }

    public double total(Party party) {
        return find(party).getTotal();
    }
}
