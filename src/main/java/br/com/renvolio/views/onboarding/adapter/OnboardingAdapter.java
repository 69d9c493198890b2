/*
 * Supplies the four fixed onboarding pages to a horizontal list. Each page gets a hard-coded image
 * plus a title and message chosen by its position, and its card is sized to 80 percent of the
 * display width handed in by the caller. Strings are read through the hosting context, which is
 * captured as a view action when a holder is created.
 */
package br.com.renvolio.views.onboarding.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseViewAction;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.OnboardingHolder> {

    /**
     * Set in onCreateViewHolder from the parent's context, which must implement BaseViewAction.
     * RecyclerView creates a holder before binding it, so this is set before onBindViewHolder
     * reads it.
     */
    private BaseViewAction viewAction;
    private int displayWidth;

    public OnboardingAdapter(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public static class OnboardingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_introduction_item_image)
        ImageView imageView;

        @BindView(R.id.fragment_introduction_item_title)
        TextView textViewTitle;

        @BindView(R.id.fragment_introduction_item_message)
        TextView textViewMessage;

        @BindView(R.id.fragment_introduction_item_card_view)
        CardView cardView;

        OnboardingHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public OnboardingAdapter.OnboardingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        viewAction = (BaseViewAction) parent.getContext();

        // Inflated with attachToRoot false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_introduction_item, parent, false);
        return new OnboardingAdapter.OnboardingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnboardingAdapter.OnboardingHolder holder, int position) {

        // Positions 0 to 3 match the four cases, and the count from getItemCount keeps positions
        // inside that range, so both must change together when a page is added.
        switch (position) {

            case 0: {

                holder.imageView.setImageResource(R.drawable.img_aniver);
                holder.textViewTitle.setText(viewAction.getString(R.string.fragment_onboarding_item_1_title));
                holder.textViewMessage.setText(viewAction.getString(R.string.fragment_onboarding_item_1_message));
                break;
            }

            case 1: {

                holder.imageView.setImageResource(R.drawable.img_festa_1);
                holder.textViewTitle.setText(viewAction.getString(R.string.fragment_onboarding_item_2_title));
                holder.textViewMessage.setText(viewAction.getString(R.string.fragment_onboarding_item_2_message));
                break;

            }

            case 2: {

                holder.imageView.setImageResource(R.drawable.img_presentes);
                holder.textViewTitle.setText(viewAction.getString(R.string.fragment_onboarding_item_3_title));
                holder.textViewMessage.setText(viewAction.getString(R.string.fragment_onboarding_item_3_message));
                break;
            }

            case 3: {

                holder.imageView.setImageResource(R.drawable.img_conta);
                holder.textViewTitle.setText(viewAction.getString(R.string.fragment_onboarding_item_4_title));
                holder.textViewMessage.setText(viewAction.getString(R.string.fragment_onboarding_item_4_message));
                break;
            }
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.cardView.getLayoutParams();
        // The width is truncated to an int: a 1080-pixel display gives a card 864 pixels wide.
        layoutParams.width = (int) (this.displayWidth * .8);
        // Setting the params back is what makes the card take the new width.
        holder.cardView.setLayoutParams(layoutParams);

    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
