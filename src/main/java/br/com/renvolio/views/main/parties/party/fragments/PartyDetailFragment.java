/*
 * Shows the read-only details of one party passed in the fragment arguments. onAttach keeps the
 * host activity as a ViewAction. onCreateView then inflates and binds the layout and calls
 * getExtra, which either fills the text views through startContent or asks the host to close when
 * no party was supplied.
 */
package br.com.renvolio.views.main.parties.party.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.parties.model.BirthdayPerson;
import br.com.renvolio.views.main.parties.model.Party;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PartyDetailFragment extends BaseFragment {

    @BindView(R.id.fragment_party_detail_complete_age) TextView textViewAge;
    @BindView(R.id.fragment_party_detail_birthdate) TextView textViewBirthdate;
    @BindView(R.id.fragment_party_detail_partydate) TextView textViewDate;
    @BindView(R.id.fragment_party_detail_hour) TextView textViewHour;
    @BindView(R.id.fragment_party_detail_address) TextView textViewAddress;
    @BindView(R.id.fragment_party_detail_description) TextView textViewDescription;
    @BindView(R.id.fragment_party_detail_extra) TextView textViewExtra;

    private Party party;
    private ViewAction viewAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_detail, container, false);

        // Binding must come before getExtra, because startContent writes into the bound text
        // views.
        viewUnbinder = ButterKnife.bind(this, view);

        getExtra();

        return view;
    }

    private void getExtra(){
        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing bundle or key leaves party null, which leads to the close branch below.
            party = (Party)bundle.get("party");
        }

        if(party == null){
            // Returning here skips startContent, so no text view is filled from a null party.
            viewAction.closeView();
            return;
        }

        startContent();
    }

    private void startContent(){
        SimpleDateFormat birthdayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy (EEEE)", Locale.getDefault());
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Only the first birthday person is shown; the list must be non-empty, otherwise get(0)
        // throws.
        BirthdayPerson birthdayPerson = party.getBirthdayPersons().get(0);

        // The age number gets a text suffix, e.g. an age of 7 becomes "7 anos".
        String age = party.getBirthdayPersonAge()+" anos";
        textViewAge.setText(age);

        textViewBirthdate.setText(birthdayFormat.format(birthdayPerson.getBirthdayDate()));
        textViewDate.setText(dateFormat.format(party.getDate()));

        // Uses the same party date as the line above but keeps only the 24-hour time, e.g. 14:30
        // becomes "14:30 horas".
        String hour = hourFormat.format(party.getDate())+" horas";
        textViewHour.setText(hour);

        textViewAddress.setText(party.getAddress().toString());

        textViewDescription.setText(party.getDescription());

        textViewExtra.setText(party.getAddress().getExtra());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ViewAction, otherwise this cast throws
        // ClassCastException on attach.
        viewAction = (ViewAction) context;
    }
}
