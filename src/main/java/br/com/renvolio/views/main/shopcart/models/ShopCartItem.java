/*
 * A cart line pairing one gift with a count. The count starts at 1 and changes only through
 * increment and decrement.
 */
package br.com.renvolio.views.main.shopcart.models;

import br.com.renvolio.views.main.parties.model.Gift;

import com.google.gson.annotations.SerializedName;

/**
 * One cart line: a gift and how many units of it.
 */
public class ShopCartItem {

    @SerializedName("gift")
    private Gift gift;
    @SerializedName("counter")
    private int counter;

    public ShopCartItem(Gift gift) {
        this.gift = gift;
        this.counter = 1;
    }

    public Gift getGift() {
        return gift;
    }

    public int getCounter() {
        return counter;
    }

    public void increment() {
        counter++;
    }

    /**
     * No lower bound is applied here, so a line at 1 goes to 0.
     */
    public void decrement() {
        counter--;
    }
}
