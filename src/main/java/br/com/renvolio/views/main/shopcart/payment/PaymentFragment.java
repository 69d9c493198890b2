/*
 * Checkout screen that pays a party's shopping cart by bank slip. On creation it reads the party
 * from the arguments, shows the cart total, the fixed fee and their sum, and prefills the buyer
 * fields from the stored user. Pressing pay validates the fields, saves the edited user, sends an
 * invoice request and shows a loading state. The reply comes back as a Service.createInvoice event
 * on onMessageEvent, which closes the screen on success or shows the server's error message. A
 * login or logout event also closes the screen.
 */
package br.com.renvolio.views.main.shopcart.payment;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.amplitude.EventBuilder;
import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.model.User;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.events.UserLoginOrLogoutEvent;
import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.shopcart.ShopcartPreferences;
import br.com.renvolio.views.main.shopcart.models.ShopCart;
import br.com.renvolio.views.main.shopcart.payment.model.Invoice;
import br.com.renvolio.views.main.shopcart.payment.service.Service;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class PaymentFragment extends BaseFragment {

    @BindView(R.id.fragment_payment_total) TextView totalItemsPrice;
    @BindView(R.id.fragment_payment_bankslip_value) TextView bankslipPrice;
    @BindView(R.id.fragment_payment_total_value) TextView totalPrice;
    @BindView(R.id.fragment_payment_name) EditText editTextName;
    @BindView(R.id.fragment_payment_cpf) EditText editTextCpf;
    @BindView(R.id.fragment_payment_email) EditText editTextEmail;
    @BindView(R.id.fragment_payment_phone) EditText editTextPhone;

    private ViewAction viewAction;
    /**
     * Read from the "party" argument; it selects which stored cart is shown and paid.
     */
    private Party party;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_payment, container, false);
        viewUnbinder = ButterKnife.bind(this, fragmentView);
        // getExtra must run before showContent, because showContent looks up the cart by party.
        getExtra();
        showContent();
        return fragmentView;
    }

    private void getExtra() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            party = (Party) bundle.get("party");
        }

        // Without a party, the screen closes through back, which also logs a close click;
        // viewAction is already set because Android attaches a fragment before creating its view.
        if (party == null) {
            back();
        }
    }

    private void showContent() {
        ShopCart shopCart = ShopcartPreferences.getInstance().find(this.party);

        // bank slip fee of R$ 5.00 is added on top of the cart total
        totalItemsPrice.setText(String.format(Locale.getDefault(), "R$ %.2f", shopCart.getTotal()));
        bankslipPrice.setText(String.format(Locale.getDefault(), "R$ %.2f", 5.0));
        // With a cart total of 42.5, the three fields show 42.50, 5.00 and 47.50, using the
        // decimal separator of the device locale.
        totalPrice.setText(String.format(Locale.getDefault(), "R$ %.2f", shopCart.getTotal() + 5.0));

        User user = AppPreferences.getInstance().getUser();
        if (user.getPhone() != null) {
            editTextPhone.setText(user.getPhone());
        }
        if (user.getCpf() != null) {
            editTextCpf.setText(user.getCpf());
        }

        // Email and name are copied without a null check, while phone and CPF keep the field's
        // current text when the stored value is null.
        editTextEmail.setText(user.getEmail());

        EventBuilder.Builder()
                .name("Page View: Checkout")
                .put("Order Total", shopCart.getTotal())
                .build();

        editTextName.setText(user.getName());
    }

    @OnClick(R.id.fragment_payment_close)
    public void back() {

        EventBuilder.Builder()
                .name("Page View: Checkout")
                .put("Clicked On", "fragment_payment_close")
                .build();

        viewAction.close();
    }

    @OnClick(R.id.fragment_payment_pay)
    public void payBankSlip() {
        String text = validateText();
        // validateText returns an empty string when every field passes, so any text here is the
        // first failure message.
        if (!text.isEmpty()) {
            ShowDialogEvent.Builder(MainActivity.class)
                    .title(getString(R.string.default_error_title))
                    .message(text)
                    .onlyOk(true)
                    .build()
                    .send();
        } else {
            Invoice invoice = new Invoice();
            User user = AppPreferences.getInstance().getUser();
            // Edited name, phone and CPF are saved to the stored user before the invoice is built,
            // so they persist even if the request fails.
            user.setName(editTextName.getText().toString());
            user.setPhone(editTextPhone.getText().toString());
            user.setCpf(editTextCpf.getText().toString());

            AppPreferences.getInstance().setUser(user);
            ShopCart shopCart = ShopcartPreferences.getInstance().find(this.party);

            // The email goes only on the invoice; unlike name, phone and CPF, it is not saved to
            // the stored user.
            invoice.setEmail(editTextEmail.getText().toString());
            invoice.setUser(user);
            invoice.setShopCart(shopCart);

            // This call only starts the request; its outcome arrives later through
            // onMessageEvent(Service.createInvoice), which hides the loading shown on the next
            // line.
            new Service.createInvoice(invoice).call();
            viewAction.showLoading();
            viewAction.hideKeyboard();

            EventBuilder.Builder()
                    .name("Page View: Checkout")
                    .put("Clicked On", "fragment_payment_pay")
                    .build();

            EventBuilder.Builder()
                    .name("Purchase: Performed Checkout")
                    .put("Number Of Gifts", shopCart.getItems().size())
                    .put("Order Total", shopCart.getTotal())
                    .put("Payment Type", "invoice")
                    .build();
        }
    }

    @Subscribe
    public void onMessageEvent(final Service.createInvoice event) {
        viewAction.hideLoading();
        // On failure, the dialog text is the error message that BaseService parses from the
        // response body.
        if (event.getResponse().isSuccessful()) {
            viewAction.close();
        } else {
            ShowDialogEvent.Builder(MainActivity.class)
                    .title(this.getString(R.string.fragment_payment_error_title))
                    .message(BaseService.getErrorModelFromResponse(event.getResponse())
                            .getErrors()
                            .getMessage())
                    .onlyOk(true)
                    .build()
                    .send();
        }
    }

    @Subscribe
    public void onMessageEvent(UserLoginOrLogoutEvent event) {
        viewAction.close();
    }

    /**
     * Checks the fields in the order name, CPF, phone, email and returns only the first failing
     * message, or an empty string. The CPF must be exactly 11 characters, so a formatted
     * "111.222.333-44" (14 characters) fails. The phone needs at least 11, so "1234567890" fails.
     * The email must match Android's EMAIL_ADDRESS pattern.
     */
    public String validateText() {
        String text = "";
        String name = editTextName.getText().toString();
        String cpf = editTextCpf.getText().toString();
        String number = editTextPhone.getText().toString();
        String email = editTextEmail.getText().toString();

        if (name.isEmpty()) {
            text = this.getString(R.string.fragment_payment_error_name);
        } else if (cpf.length() != 11) {
            text = this.getString(R.string.fragment_payment_error_cpf);
        } else if (number.length() < 11) {
            text = this.getString(R.string.fragment_payment_error_number);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            text = this.getString(R.string.fragment_payment_error_email);
        }
        return text;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.viewAction = (ViewAction) context;
    }
}
