/*
 * Shows a RecyclerView list of parties and filters it by name; each row shows the first birthday
 * person's photo and name and the party date. Two lists share the data: parties holds every item
 * passed to setItens, and filteredList holds the subset that getItemCount and onBindViewHolder
 * read, so positions always index filteredList. filter rebuilds filteredList from parties and
 * refreshes the view. Row taps send an event that opens PartyFragment for the party's id, and the
 * remove icon sends a confirm dialog event whose OK removes the party through PartiesPreferences.
 */
package br.com.renvolio.views.main.parties.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.app.GlideApp;
import br.com.renvolio.base.BaseDialog;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.parties.PartiesPreferences;
import br.com.renvolio.views.main.parties.model.BirthdayPerson;
import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.parties.party.PartyFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PartiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent's context when a holder is created, and used for Glide, strings and
     * hiding the keyboard.
     */
    private ViewAction viewAction;
    private List<Party> parties = new ArrayList<>();
    /**
     * Starts empty, so the list shows nothing until setItens or filter fills it.
     */
    private List<Party> filteredList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The cast throws ClassCastException unless the hosting context implements ViewAction.
        viewAction = (ViewAction) parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_parties_item, parent, false);
        return new PartiesAdapter.PartyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Party party = filteredList.get(position);
        final PartiesAdapter.PartyHolder partyHolder = (PartiesAdapter.PartyHolder) holder;
        // Only the first birthday person is shown, so each party needs at least one or get(0)
        // throws.
        BirthdayPerson birthdayPerson = party.getBirthdayPersons().get(0);
        final String imgUrl = birthdayPerson.getImageUrl();
        // Zero-padded day and month followed by a four-digit year, separated by slashes.
        SimpleDateFormat showFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String partyDate = showFormat.format(party.getDate());
        partyHolder.textViewPartyDate.setText(partyDate);
        partyHolder.textViewName.setText(birthdayPerson.getName());

        // Shows the default picture at once so a reused row does not keep the previous party's
        // photo while Glide loads; the same drawable covers loading and a failed URL.
        partyHolder.imageViewPhoto.setImageResource(R.drawable.perfil_niver);
        GlideApp.with(viewAction.getContext()).load(imgUrl)
                .placeholder(R.drawable.perfil_niver)
                .error(R.drawable.perfil_niver)
                .into(partyHolder.imageViewPhoto);

        // Listeners are set again on every bind, and each setOnClickListener replaces the one from
        // the row's previous party, so taps always use the party bound here. The detail text, the
        // photo and the info area all open PartyFragment with this party's id.
        partyHolder.textViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OpenFragmentEvent.Builder<>(PartyFragment.class, MainActivity.class)
                        .arguments(BundleBuilder.Builder()
                                .putInt("id", party.getId())
                                .build())
                        .method("addwithbackstack")
                        .build()
                        .send();
                viewAction.hideKeyboard();
            }
        });
        partyHolder.imageViewPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OpenFragmentEvent.Builder<>(PartyFragment.class, MainActivity.class)
                        .arguments(BundleBuilder.Builder()
                                .putInt("id", party.getId())
                                .build())
                        .method("addwithbackstack")
                        .build()
                        .send();
                viewAction.hideKeyboard();
            }
        });
        partyHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OpenFragmentEvent.Builder<>(PartyFragment.class, MainActivity.class)
                        .arguments(BundleBuilder.Builder()
                                .putInt("id", party.getId())
                                .build())
                        .method("addwithbackstack")
                        .build()
                        .send();
                viewAction.hideKeyboard();
            }
        });
        // Removal asks first: only the dialog's OK button calls PartiesPreferences.remove, and
        // this adapter's own lists are not changed here.
        partyHolder.imageViewRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogEvent.Builder(MainActivity.class)
                        .title(viewAction.getString(R.string.fragment_parties_delete_party_dialog_title))
                        .message(viewAction.getString(R.string.fragment_parties_delete_party_dialog_message))
                        .onOkClick(new BaseDialog.OnDismissDialog() {
                            @Override
                            public void onOkButtonClick() {
                                PartiesPreferences.getInstance().remove(party);
                            }
                        })
                        .build()
                        .send();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each party twice unless
     * clear runs first.
     */
    public void setItens(List<Party> partyList) {
        parties.addAll(partyList);
        filteredList.addAll(partyList);
        notifyDataSetChanged();
    }

    /**
     * Empties both lists without notifyDataSetChanged, so the shown rows change only on the next
     * setItens or filter call.
     */
    public void clear() {
        parties.clear();
        filteredList.clear();
    }

    /**
     * The filter must not be null. An empty filter shows all parties again. Otherwise a party
     * stays only when its first birthday person's name contains the filter after both are
     * normalized.
     */
    public void filter(String filter) {
        filteredList.clear();
        if (filter.isEmpty()) {
            filteredList.addAll(parties);
        } else {
            // NFD splits accented letters into a base letter plus a combining mark, removing
            // non-ASCII drops the marks, and lowercasing ignores case; for example "José" becomes
            // "jose", so "jos" or "JOS" match it.
            String normalizedFilter = Normalizer.normalize(filter, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase();

            for (Party item : parties) {
                String name = item.getBirthdayPersons().get(0).getName();
                String normalizedName = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase();
                if (normalizedName.contains(normalizedFilter)) {
                    filteredList.add(item);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Row views are bound by id through ButterKnife in the constructor, and the fields are
     * package-private so the binding class can set them.
     */
    public static class PartyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_parties_item_image_view_photo)
        ImageView imageViewPhoto;

        @BindView(R.id.fragment_parties_item_text_view_name)
        TextView textViewName;

        @BindView(R.id.fragment_parties_item_text_view_party_date)
        TextView textViewPartyDate;

        @BindView(R.id.fragment_parties_item_detail)
        TextView textViewDetail;

        @BindView(R.id.fragment_parties_item_remove)
        ImageView imageViewRemove;

        @BindView(R.id.fragment_parties_infos_linear_layout)
        LinearLayout linearLayout;

        PartyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
