// Stand-in for the placeholder-view library this app uses, written for this project from how the app calls it.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.SingleTop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * A PlaceHolderView where a @Parent holder heads a group: the holders added after it, up to the
 * next parent, are shown under it only while it is expanded. Tapping a parent's row toggles it.
 */
public class ExpandablePlaceHolderView extends PlaceHolderView {
    /** Every holder added, shown or not, in order. */
    private final List<Object> all = new ArrayList<>();
    private final Set<Object> expanded = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    public ExpandablePlaceHolderView(Context context) {
        super(context);
    }

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ExpandablePlaceHolderView addView(Object holder) {
        all.add(holder);
        update();
        return this;
    }

    @Override
    protected void clear() {
        all.clear();
        expanded.clear();
        super.clear();
    }

    /** Expands the parent shown at this position; an expanded parent stays expanded. */
    public void expand(int position) {
        setExpanded(items.get(position), true);
    }

    private static boolean isParent(Object holder) {
        return holder.getClass().isAnnotationPresent(Parent.class);
    }

    private void setExpanded(Object parent, boolean expand) {
        if (expand) {
            if (parent.getClass().isAnnotationPresent(SingleTop.class)) {
                expanded.clear();
            }
            expanded.add(parent);
        } else {
            expanded.remove(parent);
        }
        update();
    }

    private void update() {
        items.clear();
        Object parent = null;
        for (Object holder : all) {
            if (isParent(holder)) {
                parent = holder;
                items.add(holder);
            } else if (parent == null || expanded.contains(parent)) {
                items.add(holder);
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onBound(final Object holder, View row) {
        if (!isParent(holder)) {
            return;
        }
        call(holder, expanded.contains(holder) ? Expand.class : Collapse.class);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(holder, !expanded.contains(holder));
            }
        });
    }
}
