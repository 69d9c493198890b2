/*
 * Shows one party as a row in a placeholder-view list: the first birthday person's photo and name,
 * the party date, and a remove icon whose visibility follows canRemove. The constructor stores the
 * party, the ViewAction and the flag. Only onResolved uses them, to fill the views and set the
 * click listeners. Taps on the detail text, photo or info area send an event that opens
 * PartyFragment with the party id and "from" set to "list". The remove icon sends a confirm dialog
 * event whose OK removes the party through PartiesPreferences.
 */
package br.com.renvolio.views.main.parties.holders;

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

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

@Layout(R.layout.fragment_parties_item)
public class PartyItemHolder {

    @View(R.id.fragment_parties_item_image_view_photo)
    private CircleImageView imageViewPhoto;

    @View(R.id.fragment_parties_item_text_view_name)
    private TextView textViewName;

    @View(R.id.fragment_parties_item_text_view_party_date)
    private TextView textViewDate;

    @View(R.id.fragment_parties_item_detail)
    private TextView textViewDetail;

    @View(R.id.fragment_parties_item_remove)
    private ImageView imageViewRemove;

    @View(R.id.fragment_parties_infos_linear_layout)
    private LinearLayout linearLayout;

    /**
     * Must have at least one birthday person, since onResolved reads get(0).
     */
    private Party party;
    /**
     * Supplies the context for Glide, the dialog strings and hiding the keyboard, so it must be
     * non-null when the row resolves.
     */
    private ViewAction viewAction;
    /**
     * When false, the remove icon is hidden and the row offers no way to delete the party.
     */
    private boolean canRemove;

    public PartyItemHolder(Party party, ViewAction viewAction, boolean canRemove) {
        this.party = party;
        this.viewAction = viewAction;
        this.canRemove = canRemove;
    }

    @Resolve
    private void onResolved() {
        BirthdayPerson birthdayPerson = party.getBirthdayPersons().get(0);
        // Both branches set visibility, so the result never depends on the view's earlier state.
        if (!canRemove) {
            imageViewRemove.setVisibility(android.view.View.GONE);
        } else {
            imageViewRemove.setVisibility(android.view.View.VISIBLE);
        }
        final String imgUrl = birthdayPerson.getImageUrl();
        // Zero-padded day and month followed by a four-digit year, separated by slashes.
        SimpleDateFormat showFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String partyDate = showFormat.format(party.getDate());
        textViewDate.setText(partyDate);
        textViewName.setText(birthdayPerson.getName());

        // The default picture is set at once; Glide keeps it while loading and uses it again if
        // the URL fails.
        imageViewPhoto.setImageResource(R.drawable.perfil_niver);
        GlideApp.with(viewAction.getContext()).load(imgUrl)
                .placeholder(R.drawable.perfil_niver)
                .error(R.drawable.perfil_niver)
                .into(imageViewPhoto);

        // All three navigation listeners send the same event. Unlike the adapter's rows, they pass
        // "from" set to "list" along with the id.
        textViewDetail.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                new OpenFragmentEvent.Builder<>(PartyFragment.class, MainActivity.class)
                        .arguments(BundleBuilder.Builder()
                                .putInt("id", party.getId())
                                .putString("from", "list")
                                .build())
                        .method("addwithbackstack")
                        .build()
                        .send();
                viewAction.hideKeyboard();
            }
        });
        imageViewPhoto.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                new OpenFragmentEvent.Builder<>(PartyFragment.class, MainActivity.class)
                        .arguments(BundleBuilder.Builder()
                                .putInt("id", party.getId())
                                .putString("from", "list")
                                .build())
                        .method("addwithbackstack")
                        .build()
                        .send();
                viewAction.hideKeyboard();
            }
        });
        linearLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                new OpenFragmentEvent.Builder<>(PartyFragment.class, MainActivity.class)
                        .arguments(BundleBuilder.Builder()
                                .putInt("id", party.getId())
                                .putString("from", "list")
                                .build())
                        .method("addwithbackstack")
                        .build()
                        .send();
                viewAction.hideKeyboard();
            }
        });
        // Deletion happens only when the dialog's OK is pressed. PartiesPreferences.remove
        // receives this row's Party object, and the row itself is not removed here.
        imageViewRemove.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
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
}
