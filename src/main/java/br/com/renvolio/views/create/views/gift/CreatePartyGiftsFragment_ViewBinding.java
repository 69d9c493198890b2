/*
 * Connects a CreatePartyGiftsFragment to its layout. It fills the quantity TextView and gift
 * RecyclerView fields, sends clicks on the continue and back views to onContinueClick and back,
 * and forwards each edit of the search field to onTextChanged. The search view must be a TextView,
 * since it is cast both to add the watcher and later to remove it. unbind clears every field and
 * listener it set, and throws if called twice.
 */
package br.com.renvolio.views.create.views.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the gift counter and list of CreatePartyGiftsFragment, forwards search text changes and
 * wires the continue and back buttons.
 */
public class CreatePartyGiftsFragment_ViewBinding implements Unbinder {
    private CreatePartyGiftsFragment target;

    private View searchView;
    /**
     * The watcher is kept so that unbind can remove this exact instance; removeTextChangedListener
     * needs the same object that was added.
     */
    private TextWatcher searchViewTextWatcher;
    private View nextView;
    private View backView;

    @UiThread
    public CreatePartyGiftsFragment_ViewBinding(final CreatePartyGiftsFragment target, View source) {
        this.target = target;

        View view;
        target.textViewQuantity = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_gifts_quantity, "field 'textViewQuantity'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_create_party_gifts_list, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fragment_create_party_gifts_next, "method 'onContinueClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClick();
            }
        });
        // Only the current text reaches the fragment; start, before and count are dropped. The
        // call fires on every change, including deletions and programmatic setText.
        view = Utils.findRequiredView(source, R.id.fragment_create_party_gifts_search, "method 'onTextChanged'");
        searchView = view;
        searchViewTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s);
            }

            // TextWatcher requires these two callbacks; here they do nothing.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(searchViewTextWatcher);
        view = Utils.findRequiredView(source, R.id.fragment_create_party_gifts_back, "method 'back'");
        backView = view;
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
        CreatePartyGiftsFragment target = this.target;
        // The local copy lets the fragment's fields be cleared after this.target is nulled, and
        // the null field makes any repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewQuantity = null;
        target.recyclerView = null;

        // Each listener is detached before its view reference is dropped, so no view keeps calling
        // into a fragment whose fields are now null.
        nextView.setOnClickListener(null);
        nextView = null;
        ((TextView) searchView).removeTextChangedListener(searchViewTextWatcher);
        searchViewTextWatcher = null;
        searchView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
