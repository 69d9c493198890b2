/*
 * Image view that shows four loading drawables in turn, switching once per second while visible.
 * Each change to VISIBLE starts a fresh cycle.
 */
package br.com.renvolio.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import br.com.renvolio.R;

public class Loading extends AppCompatImageView {

    private int currentImage = 0;
    private int loop;

    public Loading(Context context) {
        super(context);
    }

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startAnimation() {
        // This is a generation counter. Each start increments loop, so a runnable from an earlier
        // start sees current != loop and stops, leaving one cycle running.
        final int current = ++loop;
        post(new Runnable() {
            @Override
            public void run() {
                if (current != loop)
                    return;
                switch (currentImage) {
                    case 0:
                        setImageResource(R.drawable.ic_loading_1);
                        break;
                    case 1:
                        setImageResource(R.drawable.ic_loading_2);
                        break;
                    case 2:
                        setImageResource(R.drawable.ic_loading_3);
                        break;
                    case 3:
                        setImageResource(R.drawable.ic_loading_4);
                        break;
                }

                // The index wraps around: after ic_loading_4 it becomes 4 and resets to 0.
                currentImage++;

                if (currentImage == 4)
                    currentImage = 0;

                // Once the view is hidden, no further frame is scheduled, and the cycle ends.
                if (getVisibility() == VISIBLE)
                    postDelayed(this, 1000);
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // Only real changes pass, so setting VISIBLE again on a visible view does not restart the
        // cycle.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == VISIBLE)
                startAnimation();
        }
    }
}
