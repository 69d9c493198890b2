package br.com.renvolio.iugu.model;

import com.google.gson.annotations.SerializedName;

/**
 * Customer returned by the iugu API when one is created.
 */
public class IuguUser {

    /**
     * Filled by Gson through reflection from the "id" key.
     */
    @SerializedName("id")
    private String id;
}
