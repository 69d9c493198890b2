/*
 * Tests the FAQ screen opened from the help button on the parties screen. The expandable list
 * shows the backend's questions in order, and tapping a question expands only its answer. Back
 * removes the fragment. A server error on the FAQ request brings up the API problem dialog.
 */
package br.com.renvolio.views.main;

import android.app.Activity;
import android.view.View;

import br.com.renvolio.R;
import br.com.renvolio.views.main.faq.FaqFragment;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FaqTest extends MainRun {

    @Test
    public void faqShowsOneAnswerAtATimeUnderItsQuestionAndBackClosesIt() throws Exception {
        List<String> questions = new ArrayList<>();
        List<String> answers = new ArrayList<>();
        for (JsonElement faq : backend.list("faq")) {
            questions.add(faq.getAsJsonObject().get("question").getAsString());
            answers.add(faq.getAsJsonObject().get("answer").getAsString());
        }
        Activity activity = launch();
        click(activity, R.id.fragment_parties_help);
        View list = view(activity, R.id.fragment_faq_expandable_list);
        waitUntil("the questions", () -> texts(list).equals(questions));

        // A question's text sits two levels below its group row, so the click goes to the
        // grandparent; expanding the third question below collapses the first, as the second
        // assertion shows.
        click((View) withText(list, questions.get(0)).getParent().getParent());
        assertEquals(Arrays.asList(questions.get(0), answers.get(0), questions.get(1), questions.get(2), questions.get(3)), texts(list));
        click((View) withText(list, questions.get(2)).getParent().getParent());
        assertEquals(Arrays.asList(questions.get(0), questions.get(1), questions.get(2), answers.get(2), questions.get(3)), texts(list));

        click(activity, R.id.fragment_faq_back);
        assertNull(fragment(activity, FaqFragment.class));
    }

    @Test
    public void aFailedFaqRequestShowsTheApiProblemDialog() throws Exception {
        Activity activity = launch();
        // The failure is queued before the tap, so the FAQ request itself is the one that gets the
        // 500.
        backend.failNext(500);
        click(activity, R.id.fragment_parties_help);
        waitUntil("the dialog", () -> dialog(activity) != null);
        assertTrue(texts(activity).contains(API_PROBLEM));
    }
}
