/*
 * Holds one question and its answer, read by Gson from the "question" and "answer" JSON keys; both
 * are read-only.
 */
package br.com.renvolio.views.main.faq.models;

import com.google.gson.annotations.SerializedName;

public class Faq {

    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
