/*
 * Binds one statement to a list row. On resolve it shows the first birthday person of the first
 * quota's party, the total with an R$ prefix and that person's photo. A tap opens
 * StatementFragment on the back stack and passes the statement as a serializable argument.
 */
package br.com.renvolio.views.main.statements.holders;

import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.app.RenvolioApp;
import br.com.renvolio.app.GlideApp;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.parties.model.BirthdayPerson;
import br.com.renvolio.views.main.statements.Constants;
import br.com.renvolio.views.main.statements.models.Quota;
import br.com.renvolio.views.main.statements.models.Statement;
import br.com.renvolio.views.main.statements.views.statement.StatementFragment;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

@Layout(R.layout.fragment_statements_item)
public class StatementHolder {

    @View(R.id.fragment_statements_item_name)
    private TextView textViewName;
    @View(R.id.fragment_statements_item_photo)
    private CircleImageView imageView;
    @View(R.id.fragment_statements_item_price)
    private TextView textViewPrice;
    private Statement statement;

    public StatementHolder(Statement statement) {
        this.statement = statement;
    }

    @Resolve
    private void onResolve() {
        // Both the quota list and that party's birthday person list must be non-empty, otherwise
        // get(0) throws.
        BirthdayPerson person = statement.getQuotas().get(0).getParty().getBirthdayPersons().get(0);
        textViewName.setText(person.getName());
        // Cents become a decimal amount: for example, 1250 cents gives 12.5 and shows as R$12.50,
        // with the decimal separator taken from the default locale.
        final double realPrice = statement.getTotalCents()/100.0;
        textViewPrice.setText(String.format(Locale.getDefault(),"R$%.2f",realPrice));
        // The same placeholder image is used while the photo loads and when it fails to load.
        GlideApp.with(RenvolioApp.getInstance()).load(person.getImageUrl())
                .placeholder(R.drawable.perfil_niver)
                .error(R.drawable.perfil_niver)
                .into(imageView);
    }

    @Click(R.id.fragment_statements_item_constraint_layout)
    private void onClick(){
        new OpenFragmentEvent.Builder<>(StatementFragment.class, MainActivity.class)
                .method("addwithbackstack")
                .arguments(BundleBuilder.Builder()
                        .putSerializable(Constants.Params.STATEMENT,statement)
                        .build())
                .build()
                .send();
    }

}
