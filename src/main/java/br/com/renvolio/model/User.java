/*
 * The user as the backend sends it. Gson fills it, and AppPreferences also stores it as JSON.
 * Nested Address, BankAccount, parties and quotas are carried along, so everything they hold goes
 * into the stored preferences too.
 */
package br.com.renvolio.model;

import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.statements.models.Quota;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The logged user as the backend and the stored preferences hold it. Serializable because it
 * travels inside a Party in a Bundle.
 */
public class User implements Serializable {

    /**
     * Has no setter; its value comes only from JSON, and a fresh User has 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    /**
     * facebookId, googleId and oneSignalId are write-only here; they exist to be sent in the JSON.
     */
    @SerializedName("facebook_id")
    private String facebookId;
    @SerializedName("google_id")
    private String googleId;
    @SerializedName("one_signal_id")
    private String oneSignalId;
    @SerializedName("profile_uri")
    private String profileUri;
    @SerializedName("cpf")
    private String cpf;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private Address address;
    @SerializedName("bank_account")
    private BankAccount bankAccount;
    /**
     * Parties and quotas are null when the JSON lacks them. Java serialization of a User also
     * serializes these lists, so their element types must be Serializable.
     */
    @SerializedName("parties")
    private List<Party> parties;
    @SerializedName("quotas")
    private List<Quota> quotas;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setOneSignalId(String oneSignalId) {
        this.oneSignalId = oneSignalId;
    }

    public String getProfileUri() {
        return profileUri;
    }

    public void setProfileUri(String profileUri) {
        this.profileUri = profileUri;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    public List<Party> getParties() {
        return parties;
    }

    public List<Quota> getQuotas() {
        return quotas;
    }
}
