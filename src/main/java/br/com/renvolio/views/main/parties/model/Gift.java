/*
 * A gift read by Gson from JSON: its id, name, price, type and image URL, all read-only. It is
 * Serializable so that a Party holding its gift list can be put in a Bundle.
 */
package br.com.renvolio.views.main.parties.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gift implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private double price;
    @SerializedName("type")
    private String type;
    @SerializedName("image_url")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
