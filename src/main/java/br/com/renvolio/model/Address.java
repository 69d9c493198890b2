package br.com.renvolio.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

/**
 * Serializable because it travels inside a Party or a User in a Bundle.
 */
public class Address implements Serializable {

    /**
     * Held as an int, so leading zeros are lost. toString pads them back: 1310100 shows as
     * 01310-100 (1310100 / 1000 = 1310, 1310100 % 1000 = 100).
     */
    @SerializedName("zipcode")
    private int zipcode;
    @SerializedName("number")
    private int number;
    @SerializedName("extra")
    private String extra;

    public int getZipcode() {
        return zipcode;
    }

    public void setZipcode(int zipcode) {
        this.zipcode = zipcode;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The address line shown on the party detail, e.g. "Nº 123 - CEP 01310-100"; the zip code is
     * padded back to 8 digits. The extra is shown apart, so it is left out here.
     */
    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "Nº %d - CEP %05d-%03d", number, zipcode / 1000, zipcode % 1000);
    }
}
