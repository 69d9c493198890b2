/*
 * Row for one Party in the statements list. On resolve it shows the first birthday person's name
 * and photo and the party's total gift value. A click opens OwnStatementDetailFragment in
 * MainActivity, with this Party passed in the arguments under Constants.Params.PARTY.
 */
package br.com.renvolio.views.main.ownstatements.holders;

import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.app.RenvolioApp;
import br.com.renvolio.app.GlideApp;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ownstatements.Constants;
import br.com.renvolio.views.main.ownstatements.views.ownstatementdetail.OwnStatementDetailFragment;
import br.com.renvolio.views.main.parties.model.BirthdayPerson;
import br.com.renvolio.views.main.parties.model.Party;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

@Layout(R.layout.fragment_statements_item)
public class OwnStatementHolder {

    @View(R.id.fragment_statements_item_photo)
    private CircleImageView imageView;

    @View(R.id.fragment_statements_item_name)
    private TextView textViewName;

    @View(R.id.fragment_statements_item_price)
    private TextView textViewPrice;

    private Party party;

    public OwnStatementHolder(Party party) {
        this.party = party;
    }

    @Resolve
    private void onResolve() {
        // Only the first birthday person is shown. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        BirthdayPerson person = party.getBirthdayPersons().get(0);

        textViewName.setText(person.getName());

        // Formats with two decimals in the device locale. For example, 150.5 gives "R$150.50"
        // under an English locale and "R$150,50" under a Brazilian one.
        textViewPrice.setText(String.format(Locale.getDefault(), "R$%.2f", party.getTotalGiftValue()));

        // Uses the application context, so the load is not tied to a fragment's lifecycle. The
        // same placeholder image shows while loading and when the URL fails.
        GlideApp.with(RenvolioApp.getInstance())
                .load(person.getImageUrl())
                .placeholder(R.drawable.perfil_niver)
                .error(R.drawable.perfil_niver)
                .into(imageView);
    }

    @Click(R.id.fragment_statements_item_root)
    private void onClick(){
        // The whole Party object travels in the arguments, so the detail screen needs no second
        // request to find it.
        new OpenFragmentEvent
                .Builder<>(OwnStatementDetailFragment.class, MainActivity.class)
                .method("addwithbackstack")
                .arguments(BundleBuilder.Builder()
                        .putSerializable(Constants.Params.PARTY, party)
                        .build())
                .build()
                .send();
    }
}
