/*
 * Holds one party's shopping cart as a list of gift lines with counts, plus a running total that
 * add, minus and remove keep in step. idParty (serialized as "id_party") and index label the cart.
 * Through contains, two gifts count as the same line when their names are equal.
 */
package br.com.renvolio.views.main.shopcart.models;

import br.com.renvolio.views.main.parties.model.Gift;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopCart {

    private List<ShopCartItem> items = new ArrayList<>();
    private double total;

    @SerializedName("id_party")
    private int idParty;

    private int index;

    public List<ShopCartItem> getItems() {
        return items;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Adding a 10.0 gift twice leaves one line whose counter was incremented once and a total of
     * 20.0; either way, the total grows by one price per call.
     */
    public void add(Gift gift) {
        ShopCartItem item = this.contains(gift);

        if (this.contains(gift) == null) {
            items.add(new ShopCartItem(gift));
        } else {
            item.increment();
            items.set(items.indexOf(item), item);
        }

        total += gift.getPrice();
    }

    public void minus(Gift gift) {
        ShopCartItem item = this.contains(gift);
        if (item != null) {
            // At a count of one the whole line is removed, and remove subtracts price times
            // counter, which here is one price.
            if (item.getCounter() == 1) {
                remove(item.getGift());
            } else {
                item.decrement();
                items.set(items.indexOf(item), item);
                total -= gift.getPrice();
            }
        }
    }

    public void remove(Gift gift) {
        ShopCartItem item = this.contains(gift);
        if (item != null) {
            items.remove(item);
            // For example, removing a line of three 10.0 gifts takes 30.0 off the total.
            total -= gift.getPrice() * item.getCounter();
        }
    }

    public ShopCartItem contains(Gift gift) {
        for (ShopCartItem item : items) {
            if (item.getGift().getName().equals(gift.getName())) {
                return item;
            }
        }
        return null;
    }

    public void clear() {
        total = 0.0;
        items.clear();
    }

    public int getIdParty() {
        return idParty;
    }

    public void setIdParty(int idParty) {
        this.idParty = idParty;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
