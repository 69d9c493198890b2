package br.com.renvolio.views.main.statements.models;

import br.com.renvolio.views.main.parties.model.Gift;
import br.com.renvolio.views.main.parties.model.Party;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because it travels inside a Statement or a User in a Bundle.
 */
public class Quota implements Serializable {

    @SerializedName("gift")
    private Gift gift;
    @SerializedName("party")
    private Party party;
    /**
     * price is per unit, so a quota is worth quantity times price. For example, 3 units at 25.0
     * make 75.0.
     */
    @SerializedName("quantity")
    private int quantity;
    /**
     * Unit price in reais.
     */
    @SerializedName("price")
    private double price;
    /**
     * "waiting" while the guest has not paid yet.
     */
    @SerializedName("status")
    private String status;

    public Gift getGift() {
        return gift;
    }

    public Party getParty() {
        return party;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }
}
