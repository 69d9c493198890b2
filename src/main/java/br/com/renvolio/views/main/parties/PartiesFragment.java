/*
 * Shows two expandable lists of parties, invited ones and the user's own, read from
 * PartiesPreferences and OwnPartiesPreferences, plus an optional banner fetched through
 * Service.getBanner. The lists are rebuilt from the stored data in three places: on view creation,
 * whenever a PartiesUpdateEvent arrives, and on each change of the search text, which filters by
 * the first birthday person's accent-free lowercase name. The banner reply comes back as an
 * EventBus event whose handler loads the image with Glide and then reveals the banner card. The
 * host activity, cast to ViewAction in onAttach, receives loading, drawer and item actions.
 */
package br.com.renvolio.views.main.parties;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.renvolio.R;
import br.com.renvolio.amplitude.EventBuilder;
import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.app.GlideApp;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.event.OpenActivityEvent;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.views.create.CreatePartyActivity;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.events.UserLoginOrLogoutEvent;
import br.com.renvolio.views.main.faq.FaqFragment;
import br.com.renvolio.views.main.parties.events.PartiesUpdateEvent;
import br.com.renvolio.views.main.parties.holders.GroupHolder;
import br.com.renvolio.views.main.parties.holders.PartyItemHolder;
import br.com.renvolio.views.main.parties.model.Banner;
import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.parties.service.Service;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import java.text.Normalizer;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PartiesFragment extends BaseFragment {
    @BindView(R.id.fragment_parties_search)
    EditText editTextSearch;

    @BindView(R.id.fragment_parties_own_place_holder)
    ExpandablePlaceHolderView ownerPlaceHolder;

    @BindView(R.id.fragment_parties_place_holder)
    ExpandablePlaceHolderView partiesPlaceHolder;

    @BindView(R.id.fragment_parties_empty_linear)
    LinearLayout linearLayoutEmpty;

    @BindView(R.id.fragment_parties_banner)
    ImageView imageViewBanner;

    @BindView(R.id.fragment_parties_banner_container)
    CardView cardViewBanner;

    /**
     * Set in onAttach from the host context, so it is ready before onCreateView runs startContent;
     * the same instance is handed to every PartyItemHolder.
     */
    private ViewAction viewAction;
    /**
     * Last banner received; it stays null until a successful banner response arrives, and
     * openBanner reads its URL.
     */
    private Banner banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parties, container, false);
        // Binding must happen before startContent, which touches the bound views; the returned
        // unbinder is kept in viewUnbinder.
        viewUnbinder = ButterKnife.bind(this, view);
        startContent();
        return view;
    }

    private void startContent() {
        // The loading indicator is hidden in the Service.getBanner handler once the banner reply
        // arrives, whether it succeeded or not.
        viewAction.showLoading();

        // The card stays hidden until Glide has actually delivered a banner image.
        cardViewBanner.setVisibility(View.GONE);

        //Banner
        new Service.getBanner().call();

        //Parties
        ownerPlaceHolder.removeAllViews();
        // Clearing both lists first keeps headers and items from being duplicated when the content
        // is built again.
        partiesPlaceHolder.removeAllViews();

        List<Party> parties = PartiesPreferences.getInstance().get();
        List<Party> ownParties = OwnPartiesPreferences.getInstance().get();

        // Each list is hidden on its own when empty; when both are empty the empty-state layout is
        // shown and searching is disabled, since there is nothing to filter.
        if (parties.isEmpty()) {
            partiesPlaceHolder.setVisibility(View.GONE);
        }

        if (ownParties.isEmpty()) {
            ownerPlaceHolder.setVisibility(View.GONE);
        }

        if (parties.isEmpty() && ownParties.isEmpty()) {
            linearLayoutEmpty.setVisibility(View.VISIBLE);
            editTextSearch.setEnabled(false);
        }

        // A header is added even to an empty list, which is then simply hidden; the header sits at
        // position 0 of each view.
        partiesPlaceHolder.addView(new GroupHolder(getString(R.string.fragment_parties_list_title)));

        for (Party party : parties) {
            // The boolean tells PartyItemHolder which list the item belongs to: true for invited
            // parties, false for own ones.
            partiesPlaceHolder.addView(new PartyItemHolder(party, viewAction, true));
        }

        ownerPlaceHolder.addView(new GroupHolder(getString(R.string.fragment_parties_own_list_title)));

        for (Party party : ownParties) {
            ownerPlaceHolder.addView(new PartyItemHolder(party, viewAction, false));
        }

        // Expanding position 0 opens the header added above so its items are visible.
        partiesPlaceHolder.expand(0);
        ownerPlaceHolder.expand(0);

        //Event
        EventBuilder.Builder().name("Page View: Parties")
                .put("Number Of Invited Parties", parties.size())

                .build();
    }

    /**
     * Rebuilds both lists from storage when a PartiesUpdateEvent is posted, as
     * PartiesPreferences.add and remove do. Unlike startContent, it sets each visibility and the
     * search state both ways, so a list that was empty becomes visible again once it gains items.
     */
    @Subscribe
    public void onMessageEvent(PartiesUpdateEvent event) {
        ownerPlaceHolder.removeAllViews();
        partiesPlaceHolder.removeAllViews();

        List<Party> parties = PartiesPreferences.getInstance().get();
        List<Party> ownParties = OwnPartiesPreferences.getInstance().get();

        partiesPlaceHolder.setVisibility(parties.isEmpty() ? View.GONE : View.VISIBLE);
        ownerPlaceHolder.setVisibility(ownParties.isEmpty() ? View.GONE : View.VISIBLE);

        if (parties.isEmpty() && ownParties.isEmpty()) {
            linearLayoutEmpty.setVisibility(View.VISIBLE);
            editTextSearch.setEnabled(false);
        } else {
            linearLayoutEmpty.setVisibility(View.GONE);
            editTextSearch.setEnabled(true);
        }

        partiesPlaceHolder.addView(new GroupHolder(getString(R.string.fragment_parties_list_title)));

        for (Party party : parties) {
            partiesPlaceHolder.addView(new PartyItemHolder(party, viewAction, true));
        }

        ownerPlaceHolder.addView(new GroupHolder(getString(R.string.fragment_parties_own_list_title)));

        for (Party party : ownParties) {
            ownerPlaceHolder.addView(new PartyItemHolder(party, viewAction, false));
        }

        partiesPlaceHolder.expand(0);
        ownerPlaceHolder.expand(0);
    }

    @Subscribe
    public void onMessageEvent(Service.getBanner event) {
        // Hidden before the response is checked, so a failed banner request still clears the
        // loading indicator.
        viewAction.hideLoading();

        if (event.getResponse().isSuccessful()) {
            banner = event.getResponse().body().getData();
            // A null or empty image address leaves the card hidden; the banner is still stored.
            if (banner.getImage() != null && !banner.getImage().isEmpty()) {
                // submit() loads without a view target; the drawable is applied by hand in
                // onResourceReady, which is also where the card first becomes visible.
                GlideApp.with(this)
                        .load(banner.getImage())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide carry on with its default failure
                                // handling; the card simply stays GONE.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                cardViewBanner.setVisibility(View.VISIBLE);
                                imageViewBanner.setImageDrawable(resource);
                                return false;
                            }
                        })
                        .submit();
            }
        }
    }

    @OnClick(R.id.fragment_parties_help)
    public void help() {
        EventBuilder.Builder().name("Page View: Parties")
                .put("Clicked On", "fragment_parties_help")
                .build();

        // Opens the FAQ screen inside MainActivity using the addwithbackstack method.
        new OpenFragmentEvent.Builder<>(FaqFragment.class, MainActivity.class).method("addwithbackstack").build().send();
    }

    @OnClick(R.id.fragment_parties_drawer)
    public void toggleDrawer() {
        viewAction.toggleDrawer();
    }

    /**
     * Runs on every text change, through the TextWatcher set up in PartiesFragment_ViewBinding.
     */
    @OnTextChanged(value = R.id.fragment_parties_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        String filter = s.toString();
        List<Party> parties = PartiesPreferences.getInstance().get();
        List<Party> ownParties = OwnPartiesPreferences.getInstance().get();

        // Both lists are reset to just their headers before either branch, so each branch only
        // adds items.
        ownerPlaceHolder.removeAllViews();
        partiesPlaceHolder.removeAllViews();
        ownerPlaceHolder.addView(new GroupHolder(getString(R.string.fragment_parties_own_list_title)));
        partiesPlaceHolder.addView(new GroupHolder(getString(R.string.fragment_parties_list_title)));

        // An empty filter, such as after the field is cleared, restores the full lists and
        // recomputes the empty state.
        if (filter.isEmpty()) {

            if (parties.isEmpty() && ownParties.isEmpty()) {
                linearLayoutEmpty.setVisibility(View.VISIBLE);
                editTextSearch.setEnabled(false);
            } else {
                linearLayoutEmpty.setVisibility(View.GONE);
                editTextSearch.setEnabled(true);
            }

            for (Party party : parties) {
                partiesPlaceHolder.addView(new PartyItemHolder(party, viewAction, true));
            }

            for (Party party : ownParties) {
                ownerPlaceHolder.addView(new PartyItemHolder(party, viewAction, false));
            }


        } else {
            // NFD splits accented letters into a base letter plus a combining mark, and the regex
            // then drops each non-ASCII char; with lowercasing, "José" becomes "jose", so typing
            // "jose" or "JOSE" matches it.
            filter = Normalizer.normalize(filter, Normalizer.Form.NFD);
            filter = filter.replaceAll("[^\\p{ASCII}]", "").toLowerCase();

            for (Party party : PartiesPreferences.getInstance().get()) {
                // Only the first birthday person's name is matched, by a substring test on the
                // same normalized form as the filter.
                String name = party.getBirthdayPersons().get(0).getName();
                name = Normalizer.normalize(name, Normalizer.Form.NFD);
                name = name.replaceAll("[^\\p{ASCII}]", "").toLowerCase();

                if (name.contains(filter))
                    partiesPlaceHolder.addView(new PartyItemHolder(party, viewAction, true));
            }

            for (Party party : OwnPartiesPreferences.getInstance().get()) {
                String name = party.getBirthdayPersons().get(0).getName();
                name = Normalizer.normalize(name, Normalizer.Form.NFD);
                name = name.replaceAll("[^\\p{ASCII}]", "").toLowerCase();

                if (name.contains(filter))
                    ownerPlaceHolder.addView(new PartyItemHolder(party, viewAction, false));
            }
        }

        // Expanding again is needed because the headers were recreated above.
        partiesPlaceHolder.expand(0);
        ownerPlaceHolder.expand(0);

        // Logged on every keystroke, since this handler runs once per text change.
        EventBuilder.Builder().name("Page View: Parties")
                .put("Clicked On", "fragment_parties_search")
                .build();
    }

    /**
     * Acts only on logout: the stored own parties are cleared and their list hidden, while invited
     * parties stay; a login leaves the screen untouched.
     */
    @Subscribe
    public void onMessageEvent(UserLoginOrLogoutEvent event) {
        if (!AppPreferences.getInstance().isLogged()) {
            ownerPlaceHolder.removeAllViews();
            OwnPartiesPreferences.getInstance().clear();
            ownerPlaceHolder.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.fragment_parties_add)
    public void createParty() {
        // Requests CreatePartyActivity through MainActivity with onlyLogged set to true.
        new OpenActivityEvent.Builder(CreatePartyActivity.class, MainActivity.class)
                .onlyLogged(true)
                .build()
                .send();
    }

    @OnClick(R.id.fragment_parties_banner)
    public void openBanner() {
        // banner is assigned before the card can become visible, so a click here follows a
        // successful banner response.
        String url = banner.getUrl();
        if (!url.startsWith("http"))
            url = "http://" + url;

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // The view intent is sent through MainActivity as an event rather than started here.
        new OpenActivityEvent.Builder(intent, MainActivity.class).build().send();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement ViewAction.
        viewAction = (ViewAction) context;
    }
}
