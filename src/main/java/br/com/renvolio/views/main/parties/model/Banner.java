/*
 * A banner read by Gson from JSON: the image to show and the URL it points to, with getters only.
 */
package br.com.renvolio.views.main.parties.model;

import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("image")
    private String image;
    @SerializedName("url")
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
