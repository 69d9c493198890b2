/*
 * Header row for one FAQ entry: it shows the question, and its expand and collapse callbacks swap
 * the arrow image and toggle the divider. Because of @Parent, the rows that follow it in the list
 * become its children. Because of @SingleTop, expanding one group collapses any other group that
 * is open.
 */
package br.com.renvolio.views.main.faq.holders;

import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.views.main.faq.models.Faq;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.SingleTop;

@Layout(R.layout.fragment_faq_list_group)
@Parent
@SingleTop
public class GroupHolder {

    @View(R.id.fragment_faq_question)
    private TextView textViewQuestion;

    @View(R.id.fragment_faq_arrow)
    private ImageView imageViewArrow;

    @View(R.id.fragment_faq_group_divisor)
    private android.view.View divisor;

    private Faq faq;

    public GroupHolder(Faq faq) {
        this.faq = faq;
    }

    @Resolve
    private void onResolved(){
        textViewQuestion.setText(faq.getQuestion());
    }

    @Expand
    private void onExpand(){
        // While expanded, the divider is hidden so the answer sits directly under its question.
        imageViewArrow.setImageResource(R.drawable.is_seta_1);
        divisor.setVisibility(android.view.View.GONE);
    }

    @Collapse
    private void onCollapse() {
        // When collapsed, the arrow flips back and the divider again separates this question from
        // the next row.
        imageViewArrow.setImageResource(R.drawable.ic_seta_2);
        divisor.setVisibility(android.view.View.VISIBLE);
    }
}
