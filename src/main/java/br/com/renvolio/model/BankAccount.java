/*
 * Bank account of the user, read and written by Gson under snake_case JSON keys and
 * Java-serialized together with its User.
 */
package br.com.renvolio.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because it travels inside a User.
 */
public class BankAccount implements Serializable {

    /**
     * Every field is a String, so leading zeros in numbers such as agency, account or CPF survive
     * the round trip.
     */
    @SerializedName("owner_name")
    private String ownerName;
    @SerializedName("owner_cpf")
    private String ownerCpf;
    @SerializedName("account")
    private String account;
    @SerializedName("agency")
    private String agency;
    @SerializedName("bank")
    private String bank;
    /**
     * Changed only through setType or by Gson; it has no getter.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("digit")
    private String digit;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerCpf() {
        return ownerCpf;
    }

    public void setOwnerCpf(String ownerCpf) {
        this.ownerCpf = ownerCpf;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }
}
