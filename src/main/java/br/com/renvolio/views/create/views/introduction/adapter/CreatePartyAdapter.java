/*
 * Supplies a fixed list of five introduction cards to a RecyclerView, each showing an image, a
 * title and a message chosen by its position. onCreateViewHolder inflates the item layout and
 * takes the ViewAction from the parent's context. onBindViewHolder then uses that ViewAction to
 * look up strings, so it depends on a holder having been created first by this adapter. Every
 * bound card is resized to 80 percent of the display width given to the constructor.
 */
package br.com.renvolio.views.create.views.introduction.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.views.create.ViewAction;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CreatePartyAdapter extends RecyclerView.Adapter<CreatePartyAdapter.CreatePartyHolder> {

    /**
     * Reassigned from the parent's context on each holder creation; that context must implement
     * ViewAction or the cast throws ClassCastException.
     */
    private ViewAction viewAction;

    /**
     * Display width supplied by the caller; only used to derive each card's width.
     */
    private int displayWidth;

    public CreatePartyAdapter(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    //region RecyclerView Methods

    @Override
    public CreatePartyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        viewAction = (ViewAction) parent.getContext();
        // Inflating with attachToRoot false leaves adding the view to the RecyclerView itself,
        // while still applying the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_introduction_item, parent, false);

        return new CreatePartyHolder(view);
    }

    @Override
    public void onBindViewHolder(CreatePartyHolder holder, int position) {

        // Positions 0 to 4 each pick one image and one title and message pair; getItemCount keeps
        // positions in that range, and a position outside it would leave a recycled holder's
        // previous content in place.
        switch (position) {
            case 0:
                holder.imageView.setImageResource(R.drawable.img_aniver);
                holder.textViewTitle.setText(viewAction.getString(R.string.fragment_introduction_item_1_title));
                holder.textViewMessage.setText(viewAction.getString(R.string.fragment_introduction_item_1_message));
                break;
            case 1:
                holder.imageView.setImageResource(R.drawable.img_festa_1);
                holder.textViewTitle.setText(viewAction.getString(R.string.fragment_introduction_item_2_title));
                holder.textViewMessage.setText(viewAction.getString(R.string.fragment_introduction_item_2_message));
                break;
            case 2:
                holder.imageView.setImageResource(R.drawable.img_presentes);
                holder.textViewTitle.setText(viewAction.getString(R.string.fragment_introduction_item_3_title));
                holder.textViewMessage.setText(viewAction.getString(R.string.fragment_introduction_item_3_message));
                break;
            case 3:
                holder.imageView.setImageResource(R.drawable.img_conta);
                holder.textViewTitle.setText(viewAction.getString(R.string.fragment_introduction_item_4_title));
                holder.textViewMessage.setText(viewAction.getString(R.string.fragment_introduction_item_4_message));
                break;
            case 4:
                holder.imageView.setImageResource(R.drawable.ic_convite);
                holder.textViewTitle.setText(viewAction.getString(R.string.fragment_introduction_item_5_title));
                holder.textViewMessage.setText(viewAction.getString(R.string.fragment_introduction_item_5_message));
                break;
        }

        // The cast holds only while the RecyclerView is the card's direct parent, since only then
        // are its layout params RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) holder.cardView.getLayoutParams());
        // For example a display width of 1080 gives a card width of 864; the int cast truncates
        // any fraction, so 1001 gives 800.
        layoutParams.width = (int) (displayWidth * 0.8);
        // Setting the params back is what makes the changed width take effect in the next layout
        // pass.
        holder.cardView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // Must stay equal to the number of cases handled in onBindViewHolder.
        return 5;
    }

    //endregion

    public static class CreatePartyHolder extends RecyclerView.ViewHolder {

        //region Layout

        @BindView(R.id.fragment_introduction_item_image)
        ImageView imageView;

        @BindView(R.id.fragment_introduction_item_title)
        TextView textViewTitle;

        @BindView(R.id.fragment_introduction_item_message)
        TextView textViewMessage;

        @BindView(R.id.fragment_introduction_item_card_view)
        CardView cardView;

        //endregion

        CreatePartyHolder(View view) {
            super(view);

            // Fills the four annotated fields through the generated binding class; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
