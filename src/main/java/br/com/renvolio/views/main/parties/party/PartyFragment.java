/*
 * Shows one party's screen. It reads the party id and origin from the fragment arguments, requests
 * the party, and fills the header, cart button and two-tab pager when the response event arrives.
 * The request and its answer meet through event-bus handlers, so the view is only filled inside
 * onMessageEvent(Service.getParty), and party stays null until then. The cart icon is worked out
 * again from ShopcartPreferences on load, on cart updates and after a successful invoice.
 * Navigation, dialogs and activity launches are sent as events addressed to MainActivity.
 */
package br.com.renvolio.views.main.parties.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.amplitude.EventBuilder;
import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.app.GlideApp;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.OpenActivityEvent;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.events.ShopCartUpdateEvent;
import br.com.renvolio.views.main.parties.OwnPartiesPreferences;
import br.com.renvolio.views.main.parties.PartiesPreferences;
import br.com.renvolio.views.main.parties.model.BirthdayPerson;
import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.parties.party.adapter.FragmentAdapter;
import br.com.renvolio.views.main.parties.party.fragments.ShopCartEmptyFragment;
import br.com.renvolio.views.main.parties.party.service.Service;
import br.com.renvolio.views.main.shopcart.ShopCartFragment;
import br.com.renvolio.views.main.shopcart.ShopcartPreferences;
import br.com.renvolio.views.onboarding.OnboardingActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;

