// Stand-in for the placeholder-view library this app uses, written for this project from how the app calls it.
package com.mindorks.placeholderview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.NonReusable;
import com.mindorks.placeholderview.annotations.Resolve;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A vertical list whose rows are plain holder objects: the class's @Layout gives the row, @View
 * fields are bound from it, @Resolve methods fill it and @Click methods answer taps.
 */
public class PlaceHolderView extends RecyclerView {
    /** The holders shown, in order. */
    protected final List<Object> items = new ArrayList<>();
    /** View type of each holder class, or of each @NonReusable holder instance. */
    private final Map<Object, Integer> typeOf = new IdentityHashMap<>();
    private final List<Class<?>> classOfType = new ArrayList<>();
    private boolean changingLayoutManager;

    public PlaceHolderView(Context context) {
        super(context);
        setUp(context);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    private void setUp(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new HolderAdapter());
    }

    public PlaceHolderView addView(Object holder) {
        items.add(holder);
        getAdapter().notifyItemInserted(items.size() - 1);
        return this;
    }

    /**
     * Removes every holder. RecyclerView itself calls this while setting a layout manager; that
     * call still removes the child views.
     */
    @Override
    public void removeAllViews() {
        if (changingLayoutManager) {
            super.removeAllViews();
            return;
        }
        clear();
    }

    protected void clear() {
        items.clear();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        changingLayoutManager = true;
        try {
            super.setLayoutManager(layout);
        } finally {
            changingLayoutManager = false;
        }
    }

    /** Called after a row's fields are bound and its @Resolve methods ran. */
    protected void onBound(Object holder, View row) {
    }

    protected static void call(Object holder, Class<? extends Annotation> annotation) {
        for (Method method : holder.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(annotation)) {
                invoke(holder, method);
            }
        }
    }

    private static void invoke(Object holder, Method method) {
        try {
            method.setAccessible(true);
            method.invoke(holder);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void bind(final Object holder, View row) {
        try {
            for (Field field : holder.getClass().getDeclaredFields()) {
                com.mindorks.placeholderview.annotations.View view =
                        field.getAnnotation(com.mindorks.placeholderview.annotations.View.class);
                if (view != null) {
                    field.setAccessible(true);
                    field.set(holder, row.findViewById(view.value()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        call(holder, Resolve.class);
        for (final Method method : holder.getClass().getDeclaredMethods()) {
            Click click = method.getAnnotation(Click.class);
            View target = click == null ? null : row.findViewById(click.value());
            if (target != null) {
                target.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invoke(holder, method);
                    }
                });
            }
        }
        onBound(holder, row);
    }

    private class HolderAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object holder = items.get(position);
            Object key = holder.getClass().isAnnotationPresent(NonReusable.class) ? holder : holder.getClass();
            Integer type = typeOf.get(key);
            if (type == null) {
                type = classOfType.size();
                classOfType.add(holder.getClass());
                typeOf.put(key, type);
            }
            return type;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = classOfType.get(viewType).getAnnotation(Layout.class).value();
            View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            bind(items.get(position), viewHolder.itemView);
        }
    }
}
