/*
 * Connects an onboarding page holder to its four views. The constructor looks each id up in the
 * inflated item and stores it in the holder, and unbind later drops the references.
 * ButterKnife.bind in the holder reaches this class, so the item layout must contain all four ids
 * with the listed types, or the lookup throws.
 */
package br.com.renvolio.views.onboarding.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnboardingAdapter$OnboardingHolder_ViewBinding implements Unbinder {
    private OnboardingAdapter.OnboardingHolder target;

    @UiThread
    public OnboardingAdapter$OnboardingHolder_ViewBinding(OnboardingAdapter.OnboardingHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.fragment_introduction_item_image, "field 'imageView'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.fragment_introduction_item_title, "field 'textViewTitle'", TextView.class);
        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.fragment_introduction_item_message, "field 'textViewMessage'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.fragment_introduction_item_card_view, "field 'cardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnboardingAdapter.OnboardingHolder target = this.target;
        // Clearing target first makes a second unbind fail at once instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textViewTitle = null;
        target.textViewMessage = null;
        target.cardView = null;
    }
}
