/*
 * Fills one statement row from a quota. The PlaceHolderView library inflates the row layout and
 * injects the annotated views, then calls the @Resolve method, which writes the gift name, prices
 * and quantity and starts the image load. The quota and view action must both be set through the
 * constructor before the row is shown.
 */
package br.com.renvolio.views.main.statements.views.statement.holders;

import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.app.RenvolioApp;
import br.com.renvolio.app.GlideApp;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.statements.models.Quota;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.util.Locale;

@Layout(R.layout.fragment_statement_item)
public class StatementItemHolder {

    @View(R.id.fragment_statement_item_quantity)
    private TextView textViewQuantity;

    @View(R.id.fragment_statement_item_image)
    private ImageView imageView;

    @View(R.id.fragment_statement_item_title)
    private TextView textViewTitle;

    @View(R.id.fragment_statement_item_price)
    private TextView textViewPrice;

    @View(R.id.fragment_statement_item_total_price)
    private TextView textViewTotalPrice;

    private Quota quota;

    private ViewAction viewAction;


    public StatementItemHolder(Quota quota, ViewAction viewAction) {
        this.quota = quota;
        this.viewAction = viewAction;
    }

    @Resolve
    private void onResolved() {

        textViewTitle.setText(quota.getGift().getName());
        // Formatted with the default locale, so a price of 12.5 shows as R$12.50 under an English
        // locale and as R$12,50 under a Brazilian one.
        textViewPrice.setText(String.format(Locale.getDefault(), "R$%.2f", quota.getPrice()));
        textViewQuantity.setText(String.format(viewAction.getString(R.string.fragment_statement_item_quantity), quota.getQuantity()));
        // The total is worked out here rather than read from the quota: 3 units at 12.5 give
        // R$37.50.
        textViewTotalPrice.setText(String.format(Locale.getDefault(), "R$%.2f", quota.getQuantity() * quota.getPrice()));

        // Glide is given the application instance rather than the row's view, so the load follows
        // the app's lifetime, not the row's.
        GlideApp.with(RenvolioApp.getInstance()).load(quota.getGift().getImageUrl()).into(imageView);
    }
}