public class PartyFragment extends BaseFragment {
    @BindView(R.id.fragment_party_image_view_photo)
    ImageView imageViewPhoto;
    @BindView(R.id.fragment_party_name)
    TextView textViewName;
    @BindView(R.id.fragment_party_age)
    TextView textViewAge;
    @BindView(R.id.fragment_party_pager)
    ViewPager pager;
    @BindView(R.id.fragment_party_tabs)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.fragment_party_button_shopcart)
    ImageView imageViewShopcart;
    @BindView(R.id.fragment_party_button_share)
    ImageView imageViewShare;
    /**
     * Party id from the arguments; 0 means absent and makes the screen close.
     */
    private int id;
    /**
     * Origin tag from the arguments; only the value "deeplink" changes behaviour.
     */
    private String from;
    /**
     * Set only when the party response succeeds; share and openCart read it, so they depend on the
     * load having finished.
     */
    private Party party;

    /**
     * Host activity cast in onAttach; a host that does not implement ViewAction makes the cast
     * throw ClassCastException.
     */
    private ViewAction viewAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party, container, false);
        // Binding comes before startContent so the view fields exist before any response handler
        // writes to them.
        viewUnbinder = ButterKnife.bind(this, view);
        startContent();
        return view;
    }

    private void startContent() {
        this.getExtra();
        if (this.id == 0)
            return;
        // viewAction is already set here because onAttach runs before onCreateView in the fragment
        // lifecycle.
        this.viewAction.showLoading();
        // The answer to this request comes back as the Service.getParty event handled below, which
        // also hides the loading indicator.
        new Service.getParty(this.id).call();

        // A visitor arriving by deep link who has not seen onboarding gets the onboarding activity
        // launched over MainActivity, while the party request above still runs.
        if (this.from != null && this.from.equals("deeplink") && !AppPreferences.getInstance().hasSawOnboarding())
            new OpenActivityEvent.Builder(OnboardingActivity.class, MainActivity.class).build().send();
    }

    private void getExtra() {
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            this.id = bundle.getInt("id");
            this.from = bundle.getString("from");
        }

        // A missing bundle leaves id at 0 as well, so both cases close the screen, and
        // startContent stops there.
        if (this.id == 0)
            this.back();
    }

    @Subscribe
    public void onMessageEvent(Service.getParty event) {
        viewAction.hideLoading();

        // An error (an unknown party, a server fault) has no body: the server's message is shown
        // and the screen closes.
        if (!event.getResponse().isSuccessful()) {
            ShowDialogEvent.Builder(MainActivity.class)
                    .title(getString(R.string.default_error_title))
                    .message(BaseService.getErrorModelFromResponse(event.getResponse())
                            .getErrors()
                            .getMessage())
                    .onlyOk(true)
                    .build()
                    .send();
            viewAction.close();
            return;
        }

        party = event.getResponse().body().getData();

        // Only the first birthday person supplies the header photo, name and age.
        BirthdayPerson birthdayPerson = party.getBirthdayPersons().get(0);

        // A newly seen party is recorded in the general list unless that list or the user's own
        // list already has it.
        if (!PartiesPreferences.getInstance().contains(party) && !OwnPartiesPreferences.getInstance().contains(party))
            PartiesPreferences.getInstance().add(party);

        // When the logged-in user is the owner, the party is also added to the own-parties list if
        // it is not there yet.
        if (AppPreferences.getInstance().isLogged() && party.getIdOwner() == AppPreferences.getInstance().getUser().getId() && !OwnPartiesPreferences.getInstance().contains(party))
            OwnPartiesPreferences.getInstance().add(party);

        // Resetting to the default picture first keeps a previous image from showing while Glide
        // loads; the same drawable serves as placeholder and error image.
        imageViewPhoto.setImageResource(R.drawable.perfil_niver);
        GlideApp.with(viewAction.getContext()).load(birthdayPerson.getImageUrl()).
                placeholder(R.drawable.perfil_niver)
                .error(R.drawable.perfil_niver)
                .into(imageViewPhoto);
        textViewName.setText(birthdayPerson.getName());
        // The age text is the number followed by " anos", so 5 gives "5 anos".
        textViewAge.setText(birthdayPerson.getAge() + " anos");

        // Plain cart icon when this party's cart is empty, flagged icon when it holds any item.
        if (ShopcartPreferences.getInstance().find(party).getItems().isEmpty())
            imageViewShopcart.setImageResource(R.drawable.ic_carrinho_compras);
        else
            imageViewShopcart.setImageResource(R.drawable.ic_carrinho_sinalizado);

        // For the owner the cart button is hidden and the share button shown in its place.
        if (AppPreferences.getInstance().isLogged() && party.getIdOwner() == AppPreferences.getInstance().getUser().getId()) {
            imageViewShopcart.setVisibility(View.GONE);
            imageViewShare.setVisibility(View.VISIBLE);
        }

        // The pager gets the details and gift-list pages built for this party; setViewPager reads
        // the pager's adapter, so the adapter is set first.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), party);
        pager.setAdapter(adapter);
        tabStrip.setViewPager(pager);

        EventBuilder.Builder().name("Page View: Party")
                .put("Party ID", party.getId())
                .build();
    }

    @Subscribe
    public void onMessageEvent(ShopCartUpdateEvent event) {
        // Recomputes the cart icon when the cart changes elsewhere, with the same empty-or-not
        // rule as on load.
        if (ShopcartPreferences.getInstance().find(this.party).getItems().isEmpty())
            imageViewShopcart.setImageResource(R.drawable.ic_carrinho_compras);
        else
            imageViewShopcart.setImageResource(R.drawable.ic_carrinho_sinalizado);
    }

    /**
     * Builds the back-tap event and closes the screen; getExtra also calls it when no id was
     * given.
     */
    @OnClick(R.id.fragment_party_button_back)
    public void back() {

        EventBuilder.Builder().name("Page View: Party")
                .put("Clicked On", "fragment_party_button_back")
                .build();

        viewAction.close();
    }

    @Subscribe
    public void onMessageEvent(br.com.renvolio.views.main.shopcart.payment.service.Service.createInvoice event) {
        // Only a successful invoice refreshes the icon and closes the screen; a failed one leaves
        // the screen as it is.
        if (event.getResponse().isSuccessful()) {
            if (ShopcartPreferences.getInstance().find(this.party).getItems().isEmpty())
                imageViewShopcart.setImageResource(R.drawable.ic_carrinho_compras);
            else
                imageViewShopcart.setImageResource(R.drawable.ic_carrinho_sinalizado);
            viewAction.close();
        }
    }

    @OnClick(R.id.fragment_party_button_share)
    public void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The share text is a string resource whose format placeholder is filled with the party
        // URL.
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.fragment_create_party_confirmation_share_text), party.getUrl()));
        sendIntent.setType("text/plain");

        // The chooser intent is handed to MainActivity through an event to be started there.
        new OpenActivityEvent.Builder(Intent.createChooser(sendIntent, getString(R.string.fragment_create_party_confirmation_share_label)), MainActivity.class).build().send();
    }

    @OnClick(R.id.fragment_party_button_shopcart)
    public void openCart() {
        // An empty cart for this party opens the empty-cart screen, otherwise the cart screen
        // itself.
        Class fragmentClass = ShopcartPreferences.getInstance().find(this.party).getItems().isEmpty() ? ShopCartEmptyFragment.class : ShopCartFragment.class;

        // The party is passed serialized under the key "party", and the fragment is added with the
        // "addwithbackstack" method.
        new OpenFragmentEvent.Builder(fragmentClass, MainActivity.class)
                .method("addwithbackstack")
                .arguments(BundleBuilder.Builder()
                        .putSerializable("party", this.party)
                        .build())
                .onlyLogged(true)
                .build()
                .send();

        EventBuilder.Builder().name("Page View: Party")
                .put("Clicked On", "fragment_party_button_shopcart")
                .build();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.viewAction = (ViewAction) context;
    }
}
