/*
 * Connects a FaqFragment to its layout. It stores the ExpandablePlaceHolderView list in the
 * fragment and routes debounced clicks on the back view to back. unbind clears the list field and
 * the click listener, and throws if the bindings were already cleared.
 */
package br.com.renvolio.views.main.faq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;

/**
 * Binds the expandable FAQ list and the back button of FaqFragment.
 */
public class FaqFragment_ViewBinding implements Unbinder {
    private FaqFragment target;

    private View backView;

    @UiThread
    public FaqFragment_ViewBinding(final FaqFragment target, View source) {
        this.target = target;

        View view;
        target.expandableList = Utils.findRequiredViewAsType(source, R.id.fragment_faq_expandable_list, "field 'expandableList'", ExpandablePlaceHolderView.class);
        view = Utils.findRequiredView(source, R.id.fragment_faq_back, "method 'back'");
        backView = view;
        // The anonymous listener holds the fragment, which is why unbind has to remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FaqFragment target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
