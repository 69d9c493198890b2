/*
 * Connects PartiesFragment to its layout: the constructor looks up each required view, assigns the
 * fragment's bound fields, forwards text changes of the search field to onTextChanged and clicks
 * on the banner, help, drawer and add views to the matching fragment methods. The views carrying
 * listeners are kept in fields so unbind can detach exactly those listeners and null every
 * reference, after which the binding cannot be used again.
 */
package br.com.renvolio.views.main.parties;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;

public class PartiesFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the binding as already cleared.
     */
    private PartiesFragment target;

    /**
     * Views with listeners are retained so unbind can remove the listeners set on them.
     */
    private View view2131624258;
    private TextWatcher view2131624258TextWatcher;
    private View view2131624260;
    private View view2131624257;
    private View view2131624256;
    private View view2131624265;

    @UiThread
    public PartiesFragment_ViewBinding(final PartiesFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field and method when the id is
        // missing from the layout, so a layout change fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.fragment_parties_search, "field 'editTextSearch' and method 'onTextChanged'");
        target.editTextSearch = Utils.castView(view, R.id.fragment_parties_search, "field 'editTextSearch'", EditText.class);
        view2131624258 = view;
        // Only onTextChanged forwards to the fragment; the other two callbacks are empty.
        view2131624258TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131624258TextWatcher);
        target.ownerPlaceHolder = Utils.findRequiredViewAsType(source, R.id.fragment_parties_own_place_holder, "field 'ownerPlaceHolder'", ExpandablePlaceHolderView.class);
        target.partiesPlaceHolder = Utils.findRequiredViewAsType(source, R.id.fragment_parties_place_holder, "field 'partiesPlaceHolder'", ExpandablePlaceHolderView.class);
        target.linearLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_parties_empty_linear, "field 'linearLayoutEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_parties_banner, "field 'imageViewBanner' and method 'openBanner'");
        target.imageViewBanner = Utils.castView(view, R.id.fragment_parties_banner, "field 'imageViewBanner'", ImageView.class);
        view2131624260 = view;
        // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a
        // double tap opens the banner once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBanner();
            }
        });
        target.cardViewBanner = Utils.findRequiredViewAsType(source, R.id.fragment_parties_banner_container, "field 'cardViewBanner'", CardView.class);
        // The help, drawer and add views are bound for clicks only; the fragment keeps no field
        // for them.
        view = Utils.findRequiredView(source, R.id.fragment_parties_help, "method 'help'");
        view2131624257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_parties_drawer, "method 'toggleDrawer'");
        view2131624256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleDrawer();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_parties_add, "method 'createParty'");
        view2131624265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createParty();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PartiesFragment target = this.target;
        // A second unbind call fails here rather than touching already-nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the guard above trips on any later call.
        this.target = null;

        target.editTextSearch = null;
        target.ownerPlaceHolder = null;
        target.partiesPlaceHolder = null;
        target.linearLayoutEmpty = null;
        target.imageViewBanner = null;
        target.cardViewBanner = null;

        ((TextView) view2131624258).removeTextChangedListener(view2131624258TextWatcher);
        // The watcher was removed from the same view it was added to before both references are
        // dropped.
        view2131624258TextWatcher = null;
        view2131624258 = null;
        // Clearing click listeners releases the anonymous listeners, which hold the fragment.
        view2131624260.setOnClickListener(null);
        view2131624260 = null;
        view2131624257.setOnClickListener(null);
        view2131624257 = null;
        view2131624256.setOnClickListener(null);
        view2131624256 = null;
        view2131624265.setOnClickListener(null);
        view2131624265 = null;
    }
}
