// Stand-in for the hint-spinner library this app uses, written for this project from how the app calls it.
package me.srodrigo.androidhintspinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over the data with the hint as one extra entry after the last item: the closed
 * spinner shows it in the hint colour, and the drop-down list shows it as an empty, disabled row.
 */
public class HintAdapter<T> extends ArrayAdapter<T> {
    private final String hint;

    public HintAdapter(Context context, int hintResource, List<T> data) {
        super(context, android.R.layout.simple_spinner_item, data);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hint = context.getString(hintResource);
    }

    int getHintPosition() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public T getItem(int position) {
        return position == getHintPosition() ? null : super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position != getHintPosition()) {
            return super.getView(position, convertView, parent);
        }
        TextView view = (TextView) LayoutInflater.from(getContext())
                .inflate(android.R.layout.simple_spinner_item, parent, false);
        view.setHint(hint);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == getHintPosition()) {
            return new View(getContext());
        }
        if (!(convertView instanceof TextView)) {
            convertView = null;
        }
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != getHintPosition();
    }
}
