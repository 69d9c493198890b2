/*
 * Title and body text of one terms section, read by Gson from the "title" and "term" keys; it has
 * no setters.
 */
package br.com.renvolio.views.authentication.terms.models;

import com.google.gson.annotations.SerializedName;

public class UserTerms {

    @SerializedName("title")
    private String title;
    @SerializedName("term")
    private String term;

    public String getTitle() {
        return title;
    }

    public String getTerm() {
        return term;
    }
}
