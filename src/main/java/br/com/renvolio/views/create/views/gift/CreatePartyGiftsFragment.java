/*
 * Shows the gift catalogue as a two-column grid, lets the user pick gifts, and stores the picks on
 * the party before moving on to the bank step. The party comes in through the arguments, and
 * creating the view starts a gift request whose result arrives later as a Service.getGifts event.
 * The adapter is attached to the list only once that event succeeds. The adapter owns the
 * selection, and each tap in it posts CreatePartyGiftListChanged, which this fragment uses to
 * refresh the count shown. The continue button answers an empty selection with a dialog.
 */
package br.com.renvolio.views.create.views.gift;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.views.create.CreatePartyActivity;
import br.com.renvolio.views.create.ViewAction;
import br.com.renvolio.views.create.views.bank.CreatePartyBankFragment;
import br.com.renvolio.views.create.views.gift.adapter.CreatePartyGiftsAdapter;
import br.com.renvolio.views.create.views.gift.event.CreatePartyGiftListChanged;
import br.com.renvolio.views.create.views.gift.service.Service;
import br.com.renvolio.views.main.parties.model.Gift;
import br.com.renvolio.views.main.parties.model.Party;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CreatePartyGiftsFragment extends BaseFragment {

    @BindView(R.id.fragment_create_party_gifts_quantity)
    TextView textViewQuantity;

    @BindView(R.id.fragment_create_party_gifts_list)
    RecyclerView recyclerView;

    /**
     * Built before the request is sent, so the search field and selection callbacks have an
     * adapter to call before any gifts load; it holds no items until the response arrives.
     */
    private CreatePartyGiftsAdapter adapter;
    /**
     * Host activity cast in onAttach, which runs before onCreateView, so it is already set when
     * startContent uses it.
     */
    private ViewAction viewAction;
    /**
     * Read from the arguments under the key "party"; it receives the selected gifts and is passed
     * on to the bank step under the same key.
     */
    private Party party;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_party_gifts, container, false);
        viewUnbinder = ButterKnife.bind(this, view);
        startContent();
        return view;
    }

    private void startContent() {
        // Runs first because it reads the party; with no party it asks the host to close through
        // back().
        getExtra();
        adapter = new CreatePartyGiftsAdapter();
        // The indicator stays up until the matching event arrives, whether the call succeeded or
        // failed.
        viewAction.showLoading();
        // Nothing is returned here; the result arrives later in onMessageEvent(Service.getGifts).
        new Service.getGifts().call();
    }

    @Subscribe
    public void onMessageEvent(Service.getGifts event) {
        // Hidden before the result is checked, so the indicator also goes away on failure.
        viewAction.hideLoading();
        // An error response has no body: the API problem dialog is shown instead.
        if (!event.getResponse().isSuccessful()) {
            ShowDialogEvent.Builder(CreatePartyActivity.class)
                    .apiProblem(true)
                    .onlyOk(true)
                    .build()
                    .send();
            return;
        }
        // The layout manager and adapter are attached only here, so the list stays empty until the
        // gifts load.
        adapter.setItens(event.getResponse().body().getData());

        // Two columns per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The count starts from the adapter's current picks, which are normally none at this
        // point.
        textViewQuantity.setText(String.valueOf(adapter.getSelectedList().size()));
    }

    @OnClick(R.id.fragment_create_party_gifts_next)
    public void onContinueClick() {
        viewAction.hideKeyboard();

        // Taken straight from the adapter, whose picks are kept apart from search filtering, so
        // gifts hidden by the current search still count.
        List<Gift> selectedGifts = adapter.getSelectedList();
        if (selectedGifts.isEmpty()) {
            ShowDialogEvent.Builder(CreatePartyActivity.class)
                    .onlyOk(true)
                    .title(getString(R.string.default_error_title))
                    .message(getString(R.string.fragment_create_party_gifts_dialog_message))
                    .build().send();
        } else {
            party.setGifts(selectedGifts);

            // The bank step is added with the "addwithbackstack" method and receives the updated
            // party.
            new OpenFragmentEvent.Builder<>(CreatePartyBankFragment.class, CreatePartyActivity.class)
                    .method("addwithbackstack")
                    .arguments(BundleBuilder.Builder()
                            .putSerializable("party", party)
                            .build())
                    .build().send();
        }
    }

    @Subscribe
    public void onMessageEvent(CreatePartyGiftListChanged event) {
        // The adapter posts this after each tap, once the gift has been added to or removed from
        // its selection.
        textViewQuantity.setText(String.valueOf(adapter.getSelectedList().size()));
    }

    private void getExtra() {
        Bundle extra = getArguments();
        if (extra != null) {
            party = (Party) extra.get("party");
        }
        if (party == null) {
            // Closes through the host, the same way the back button does.
            back();
        }
    }

    @OnTextChanged(R.id.fragment_create_party_gifts_search)
    public void onTextChanged(CharSequence s) {
        // Each text change refilters the adapter's full list; an empty query brings back all
        // gifts.
        adapter.filter(s.toString());
    }

    @OnClick(R.id.fragment_create_party_gifts_back)
    public void back() {
        viewAction.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewAction = (ViewAction) context;
    }

}
