/*
 * Collects the bank account details for a party being created. onCreateView reads the required
 * "party" argument and closes the host if it is absent. It then sets up the account type spinner
 * and prefills the fields from the user saved in AppPreferences. On continue, validateText returns
 * the first error message, or an empty string when every field passes. An error is shown in a
 * dialog; otherwise a BankAccount is built from the fields, saved on the stored user, and the user
 * information step is opened with the same party.
 */
package br.com.renvolio.views.create.views.bank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.renvolio.R;
import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.model.BankAccount;
import br.com.renvolio.model.User;
import br.com.renvolio.views.create.CreatePartyActivity;
import br.com.renvolio.views.create.ViewAction;
import br.com.renvolio.views.create.views.user.CreatePartyUserInformation;
import br.com.renvolio.views.main.parties.model.Party;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;

import me.srodrigo.androidhintspinner.HintAdapter;
import me.srodrigo.androidhintspinner.HintSpinner;

public class CreatePartyBankFragment extends BaseFragment {

    @BindView(R.id.fragment_create_party_bank_name)
    EditText editTextName;
    @BindView(R.id.fragment_create_party_bank_cpf)
    EditText editTextCpf;
    @BindView(R.id.fragment_create_party_type_spinner)
    Spinner spinnerType;
    @BindView(R.id.fragment_create_party_bank_agency)
    EditText editTextAgency;
    @BindView(R.id.fragment_create_party_bank_account)
    EditText editTextAccount;
    @BindView(R.id.fragment_create_party_bank_text)
    EditText editTextBank;
    @BindView(R.id.fragment_create_party_bank_account_digit)
    EditText editTextDigit;

    /**
     * Set in onAttach; used for the spinner's context, hiding the keyboard and closing.
     */
    private ViewAction viewAction;
    /**
     * Only read from the arguments and forwarded unchanged to the next step.
     */
    private Party party;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_party_bank, container, false);
        viewUnbinder = ButterKnife.bind(this, view);
        startContent();
        return view;
    }


    /**
     * getExtra runs first, so a missing party triggers close before the form is filled; the rest
     * of the setup still runs.
     */
    private void startContent() {
        getExtra();

        // Two fixed account types with a hint shown when nothing is picked; picking one hides the
        // keyboard left open by the text fields.
        new HintSpinner<>(spinnerType,
                new HintAdapter<>(viewAction.getContext(),
                        R.string.fragment_create_party_bank_type_hint,
                        Arrays.asList("Conta Corrente", "Conta Poupança")),
                new HintSpinner.Callback<String>() {
                    @Override
                    public void onItemSelected(int position, String itemAtPosition) {
                        viewAction.hideKeyboard();
                    }
                }).init();

        spinnerType.setSelection(0);

        // The stored user is read directly; this code does not check it for null.
        User user = AppPreferences.getInstance().getUser();

        // Prefills the CPF from the user; when a bank account is saved, its owner CPF written
        // below replaces this value.
        if (user.getCpf() != null)
            editTextCpf.setText(user.getCpf());

        if (user.getBankAccount() != null) {
            BankAccount bankAccount = user.getBankAccount();
            editTextName.setText(bankAccount.getOwnerName());
            editTextCpf.setText(bankAccount.getOwnerCpf());
            editTextAccount.setText(bankAccount.getAccount());
            editTextAgency.setText(bankAccount.getAgency());
            editTextBank.setText(bankAccount.getBank());
            editTextDigit.setText(bankAccount.getDigit());
        }
    }

    @OnClick(R.id.fragment_create_party_bank_continue)
    public void onContinueClick() {
        viewAction.hideKeyboard();
        String error = validateText();

        // An empty string is the success signal from validateText.
        if (!error.isEmpty()) {
            ShowDialogEvent.Builder(CreatePartyActivity.class)
                    .title(getString(R.string.default_error_title))
                    .message(error)
                    .onlyOk(true)
                    .build()
                    .send();
        } else {
            BankAccount bankAccount = new BankAccount();
            bankAccount.setOwnerName(editTextName.getText().toString());
            bankAccount.setOwnerCpf(editTextCpf.getText().toString());
            bankAccount.setAccount(editTextAccount.getText().toString());
            bankAccount.setAgency(editTextAgency.getText().toString());
            bankAccount.setBank(editTextBank.getText().toString());
            // The type is saved as the selected item's text label, not as its position.
            bankAccount.setType(spinnerType.getSelectedItem().toString());
            bankAccount.setDigit(editTextDigit.getText().toString());

            // Read, modify and write back, so the account and CPF are persisted through
            // AppPreferences before the next screen opens.
            User user = AppPreferences.getInstance().getUser();
            user.setBankAccount(bankAccount);
            // The user's CPF is replaced by the account owner's CPF.
            user.setCpf(bankAccount.getOwnerCpf());
            AppPreferences.getInstance().setUser(user);

            // Added with back stack, so going back from the user information step returns to this
            // filled-in form; the party travels under the same "party" key this fragment reads.
            new OpenFragmentEvent.Builder<CreatePartyUserInformation>(CreatePartyUserInformation.class, CreatePartyActivity.class)
                    .method("addwithbackstack")
                    .arguments(BundleBuilder.Builder().putSerializable("party", party).build())
                    .build()
                    .send();
        }
    }

    /**
     * Checks run in order and the first failure wins: name, CPF, agency, account, bank, then type
     * and digit. The CPF must be exactly 11 characters, so "12345678909" passes but
     * "123.456.789-09" (14) fails. The agency needs exactly 4 characters and the digit exactly 1.
     */
    public String validateText() {
        String name = editTextName.getText().toString();
        String cpf = editTextCpf.getText().toString();

        String bank = editTextBank.getText().toString();

        int type = spinnerType.getSelectedItemPosition();

        String agency = editTextAgency.getText().toString();

        String account = editTextAccount.getText().toString();

        String digit = editTextDigit.getText().toString();

        String error = "";

        if (name.isEmpty())
            error = getString(R.string.fragment_payment_error_name);
        else if (cpf.length() != 11)
            error = getString(R.string.fragment_payment_error_cpf);
        else if (agency.isEmpty() || agency.length() != 4)
            error = getString(R.string.fragment_create_party_bank_agency_error);
        else if (account.isEmpty())
            error = getString(R.string.fragment_create_party_bank_account_error);
        else {

            if (bank.isEmpty())
                error = getString(R.string.fragment_create_party_bank_bank_error);
            else {
                // Type and digit are both checked; when both fail, the digit message assigned
                // second is the one returned.
                if (type == AdapterView.INVALID_POSITION)
                    error = getString(R.string.fragment_create_party_bank_type_error);
                if (digit.isEmpty() || digit.length() != 1)
                    error = getString(R.string.fragment_create_party_bank_account_digit_error);
            }
        }

        return error;
    }

    /**
     * The party is read as the "party" argument; with no arguments, or no such entry, the fragment
     * closes its host through back().
     */
    private void getExtra() {

        Bundle bundle = getArguments();

        if (bundle != null) {
            party = (Party) bundle.get("party");
        }

        if (party == null) {
            back();
        }
    }

    @OnClick(R.id.fragment_create_party_bank_back)
    public void back() {
        viewAction.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host to implement this flow's ViewAction; a host that does not throws
        // ClassCastException here.
        viewAction = (ViewAction) context;
    }

}
