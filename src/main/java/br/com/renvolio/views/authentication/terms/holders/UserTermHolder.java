/*
 * One row of the terms list, bound by PlaceHolderView: the layout and view ids come from the
 * annotations, and the term given to the constructor is copied into the title and body text views
 * once the row is resolved.
 */
package br.com.renvolio.views.authentication.terms.holders;

import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.views.authentication.terms.models.UserTerms;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.fragment_terms_item)
public class UserTermHolder {

    @View(R.id.fragment_terms_item_title)
    private TextView textViewTitle;

    @View(R.id.fragment_terms_item_term)
    private TextView textViewTerm;

    /**
     * Stored until onResolved runs, because the annotated views are not bound yet in the
     * constructor.
     */
    private UserTerms userTerms;

    public UserTermHolder(UserTerms userTerms) {
        this.userTerms = userTerms;
    }

    /**
     * Called by PlaceHolderView after the row's views are injected.
     */
    @Resolve
    private void onResolved() {
        textViewTitle.setText(this.userTerms.getTitle());
        textViewTerm.setText(this.userTerms.getTerm());
    }
}
