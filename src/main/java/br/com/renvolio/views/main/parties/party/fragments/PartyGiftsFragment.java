/*
 * Lists the gifts of one party in a two-column grid and lets the user go on to wrap them through
 * the shopping cart. As in the detail screen, onAttach keeps the host as a ViewAction, and
 * onCreateView binds the views, reads the "party" argument and either builds the adapter or closes
 * the view. Two event bus subscribers rebuild the list, one after a cart change and one after a
 * successful invoice. The wrap-gift click chooses between two error dialogs and opening the cart.
 */
package br.com.renvolio.views.main.parties.party.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.renvolio.R;
import br.com.renvolio.amplitude.EventBuilder;
import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.events.ShopCartUpdateEvent;
import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.parties.party.adapter.GiftsAdapter;
import br.com.renvolio.views.main.shopcart.ShopCartFragment;
import br.com.renvolio.views.main.shopcart.ShopcartPreferences;
import br.com.renvolio.views.main.shopcart.payment.service.Service;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;

public class PartyGiftsFragment extends BaseFragment {
    @BindView(R.id.fragment_party_gifts)
    RecyclerView recyclerView;

    private Party party;
    private GiftsAdapter adapter;
    private ViewAction viewAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_gifts, container, false);

        // Binding comes first because startContent uses recyclerView.
        viewUnbinder = ButterKnife.bind(this, view);

        getExtra();

        return view;
    }

    private void getExtra(){
        Bundle bundle = getArguments();
        if(bundle != null){
            party = (Party)bundle.get("party");
        }

        if(party == null){
            viewAction.closeView();
            return;
        }

        startContent();
    }

    private void startContent(){
        // The adapter gets the whole party. setItens fills it with the gift list only after the
        // recycler view has its layout manager and adapter.
        adapter = new GiftsAdapter(party);

        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setItens(party.getGifts());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewAction = (ViewAction) context;
    }

    @Subscribe
    public void onMessageEvent(ShopCartUpdateEvent shopCartUpdateEvent) {
        // Clearing and then re-adding the same gift list re-renders each gift after a cart change.
        adapter.clear();
        adapter.setItens(party.getGifts());
    }

    @Subscribe
    public void onMessageEvent(Service.createInvoice event) {
        // A failed invoice response leaves the list as it is.
        if(event.getResponse().isSuccessful()) {
            adapter.clear();
            adapter.setItens(party.getGifts());
        }
    }

    @OnClick(R.id.fragment_party_gift_wrap_gift)
    public void wrapGift(){
        // First rule: a logged-in user whose id matches the party owner's id gets only an error
        // dialog and no cart.
        if(AppPreferences.getInstance().isLogged() && party.getIdOwner() == AppPreferences.getInstance().getUser().getId()){
            ShowDialogEvent.<MainActivity>Builder(MainActivity.class)
                    .onlyOk(true)
                    .title(getString(R.string.default_error_title))
                    .message(getString(R.string.fragment_party_wrap_gift_owner_message))
                    .build()
                    .send();
        }else if(ShopcartPreferences.getInstance().find(party).getItems().isEmpty()){
            // Reached when the cart stored for this party has no items, so there is nothing to
            // wrap.
            ShowDialogEvent.<MainActivity>Builder(MainActivity.class)
                    .onlyOk(true)
                    .title(getString(R.string.default_error_title))
                    .message(getString(R.string.fragment_party_wrap_gift_message))
                    .build()
                    .send();
        }else{
            // Otherwise the cart screen is opened on the back stack with the party as its argument
            // and the onlyLogged flag set.
            new OpenFragmentEvent.Builder<>(ShopCartFragment.class, MainActivity.class)
                    .method("addwithbackstack")
                    .arguments(
                            BundleBuilder.Builder()
                                    .putSerializable("party", party)
                                    .build()
                    )
                    .onlyLogged(true)
                    .build()
                    .send();
        }

        // Built after whichever branch ran, so every click produces this analytics event whatever
        // the outcome.
        EventBuilder
                .Builder()
                .name("Page View: Party")
                .put("Clicked On", "fragment_party_gift_wrap_gift")
                .build();
    }
}
