/*
 * Collects the current user's CPF, phone and address for a party being created, prefilling the
 * form from the user stored in AppPreferences, and submits the party. The party arrives in the
 * fragment arguments; without one the screen closes. On continue, validateText checks the fields.
 * A failure is shown as a dialog; otherwise the address, CPF and phone are saved back to the
 * stored user, the user is attached to the party, and a CreateParty service call starts behind a
 * loading indicator. The result reaches onMessageEvent through the event bus, which hides the
 * loading and either opens the confirmation screen with the returned party or shows the server's
 * error message.
 */
package br.com.renvolio.views.create.views.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.com.renvolio.R;
import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.model.Address;
import br.com.renvolio.model.User;
import br.com.renvolio.views.create.CreatePartyActivity;
import br.com.renvolio.views.create.ViewAction;
import br.com.renvolio.views.create.views.confirmation.ConfirmationCreateParty;
import br.com.renvolio.views.create.views.user.service.Service;
import br.com.renvolio.views.main.parties.model.Party;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class CreatePartyUserInformation extends BaseFragment {

    //region Layout

    @BindView(R.id.fragment_create_party_user_name)
    EditText editTextName;

    @BindView(R.id.fragment_create_party_user_cpf)
    EditText editTextCpf;

    @BindView(R.id.fragment_create_party_user_phone)
    EditText editTextPhone;

    @BindView(R.id.fragment_create_party_user_zipcode)
    EditText editTextZipcode;

    @BindView(R.id.fragment_create_party_user_number)
    EditText editTextNumber;

    //endregion

    //region Variables

    private ViewAction viewAction;

    /**
     * Read from the arguments by getExtra; null until onCreateView has run.
     */
    private Party party;

    //endregion

    //region Fragment Methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_information_create_party, container, false);

        // Binding must come before startContent, which writes into the bound EditTexts;
        // viewUnbinder is inherited from BaseFragment.
        viewUnbinder = ButterKnife.bind(this, view);

        startContent();

        return view;
    }

    private void startContent() {

        // getExtra may call back(), which works here because viewAction was already set in
        // onAttach; the fields below are still filled after that.
        getExtra();

        // The name is filled unconditionally, while CPF, phone and address are only filled when
        // the stored user has them.
        User user = AppPreferences.getInstance().getUser();

        editTextName.setText(user.getName());

        if(user.getCpf() != null)
            editTextCpf.setText(user.getCpf());

        if(user.getPhone() != null)
            editTextPhone.setText(user.getPhone());

        if(user.getAddress() != null) {
            Address address = user.getAddress();
            // Zip code and number are stored as numbers, so the zip code is padded back to its 8
            // digits.
            editTextZipcode.setText(String.format(Locale.US, "%08d", address.getZipcode()));
            editTextNumber.setText(String.valueOf(address.getNumber()));
        }
    }

    //endregion

    //region Events

    @OnClick(R.id.fragment_create_party_user_continue)
    public void onContinueClick() {

        // An empty result means every check passed.
        String error = validateText();

        if(!error.isEmpty()) {
            ShowDialogEvent.Builder(CreatePartyActivity.class)
                    .title(getString(R.string.default_error_title))
                    .message(error)
                    .onlyOk(true)
                    .build()
                    .send();
        }
        else {
            Address address = new Address();
            // Safe to parse only because validateText required the zip code to be 8 digits and the
            // number to be 1 to 9 digits.
            address.setZipcode(Integer.valueOf(editTextZipcode.getText().toString()));
            address.setNumber(Integer.valueOf(editTextNumber.getText().toString()));

            // The stored user is read, updated and written back, so the next visit to this screen
            // prefills the values just entered.
            User user = AppPreferences.getInstance().getUser();
            user.setAddress(address);
            user.setCpf(editTextCpf.getText().toString());
            user.setPhone(editTextPhone.getText().toString());

            AppPreferences.getInstance().setUser(user);

            // Relies on party having been set by getExtra.
            party.setUser(user);

            // The loading indicator is hidden again in onMessageEvent, which subscribes to
            // Service.CreateParty events.
            viewAction.showLoading();
            new Service.CreateParty(party).call();
        }
    }

    //endregion

    //region Event Bus

    @Subscribe
    public void onMessageEvent(Service.CreateParty event) {

        // Hidden before branching so it is removed on both success and failure.
        viewAction.hideLoading();

        if(event.getResponse().isSuccessful()) {
            // The party returned in the response body is passed to the confirmation screen under
            // the key "party".
            new OpenFragmentEvent.Builder<>(ConfirmationCreateParty.class, CreatePartyActivity.class)
                    .root(true)
                    .method("replace")
                    .arguments(BundleBuilder.Builder().putSerializable("party", event.getResponse().body().getData()).build())
                    .build()
                    .send();
        }
        else {
            // The dialog text comes from the error model parsed out of the failed response.
            ShowDialogEvent.Builder(CreatePartyActivity.class)
                    .title(getString(R.string.fragment_create_party_error))
                    .message(BaseService.getErrorModelFromResponse(event.getResponse()).getErrors().getMessage())
                    .onlyOk(true)
                    .build()
                    .send();
        }
    }

    //endregion

    public String validateText() {

        String zipcode = editTextZipcode.getText().toString();
        String name = editTextName.getText().toString();
        String cpf = editTextCpf.getText().toString();
        String phone = editTextPhone.getText().toString();
        String number = editTextNumber.getText().toString();

        // For example any non-empty name with CPF "12345678901", zip code "01310100", phone
        // "11987654321" and number "42" passes every check and leaves this empty; a 10-digit phone
        // such as "1198765432" returns the phone message instead.
        String error = "";

        // Checks run in display order and stop at the first failure. CPF is checked only for
        // length 11, not for digits; the phone needs 11 or more digits; the zip code needs exactly
        // 8 digits; the number needs 1 to 9 digits.
        if(name.isEmpty())
            error = getString(R.string.fragment_payment_error_name);
        else if(cpf.length() != 11)
            error = getString(R.string.fragment_payment_error_cpf);
        else if(!zipcode.matches("[0-9]+") || zipcode.length() != 8)
            error = getString(R.string.fragment_payment_error_zipcode);
        else if(!phone.matches("[0-9]+") || phone.length() < 11)
            error = getString(R.string.fragment_create_party_user_phone_error);
        else if(!number.matches("[0-9]{1,9}"))
            error = getString(R.string.fragment_create_party_user_number_error);

        return error;
    }

    private void getExtra() {

        Bundle bundle = getArguments();
        if(bundle != null) {
            // bundle.get returns the stored value as an Object, so whatever is stored under
            // "party" must be a Party or the cast throws.
            party = (Party) bundle.get("party");
        }

        // Missing arguments and a missing party both end in closing the screen.
        if(party == null)
            back();
    }

    //region Other Methods

    @OnClick(R.id.fragment_create_party_user_back)
    public void back() {
        // Closing is delegated to the host activity; this runs for the back button and from
        // getExtra when no party was passed.
        viewAction.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ViewAction or the cast throws ClassCastException;
        // onAttach runs before onCreateView, so viewAction is ready for getExtra.
        viewAction = (ViewAction) context;
    }

    //endregion
}
