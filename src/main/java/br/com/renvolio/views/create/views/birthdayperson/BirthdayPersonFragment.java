/*
 * First step of creating a party. On continue, validateText checks the fields in screen order and
 * returns the first error message. An error is shown in a dialog owned by CreatePartyActivity.
 * With no error, the fields become a BirthdayPerson, an Address and a Party, and the Party travels
 * to CreatePartyGiftsFragment under "party". The host activity must implement ViewAction, which
 * supplies keyboard hiding and closing.
 */
package br.com.renvolio.views.create.views.birthdayperson;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.model.Address;
import br.com.renvolio.views.create.CreatePartyActivity;
import br.com.renvolio.views.create.ViewAction;
import br.com.renvolio.views.create.views.gift.CreatePartyGiftsFragment;
import br.com.renvolio.views.main.parties.model.BirthdayPerson;
import br.com.renvolio.views.main.parties.model.Party;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * First step of the party creation: the birthday person and where and when the party happens. It
 * starts the Party that the next steps receive under "party".
 */
public class BirthdayPersonFragment extends BaseFragment {

    @BindView(R.id.fragment_create_party_birthday_person_name)
    EditText editTextName;
    @BindView(R.id.fragment_create_party_birthday_person_birthdate)
    EditText editTextBirthdate;
    @BindView(R.id.fragment_create_party_birthday_person_party_date)
    EditText editTextPartyDate;
    @BindView(R.id.fragment_create_party_birthday_person_party_hour)
    EditText editTextPartyHour;
    @BindView(R.id.fragment_create_party_birthday_person_zipcode)
    EditText editTextZipcode;
    @BindView(R.id.fragment_create_party_birthday_person_number)
    EditText editTextNumber;
    @BindView(R.id.fragment_create_party_birthday_person_extra)
    EditText editTextExtra;
    @BindView(R.id.fragment_create_party_birthday_person_description)
    EditText editTextDescription;

    /**
     * Set in onAttach. It is null before attachment, so the click handlers need an attached
     * fragment.
     */
    private ViewAction viewAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_party_birthday_person, container, false);
        // Stored in the BaseFragment field so onDestroyView can unbind these views.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.fragment_create_party_birthday_person_continue)
    public void onContinueClick() {
        viewAction.hideKeyboard();
        String error = validateText();

        // An empty string means every check passed.
        if (!error.isEmpty()) {
            // The dialog shows only on a live CreatePartyActivity; BaseActivity drops it if that
            // activity's state is already saved.
            ShowDialogEvent.Builder(CreatePartyActivity.class)
                    .title(getString(R.string.default_error_title))
                    .message(error)
                    .onlyOk(true)
                    .build()
                    .send();
        } else {
            BirthdayPerson birthdayPerson = new BirthdayPerson();
            birthdayPerson.setName(editTextName.getText().toString());
            // Cannot be null here, because validateText already parsed the same text with the same
            // pattern.
            birthdayPerson.setBirthdayDate(parse(editTextBirthdate.getText().toString(), "dd/MM/yyyy"));

            List<BirthdayPerson> birthdayPersons = new ArrayList<>();
            birthdayPersons.add(birthdayPerson);

            // validateText checked the zip code for 8 digits and the number for emptiness only.
            Address address = new Address();
            // The zip code is stored as a number, so leading zeros are lost. For example,
            // "04567000" becomes 4567000, and Address.toString pads it back to 8 digits.
            address.setZipcode(Integer.valueOf(editTextZipcode.getText().toString()));
            address.setNumber(Integer.valueOf(editTextNumber.getText().toString()));
            address.setExtra(editTextExtra.getText().toString());

            Party party = new Party();
            party.setBirthdayPersons(birthdayPersons);
            // Date and hour were validated separately and are joined here with a space, so they
            // are parsed as one value.
            party.setDate(parse(editTextPartyDate.getText().toString() + " " + editTextPartyHour.getText().toString(), "dd/MM/yyyy HH:mm"));
            party.setAddress(address);
            party.setDescription(editTextDescription.getText().toString());

            // The gifts step is added over this one with a back stack, so going back from it shows
            // this form again.
            new OpenFragmentEvent.Builder<>(CreatePartyGiftsFragment.class, CreatePartyActivity.class)
                    .method("addwithbackstack")
                    .arguments(BundleBuilder.Builder().putSerializable("party", party).build())
                    .build()
                    .send();
        }
    }

    /**
     * Returns the message of the first failing check, in display order, or "" when all pass.
     */
    public String validateText() {
        // Empty fields fail naturally: an empty string does not parse as a date, does not match
        // the zip pattern, and fails isEmpty.
        String name = editTextName.getText().toString();
        String birthdate = editTextBirthdate.getText().toString();
        String partyDate = editTextPartyDate.getText().toString();
        String partyHour = editTextPartyHour.getText().toString();
        String zipcode = editTextZipcode.getText().toString();
        String number = editTextNumber.getText().toString();

        String error = "";

        if (name.isEmpty())
            error = getString(R.string.fragment_create_party_birthday_person_name_error);
        else if (parse(birthdate, "dd/MM/yyyy") == null)
            error = getString(R.string.fragment_create_party_birthday_person_birthdate_error);
        else if (parse(partyDate, "dd/MM/yyyy") == null)
            error = getString(R.string.fragment_create_party_birthday_person_date_error);
        else if (parse(partyHour, "HH:mm") == null)
            error = getString(R.string.fragment_create_party_birthday_person_hour_error);
        else if (!zipcode.matches("[0-9]+") || zipcode.length() != 8)
            error = getString(R.string.fragment_payment_error_zipcode);
        else if (number.isEmpty())
            error = getString(R.string.fragment_create_party_user_number_error);

        return error;
    }

    /**
     * Strict parse: returns null when the text does not fit the pattern, e.g. "31/02/2010".
     */
    private Date parse(String text, String pattern) {
        // A fresh formatter on each call, so no SimpleDateFormat state is shared between calls.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Without this, out-of-range fields roll into the next unit instead of failing. With it,
        // "24:00" is rejected for HH:mm.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    @OnClick(R.id.fragment_create_party_birthday_person_back)
    public void back() {
        // Delegates to the host activity's close behaviour.
        viewAction.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ViewAction.
        viewAction = (ViewAction) context;
    }
}
