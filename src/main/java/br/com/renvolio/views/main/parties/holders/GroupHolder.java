/*
 * Header row for a group in a placeholder-view list that shows a title and swaps an arrow image
 * when the group expands or collapses. The title is given at construction and written to the view
 * when the row is resolved.
 */
package br.com.renvolio.views.main.parties.holders;

import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.SingleTop;

@Layout(R.layout.fragment_parties_group_item)
@Parent
@SingleTop
public class GroupHolder {

    @View(R.id.fragment_parties_item_group_title)
    private TextView textViewTitle;

    @View(R.id.fragment_parties_item_group_arrow)
    private ImageView imageViewArrow;

    /**
     * Kept until onResolved, because the annotated view fields are not yet filled in the
     * constructor.
     */
    private String title;

    public GroupHolder(String title) {
        this.title = title;
    }

    @Resolve
    private void onResolved() {
        // The null checks skip the update when the annotated view was not found in the layout.
        if (textViewTitle != null) {
            textViewTitle.setText(title);
        }
    }

    @Expand
    private void onExpand() {
        if (imageViewArrow != null) {
            imageViewArrow.setImageResource(R.drawable.is_seta_1);
        }
    }

    @Collapse
    private void onCollapse() {
        if (imageViewArrow != null) {
            imageViewArrow.setImageResource(R.drawable.ic_seta_2);
        }
    }
}
