/*
 * Grid adapter for gifts that keeps three lists: every loaded gift, the gifts matching the current
 * search, and the gifts the user picked. Rows are drawn from the filtered list, while each row's
 * pick state is looked up in the selected list, so picks survive a change of search. A tap on a
 * card adds or removes that gift, redraws all rows and posts CreatePartyGiftListChanged on the
 * default EventBus so the screen can update its count.
 */
package br.com.renvolio.views.create.views.gift.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.views.create.ViewAction;
import br.com.renvolio.views.create.views.gift.event.CreatePartyGiftListChanged;
import br.com.renvolio.views.main.parties.model.Gift;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CreatePartyGiftsAdapter extends RecyclerView.Adapter<CreatePartyGiftsAdapter.GiftHolder> {

    private List<Gift> allGifts;
    private List<Gift> filteredList;
    /**
     * Membership is tested with contains and remove, so it follows Gift's equals.
     */
    private List<Gift> selectedList;
    private ViewAction viewAction;

    public CreatePartyGiftsAdapter() {
        this.allGifts = new ArrayList<>();
        this.filteredList = new ArrayList<>();
        this.selectedList = new ArrayList<>();
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent's context and set here, before any bind, because binding uses it
        // to load images.
        viewAction = (ViewAction) parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_create_party_gift_item, parent, false);
        return new GiftHolder(view);
    }

    @Override
    public void onBindViewHolder(final GiftHolder holder, int position) {

        final Gift gift = filteredList.get(position);

        // Read once at bind time; the click listener below depends on the full redraw after each
        // tap to rebind the row with its new state.
        final boolean selected = selectedList.contains(gift);

        holder.textViewTitle.setText(gift.getName());
        // The price is shown with two decimals after a fixed currency prefix, so 12.5 becomes "R$
        // 12.50", and the decimal separator follows the default locale.
        holder.textViewPrice.setText(String.format(Locale.getDefault(), "R$ %.2f", gift.getPrice()));
        Glide.with(viewAction.getContext()).load(gift.getImageUrl()).into(holder.imageViewPhoto);

        if (selected) {
            holder.imageViewCheck.setImageResource(R.drawable.ic_check);
        } else {
            holder.imageViewCheck.setImageResource(R.drawable.ic_nao_escolhido);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected) {
                    selectedList.add(gift);
                } else {
                    selectedList.remove(gift);
                }

                // Redraws every row, since the tapped card's check icon has to change.
                notifyDataSetChanged();
                EventBus.getDefault().post(new CreatePartyGiftListChanged());
            }
        });
    }

    public static class GiftHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_create_party_gift_item_card)
        CardView cardView;

        @BindView(R.id.fragment_create_party_gift_item_image)
        ImageView imageViewPhoto;

        @BindView(R.id.fragment_create_party_gift_item_title)
        TextView textViewTitle;

        @BindView(R.id.fragment_create_party_gift_item_price)
        TextView textViewPrice;

        @BindView(R.id.fragment_create_party_gift_item_check)
        ImageView imageViewCheck;

        GiftHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    /**
     * Appends to both the full list and the filtered list; items already held are kept, and the
     * selection is left as it is.
     */
    public void setItens(List<Gift> gifts) {
        this.allGifts.addAll(gifts);
        this.filteredList.addAll(gifts);
        notifyDataSetChanged();
    }

    public List<Gift> getSelectedList() {
        return selectedList;
    }

    /**
     * Empties only the loaded and filtered gifts; picks stay in the selected list.
     */
    public void clear() {
        allGifts.clear();
        filteredList.clear();
    }

    public void filter(String query) {

        filteredList.clear();
        if (query.isEmpty()) {
            filteredList.addAll(allGifts);
        } else {
            // Compare accent-insensitively and case-insensitively
            query = Normalizer.normalize(query, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase();
            // A gift matches when its name, reduced the same way as the query, contains the query;
            // for example, "cafe" matches "Café Especial", because NFD splits é into e plus a
            // combining mark, and the non-ASCII removal drops that mark.
            for (Gift item : allGifts) {

                String name = item.getName();
                name = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase();

                if (name.contains(query)) {
                    filteredList.add(item);
                }

            }
        }

        notifyDataSetChanged();
    }
}
