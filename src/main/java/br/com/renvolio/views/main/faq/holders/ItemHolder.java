/*
 * Child row under a GroupHolder that shows one FAQ answer. The library fills the @View field
 * before it calls the @Resolve method, so the TextView is set by the time onResolved runs.
 */
package br.com.renvolio.views.main.faq.holders;

import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.views.main.faq.models.Faq;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.fragment_faq_list_child)
public class ItemHolder {

    @View(R.id.fragment_faq_answer)
    private TextView textViewAnswer;

    private Faq faq;


    public ItemHolder(Faq faq) {
        this.faq = faq;
    }

    @Resolve
    private void onResolved(){
        textViewAnswer.setText(faq.getAnswer());
    }
}
