package br.com.renvolio.views.create.views.introduction.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Pads the start of the first card and the end of the last one, so that every card of the
 * carousel (80% of the display width) can be centred on the screen.
 */
public class CreatePartyItemDecorator extends RecyclerView.ItemDecoration {

    private int sideOffset;

    public CreatePartyItemDecorator(int displayWidth) {
        // Example: displayWidth 1080 gives cardWidth 864 and sideOffset 108.
        int cardWidth = (int) (displayWidth * 0.8);
        this.sideOffset = (displayWidth - cardWidth) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position and gets no offset.
        if (position == RecyclerView.NO_POSITION) return;

        if (position == 0)
            outRect.left = sideOffset;
        // With a single item, both sides get the offset.
        if (position == state.getItemCount() - 1)
            outRect.right = sideOffset;
    }
}
