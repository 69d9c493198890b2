/*
 * Renders the header row for one user in the statement list, showing the name and the profile
 * picture. PlaceHolderView injects the @View fields and calls onResolved once the layout is
 * inflated, and the user is set in the constructor.
 */
package br.com.renvolio.views.main.ownstatements.views.ownstatementdetail.holders;

import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.app.RenvolioApp;
import br.com.renvolio.app.GlideApp;
import br.com.renvolio.model.User;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.fragment_own_statement_detail_user_item)
public class OwnStatementDetailUserItemHolder {

    @View(R.id.fragment_own_statement_item_user_name)
    private TextView textViewName;

    @View(R.id.fragment_own_statement_item_user_image)
    private ImageView imageView;

    private User user;

    public OwnStatementDetailUserItemHolder(User user) {
        this.user = user;
    }

    @Resolve
    private void onResolved() {
        textViewName.setText(user.getName());
        // The image is loaded with the application instance, so the request is not bound to a
        // single screen.
        GlideApp.with(RenvolioApp.getInstance()).
                load(user.getProfileUri()).
                into(imageView);
    }

}
