/*
 * Shows the detail of one statement passed as a fragment argument. Creating the view reads the
 * argument, then fills payment type, amount, date, time, status, the first birthday person's name
 * and photo, a quota count and one StatementItemHolder per quota. The close button and a login or
 * logout event both close the screen through the host ViewAction, which onAttach stores before the
 * view is created.
 */
package br.com.renvolio.views.main.statements.views.statement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.app.GlideApp;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.events.UserLoginOrLogoutEvent;
import br.com.renvolio.views.main.parties.model.BirthdayPerson;
import br.com.renvolio.views.main.statements.Constants;
import br.com.renvolio.views.main.statements.models.Quota;
import br.com.renvolio.views.main.statements.models.Statement;
import br.com.renvolio.views.main.statements.views.statement.holders.StatementItemHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mindorks.placeholderview.PlaceHolderView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class StatementFragment extends BaseFragment {
    @BindView(R.id.fragment_statement_payment_type)
    TextView textViewPaymentType;
    @BindView(R.id.fragment_statement_value)
    TextView textViewValue;
    @BindView(R.id.fragment_statement_date)
    TextView textViewDate;
    @BindView(R.id.fragment_statement_hour)
    TextView textViewHour;
    @BindView(R.id.fragment_statement_status)
    TextView textViewStatus;
    @BindView(R.id.fragment_statement_image)
    ImageView imageView;
    @BindView(R.id.fragment_statement_name)
    TextView textViewName;
    @BindView(R.id.fragment_statement_list)
    PlaceHolderView placeHolderView;
    @BindView(R.id.fragment_statement_size)
    TextView textViewSize;
    private ViewAction viewAction;
    private Statement statement;

    public StatementFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statement,
                container, false);
        viewUnbinder = ButterKnife.bind(this, view);
        startContent();
        return view;
    }

    private void startContent() {
        // Must run first, since every later step reads the statement it sets.
        getExtra();
        // The string resource is a format pattern that receives the quota count.
        textViewSize.setText(String.format(getString(R.string.fragment_statement_size),statement.getQuotas().size()));
        // Payment type and status are fixed texts, not values read from the statement.
        textViewPaymentType.setText("Boleto Bancário");
        // Uses the same cents conversion as the list row: for example, 990 cents shows as R$9.90.
        final double value = statement.getTotalCents()/100.0;
        textViewValue.setText(String.format(Locale.getDefault(),"R$%.2f",value));
        SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy",Locale.getDefault());
        SimpleDateFormat formatHour =  new SimpleDateFormat("HH:mm",Locale.getDefault());
        // Date and time both come from the same updated_at value. The hour pattern is 24-hour, so
        // a quarter past nine in the evening shows as 21:15.
        textViewDate.setText(formatDate.format(statement.getDate()));
        textViewHour.setText(formatHour.format(statement.getDate()));
        textViewStatus.setText("Confirmado");
        // Requires at least one quota and one birthday person, as the list row does.
        BirthdayPerson person = statement.getQuotas().get(0).getParty().getBirthdayPersons().get(0);
        textViewName.setText(person.getName());
        GlideApp.with(this).load(person.getImageUrl())
                .placeholder(R.drawable.perfil_niver)
                .error(R.drawable.perfil_niver)
                .into(imageView);
        for (Quota quota: statement.getQuotas()){
            // Adds one row per quota, which matches the count shown above.
            placeHolderView.addView(new StatementItemHolder(quota,viewAction));
        }
    }

    private void getExtra() {
        Bundle bundle  = getArguments();
        if(bundle!=null){
            // Reads the value stored under the key that StatementHolder uses when it opens this
            // screen.
            statement = (Statement) bundle.get(Constants.Params.STATEMENT);
        }
        // Covers both a missing bundle and a bundle without the statement entry.
        if(statement==null){
            close();
        }
    }

    @OnClick(R.id.fragment_statement_close)
    public void close() {
        viewAction.close();
    }

    @Subscribe
    public void onMessageEvent(UserLoginOrLogoutEvent event) {
        close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewAction = (ViewAction) context;
    }
}
