/*
 * Shows the stored cart for one party. The party comes from the fragment arguments, its cart is
 * read from ShopcartPreferences, and the labels and GiftsAdapter are filled from it. EventBus
 * subscribers then refresh the view when the cart changes, switch to the empty-cart screen once no
 * items remain, clear the cart and open the pending-payment screen after a successful invoice, and
 * close on login or logout. Navigation posts OpenFragmentEvent to MainActivity, and closing goes
 * through the ViewAction host set in onAttach.
 */
package br.com.renvolio.views.main.shopcart;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.amplitude.EventBuilder;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.events.ShopCartUpdateEvent;
import br.com.renvolio.views.main.events.UserLoginOrLogoutEvent;
import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.parties.party.fragments.ShopCartEmptyFragment;
import br.com.renvolio.views.main.shopcart.adapter.GiftsAdapter;
import br.com.renvolio.views.main.shopcart.models.ShopCart;
import br.com.renvolio.views.main.shopcart.payment.PaymentFragment;
import br.com.renvolio.views.main.shopcart.payment.fragments.PaymentPendingFragment;
import br.com.renvolio.views.main.shopcart.payment.service.Service;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class ShopCartFragment extends BaseFragment {

    @BindView(R.id.fragment_shopcart_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_shopcart_items_size)
    TextView textViewItems;
    @BindView(R.id.fragment_shopcart_subtotal)
    TextView textViewSubtotal;
    @BindView(R.id.fragment_shopcart_unity)
    TextView textViewUnity;
    @BindView(R.id.fragment_shopcart_total)
    TextView textViewTotal;

    /**
     * Host activity cast in onAttach; every close and hideLoading call goes through it.
     */
    private ViewAction viewAction;
    private GiftsAdapter adapter;

    /**
     * Party whose cart is shown, read from the "party" argument; it is also the key for every
     * ShopcartPreferences lookup here.
     */
    private Party party;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        viewUnbinder = ButterKnife.bind(this, view);
        // The arguments must be read before startContent, because the adapter and the cart lookup
        // both use party.
        getExtra();
        startContent();
        return view;
    }

    private void getExtra() {
        final Bundle extras = getArguments();

        if (extras != null) {
            party = (Party) extras.get("party");
        }

        // With no party argument, the screen asks to close through back().
        if (party == null) back();
    }

    private void startContent() {
        adapter = new GiftsAdapter(party);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // find() also saves and announces a new empty cart when this party has none yet.
        final ShopCart shopCart = ShopcartPreferences.getInstance().find(party);
        // The string resource receives the item count, for example 3.
        textViewItems.setText(String.format(Locale.getDefault(), getString(R.string.fragment_shop_cart_items), shopCart.getItems().size()));
        // Subtotal is the sum of the cart's gifts; the bank-slip fee comes on the payment screen.
        textViewSubtotal.setText(String.format(Locale.getDefault(), "R$ %.2f", shopCart.getTotal()));
        // Shows the bare item count, the same number used in the items label.
        textViewUnity.setText(String.valueOf(shopCart.getItems().size()));
        // Total repeats the cart total; under a Brazilian default locale a total of 12.5 is shown
        // as "R$ 12,50".
        textViewTotal.setText(String.format(Locale.getDefault(), "R$ %.2f", shopCart.getTotal()));

        // Records an analytics page view with the gift count and total price.
        EventBuilder.Builder()
                .name("Page View: ShopCart")
                .put("Number Of Gifts", shopCart.getItems().size())
                .put("Total Price", shopCart.getTotal())
                .build();

        adapter.setItens(shopCart.getItems());
    }

    /**
     * Runs after any saved cart change that posts ShopCartUpdateEvent; the cart is re-read from
     * preferences rather than taken from the event.
     */
    @Subscribe
    public void onMessageEvent(ShopCartUpdateEvent event) {
        final ShopCart shopCart = ShopcartPreferences.getInstance().find(party);

        if (shopCart.getItems().isEmpty()) {
            // Once the last item is gone, this screen closes and the empty-cart fragment is added
            // on the back stack.
            viewAction.close();
            new OpenFragmentEvent.Builder<>(ShopCartEmptyFragment.class, MainActivity.class)
                    .method("addwithbackstack")
                    .build().send();
        } else {
            textViewItems.setText(String.format(Locale.getDefault(), getString(R.string.fragment_shop_cart_items), shopCart.getItems().size()));
            textViewSubtotal.setText(String.format(Locale.getDefault(), "R$ %.2f", shopCart.getTotal()));
            textViewUnity.setText(String.valueOf(shopCart.getItems().size()));
            textViewTotal.setText(String.format(Locale.getDefault(), "R$ %.2f", shopCart.getTotal()));

            // The adapter is cleared before it receives the reloaded items.
            adapter.clear();
            adapter.setItens(shopCart.getItems());
        }
    }

    /**
     * Both the back and close buttons land here, and both log the same "fragment_shopcart_back"
     * label.
     */
    @OnClick({R.id.fragment_shopcart_back, R.id.fragment_shopcart_close})
    public void back() {
        EventBuilder.Builder()
                .name("Page View: ShopCart")
                .put("Clicked On", "fragment_shopcart_back")
                .build();

        viewAction.close();
    }

    @OnClick(R.id.fragment_shopcart_pay)
    public void openPayment() {
        EventBuilder.Builder()
                .name("Page View: ShopCart")
                .put("Clicked On", "fragment_shopcart_pay")
                .build();

        // Passes the party under the same "party" key that getExtra reads.
        new OpenFragmentEvent.Builder<>(PaymentFragment.class, MainActivity.class)
                .method("addwithbackstack")
                .arguments(BundleBuilder.Builder()
                        .putSerializable("party", party)
                        .build()
                )
                .build().send();
    }

    /**
     * Handles the invoice response; an unsuccessful response leaves the cart and the screen
     * unchanged.
     */
    @Subscribe
    public void onMessageEvent(Service.createInvoice event) {
        if (event.getResponse().isSuccessful()) {
            // clear() saves without posting ShopCartUpdateEvent, so the empty-cart branch above is
            // not triggered before the pending screen opens.
            ShopcartPreferences.getInstance().clear(party);
            viewAction.hideLoading();
            viewAction.close();
            new OpenFragmentEvent.Builder<>(PaymentPendingFragment.class, MainActivity.class)
                    .method("addwithbackstack")
                    .build().send();
        }
    }

    @Subscribe
    public void onMessageEvent(UserLoginOrLogoutEvent event) {
        viewAction.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement ViewAction, or this cast throws ClassCastException.
        viewAction = (ViewAction) context;
    }

}
