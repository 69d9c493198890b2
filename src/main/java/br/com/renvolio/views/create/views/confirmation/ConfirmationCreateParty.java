/*
 * Shows the last step of creating a party. When its view is created it reads a Party from the
 * fragment arguments, records it once among the own parties, and fills the name, date and link
 * texts. The share button passes the party link to an Android chooser through an
 * OpenActivityEvent. The close button, like a missing party, asks the host activity through
 * ViewAction to close the view. The fragment lifecycle runs onAttach before onCreateView, so
 * viewAction is set before startContent can call close.
 */
package br.com.renvolio.views.create.views.confirmation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.event.OpenActivityEvent;
import br.com.renvolio.views.create.CreatePartyActivity;
import br.com.renvolio.views.create.ViewAction;
import br.com.renvolio.views.main.parties.OwnPartiesPreferences;
import br.com.renvolio.views.main.parties.model.Party;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Last step of the party creation: shows the party created by the server (the "party" argument)
 * with its link to share, and adds it to the own parties.
 */
public class ConfirmationCreateParty extends BaseFragment {

    @BindView(R.id.fragment_create_party_confirmation_name)
    TextView textViewName;
    @BindView(R.id.fragment_create_party_confirmation_date)
    TextView textViewDate;
    @BindView(R.id.fragment_create_party_confirmation_link)
    TextView textViewLink;

    private ViewAction viewAction;
    private Party party;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_party_confirmation, container, false);
        // Binding has to come before startContent, because startContent writes into the three
        // bound TextViews.
        viewUnbinder = ButterKnife.bind(this, view);
        startContent();
        return view;
    }

    private void startContent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            party = (Party) bundle.get("party");
        }

        // With no arguments, or no "party" entry, there is nothing to show. The screen closes at
        // once and skips the lines below that dereference party.
        if (party == null) {
            close();
            return;
        }

        // The party is added only when contains reports it absent, so showing the same party again
        // adds no duplicate.
        if (!OwnPartiesPreferences.getInstance().contains(party))
            OwnPartiesPreferences.getInstance().add(party);

        // The pattern gives day/month/year followed by 24-hour time; for example, half past two in
        // the afternoon shows as 14:30. Only the first birthday person's name is shown, so the
        // list must hold at least one entry.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        textViewName.setText(party.getBirthdayPersons().get(0).getName());
        textViewDate.setText(dateFormat.format(party.getDate()));
        textViewLink.setText(party.getUrl());
    }

    @OnClick(R.id.fragment_create_party_confirmation_share)
    public void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The share text resource is a format string, and its placeholder receives the party URL.
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.fragment_create_party_confirmation_share_text), party.getUrl()));
        sendIntent.setType("text/plain");

        // The fragment does not start the chooser itself. It wraps the chooser and
        // CreatePartyActivity.class in an OpenActivityEvent and sends that event.
        new OpenActivityEvent.Builder(Intent.createChooser(sendIntent, getString(R.string.fragment_create_party_confirmation_share_label)), CreatePartyActivity.class).build().send();
    }

    @OnClick(R.id.fragment_create_party_confirmation_close)
    public void close() {
        viewAction.closeView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ViewAction; any other context fails here with a
        // ClassCastException.
        viewAction = (ViewAction) context;
    }
}
