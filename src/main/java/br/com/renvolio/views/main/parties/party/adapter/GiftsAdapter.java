/*
 * Lists a party's gifts in a RecyclerView, one row per gift with name, price, photo and the
 * quantity of that gift already in this party's cart. Rows read and change the cart through
 * ShopcartPreferences: the minus and plus buttons call minus and add for the gift and party, then
 * build an analytics event with the new count. Items arrive through setItens, which appends and
 * refreshes. The host context must implement ViewAction, because it is cast whenever rows are
 * created.
 */
package br.com.renvolio.views.main.parties.party.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.amplitude.EventBuilder;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.parties.model.Gift;
import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.shopcart.ShopcartPreferences;
import br.com.renvolio.views.main.shopcart.models.ShopCartItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftsAdapter extends RecyclerView.Adapter<GiftsAdapter.GiftHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setItens adds data.
     */
    private List<Gift> items = new ArrayList<>();
    /**
     * The party whose cart every row reads and changes.
     */
    private Party party;
    private ViewAction viewAction;

    public GiftsAdapter(Party party) {
        this.party = party;
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent's context on each row creation; onBindViewHolder relies on it,
        // which works because RecyclerView creates a holder before binding it.
        viewAction = (ViewAction) parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_party_gift_item, parent, false);
        return new GiftHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GiftHolder holder, int position) {

        final Gift gift = this.items.get(position);

        holder.textViewTitle.setText(gift.getName());
        // The price uses the device locale with two decimals, so 12.5 shows as "R$ 12,50" under a
        // Brazilian Portuguese locale and "R$ 12.50" under US English.
        holder.textViewPrice.setText(String.format(Locale.getDefault(), "R$ %.2f", (gift.getPrice())));

        Glide.with(viewAction.getContext())
                .load(gift.getImageUrl())
                .into(holder.imageViewPhoto);

        // A null result means the gift is not in the cart, which counts as 0.
        final ShopCartItem shopCartItem = ShopcartPreferences.getInstance().contains(gift, this.party);
        final int quantity = shopCartItem != null ? shopCartItem.getCounter() : 0;

        // The minus button is hidden at 0, so the row offers no way to go below zero.
        holder.imageViewMinus.setVisibility(quantity == 0 ? View.GONE : View.VISIBLE);
        holder.textViewQuantity.setText(String.valueOf(quantity));

        holder.imageViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler does not redraw this row itself; its display changes only when the
                // row is bound again.
                ShopcartPreferences.getInstance().minus(gift, party);

                // The count reported is the quantity captured at bind time minus one: with 2
                // shown, every tap reports 1 until the row is bound again.
                EventBuilder.Builder().name("ShopCart: Substracted Item from Cart")
                        .put("Gift ID", gift.getId())
                        .put("Gift Price", gift.getPrice())
                        .put("Gift Type", gift.getType())
                        .put("Quantity", quantity - 1)
                        .build();
            }
        });

        holder.imageViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopcartPreferences.getInstance().add(gift, party);

                // Likewise the added event reports the bind-time quantity plus one, so a row
                // showing 0 reports 1.
                EventBuilder.Builder().name("ShopCart: Added Item on Cart")
                        .put("Gift ID", gift.getId())
                        .put("Gift Price", gift.getPrice())
                        .put("Gift Type", gift.getType())
                        .put("Quantity", quantity + 1)
                        .build();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Adds to the current list rather than replacing it; call clear first to show a fresh list.
     */
    public void setItens(List<Gift> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so the rows only change at the next notification, such as
     * the one setItens sends.
     */
    public void clear() {
        this.items.clear();
    }

    /**
     * Row view holder; ButterKnife fills its fields in the constructor.
     */
    public static class GiftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_party_gift_item_image)
        ImageView imageViewPhoto;
        @BindView(R.id.fragment_party_gift_item_title)
        TextView textViewTitle;
        @BindView(R.id.fragment_party_gift_item_price)
        TextView textViewPrice;
        @BindView(R.id.fragment_party_gift_shopcart)
        ImageView imageViewShopcart;
        @BindView(R.id.fragment_party_gift_item_minus)
        ImageView imageViewMinus;
        @BindView(R.id.fragment_party_gift_item_quantity)
        TextView textViewQuantity;
        @BindView(R.id.fragment_party_gift_item_plus)
        ImageView imageViewPlus;

        GiftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
