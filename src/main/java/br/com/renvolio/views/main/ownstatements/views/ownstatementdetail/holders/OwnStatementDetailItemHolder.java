/*
 * Renders one quota row in the statement list: the gift name and image, the unit price, the
 * quantity and the line total, plus a pending marker that opens an explanatory dialog.
 * PlaceHolderView inflates the annotated layout, injects the @View fields and then calls
 * onResolved, which reads everything from the quota given to the constructor.
 */
package br.com.renvolio.views.main.ownstatements.views.ownstatementdetail.holders;

import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.app.RenvolioApp;
import br.com.renvolio.app.GlideApp;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.statements.models.Quota;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.util.Locale;

@Layout(R.layout.fragment_own_statement_detail_item)
public class OwnStatementDetailItemHolder {

    @View(R.id.fragment_statement_item_title)
    private TextView textViewTitle;

    @View(R.id.fragment_statement_item_quantity)
    private TextView textViewQuantity;

    @View(R.id.fragment_statement_item_price)
    private TextView textViewPrice;

    @View(R.id.fragment_statement_item_total_price)
    private TextView textViewTotalPrice;

    @View(R.id.fragment_statement_item_image)
    private ImageView imageView;

    @View(R.id.fragment_statement_item_peding_image)
    private ImageView imageViewPending;

    private Quota quota;
    /**
     * Used only to resolve the quantity string resource, so the holder needs no Context of its
     * own.
     */
    private ViewAction viewAction;


    public OwnStatementDetailItemHolder(Quota quota, ViewAction viewAction) {
        this.quota = quota;
        this.viewAction = viewAction;
    }

    @Resolve
    private void onResolved() {
        textViewTitle.setText(quota.getGift().getName());
        textViewPrice.setText(String.format(Locale.getDefault(), "R$%.2f", quota.getPrice()));
        // The resource string is the format pattern, so it must hold a placeholder that matches
        // the quantity's type.
        textViewQuantity.setText(String.format(viewAction.getString(R.string.fragment_statement_item_quantity), quota.getQuantity()));
        // Example: a quantity of 3 at 25.50 gives "R$76.50". Unlike the fragment's totals, there
        // is no space after the currency sign.
        textViewTotalPrice.setText(String.format(Locale.getDefault(), "R$%.2f", quota.getQuantity() * quota.getPrice()));

        // Only an exact, case-sensitive "waiting" shows the marker. Any other status hides it,
        // which also resets a reused view.
        if (quota.getStatus().equals("waiting"))
            imageViewPending.setVisibility(android.view.View.VISIBLE);
        else
            imageViewPending.setVisibility(android.view.View.GONE);

        // Loading through the application instance means the image request is not tied to a
        // fragment or activity lifecycle.
        GlideApp.with(RenvolioApp.getInstance()).
                load(quota.getGift().getImageUrl()).
                into(imageView);

        // The dialog has only an OK button and carries no quota data.
        imageViewPending.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                ShowDialogEvent.Builder(MainActivity.class)
                        .title("Aguardando pagamento")
                        .message("Estamos aguardando o convidado realizar o pagamento, assim que for confirmado avisaremos você")
                        .onlyOk(true)
                        .build().send();
            }
        });
    }

}
