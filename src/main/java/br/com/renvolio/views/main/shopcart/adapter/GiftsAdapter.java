/*
 * Shows the gifts in a party's shopping cart as a RecyclerView list and turns taps on each row
 * into cart changes. The holding screen fills the list through setItens and empties it through
 * clear. onCreateViewHolder inflates a row and takes the ViewAction from the parent's context, and
 * onBindViewHolder fills the row and wires its remove, minus and plus buttons. Those buttons
 * change the stored cart in ShopcartPreferences for the party given at construction and log an
 * analytics event. They do not touch this adapter's own list.
 */
package br.com.renvolio.views.main.shopcart.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.amplitude.EventBuilder;
import br.com.renvolio.views.main.ViewAction;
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
     * Set in onCreateViewHolder, so it is null until a row has been created; onBindViewHolder
     * relies on RecyclerView creating a holder before it binds one.
     */
    private ViewAction viewAction;
    private List<ShopCartItem> items = new ArrayList<>();
    private Party party;

    public GiftsAdapter(Party party) {
        this.party = party;
    }

    public static class GiftHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_shopcart_gift_item_image) ImageView imageViewPhoto;
        @BindView(R.id.fragment_shopcart_gift_item_title) TextView textViewTitle;
        @BindView(R.id.fragment_shopcart_gift_item_price) TextView textViewPrice;
        @BindView(R.id.fragment_shopcart_gift_item_remove) ImageView buttonRemove;
        @BindView(R.id.fragment_shopcart_gift_minus) ImageView imageViewMinus;
        @BindView(R.id.fragment_shopcart_gift_plus) ImageView imageViewPlus;
        @BindView(R.id.fragment_shopcart_gift_quantity) TextView textViewQuantity;

        GiftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast means the list must sit in a context that implements ViewAction; otherwise this
        // throws ClassCastException.
        viewAction = (ViewAction) parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_shopcart_gift_item, parent, false);
        return new GiftHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GiftHolder holder, final int position) {
        final ShopCartItem item = items.get(position);
        holder.textViewTitle.setText(item.getGift().getName());
        // The price uses the device locale, so a price of 19.9 shows as "R$ 19.90" in English and
        // "R$ 19,90" in Brazilian Portuguese.
        holder.textViewPrice.setText(String.format(Locale.getDefault(), "R$ %.2f", item.getGift().getPrice()));
        holder.textViewQuantity.setText(String.valueOf(item.getCounter()));

        Glide.with(viewAction.getContext())
                .load(item.getGift().getImageUrl())
                .into(holder.imageViewPhoto);

        // Listeners are set again on every bind, so a recycled holder acts on the item now at its
        // position, which each listener captures as the final item.
        holder.buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopcartPreferences.getInstance().remove(item.getGift(), party);

                EventBuilder.Builder()
                        .name("ShopCart: Removed Item from Cart")
                        .put("Gift ID", item.getGift().getId())
                        .put("Gift Price", item.getGift().getPrice())
                        .put("Gift Type", item.getGift().getType())
                        .build();
            }
        });

        holder.imageViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopcartPreferences.getInstance().minus(item.getGift(), party);

                EventBuilder.Builder()
                        .name("ShopCart: Substracted Item from Cart")
                        .put("Gift ID", item.getGift().getId())
                        .put("Gift Price", item.getGift().getPrice())
                        .put("Gift Type", item.getGift().getType())
                        .put("Quantity", item.getCounter())
                        .build();
            }
        });

        holder.imageViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopcartPreferences.getInstance().add(item.getGift(), party);

                EventBuilder.Builder()
                        .name("ShopCart: Added Item on Cart")
                        .put("Gift ID", item.getGift().getId())
                        .put("Gift Price", item.getGift().getPrice())
                        .put("Gift Type", item.getGift().getType())
                        .put("Quantity", item.getCounter())
                        .build();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends to the current list rather than replacing it, so calling this twice with the same
     * list shows each gift twice unless clear runs in between.
     */
    public void setItens(List<ShopCartItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the screen keeps the old rows until a later call such
     * as setItens notifies the list.
     */
    public void clear() {
        items.clear();
    }
}
