/*
 * Describes a party as read by Gson from the API: its id, owner id, share URL, date, description,
 * address, birthday persons, gifts, total gift value and organiser. Some fields have setters,
 * while the id, owner id, URL and total value can only come from JSON. getBirthdayPersonAge
 * delegates to the first birthday person's getAge.
 */
package br.com.renvolio.views.main.parties.model;

import br.com.renvolio.model.Address;
import br.com.renvolio.model.User;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable so it can travel in a Bundle under "party"; everything it holds is serializable too.
 */
public class Party implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("id_owner")
    private int idOwner;
    @SerializedName("url")
    private String url;
    /**
     * Day and hour of the party.
     */
    @SerializedName("date")
    private Date date;
    @SerializedName("description")
    private String description;
    @SerializedName("address")
    private Address address;
    @SerializedName("birthday_persons")
    private List<BirthdayPerson> birthdayPersons;
    @SerializedName("gifts")
    private List<Gift> gifts;
    /**
     * This value is only read from JSON; with no setter, this class never computes it from the
     * gifts.
     */
    @SerializedName("total_gift_value")
    private double totalGiftValue;
    /**
     * The organiser, sent when the party is created.
     */
    @SerializedName("user")
    private User user;

    public int getId() {
        return id;
    }

    public int getIdOwner() {
        return idOwner;
    }

    public String getUrl() {
        return url;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public List<BirthdayPerson> getBirthdayPersons() {
        return birthdayPersons;
    }

    public void setBirthdayPersons(List<BirthdayPerson> birthdayPersons) {
        this.birthdayPersons = birthdayPersons;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public double getTotalGiftValue() {
        return totalGiftValue;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Age in years of the first birthday person.
     */
    public int getBirthdayPersonAge() {
        // Throws IndexOutOfBoundsException on an empty list, and NullPointerException when the
        // list was never set.
        return birthdayPersons.get(0).getAge();
    }
}
