/*
 * Shows a title, a message and OK/Cancel buttons, all read from the fragment arguments. The
 * "internet" flag wins over "api". Either flag replaces the message with a standard text and
 * supplies a default title when none was given. Only the OK button runs the callback, and both
 * buttons dismiss the dialog.
 */
package br.com.renvolio.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import br.com.renvolio.R;

/**
 * Message dialog built from the arguments "title", "message", "api" and "internet" (a standard
 * problem message) and "ok" (only the OK button, without cancel).
 */
public class BaseDialog extends DialogFragment {

    /**
     * Held only by this instance and not placed in the arguments. It runs on OK and never on
     * Cancel.
     */
    private OnDismissDialog callback;

    public interface OnDismissDialog {
        void onOkButtonClick();
    }

    public void setCallback(OnDismissDialog callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown as a plain view, so the title feature is
        // requested only for a real dialog.
        if (getDialog() != null)
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_base, container, false);

        // Missing arguments act as an empty Bundle: no title (hidden), a null message, both flags
        // false and the Cancel button visible.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String title = args.getString("title");
        String message = args.getString("message");
        boolean apiProblem = args.getBoolean("api");
        boolean internetProblem = args.getBoolean("internet");
        boolean onlyOk = args.getBoolean("ok");

        // Example: api=true and internet=true gives the internet message, and any "message"
        // argument is ignored.
        if (internetProblem) {
            message = getString(R.string.base_dialog_internet_problem);
        } else if (apiProblem) {
            message = getString(R.string.base_dialog_api_problem);
        }
        // A caller's title is kept even for problem dialogs. Without problem flags, a null title
        // stays null.
        if (title == null && (apiProblem || internetProblem))
            title = getString(R.string.default_error_title);

        TextView textViewTitle = view.findViewById(R.id.dialog_base_title);
        TextView textViewMessage = view.findViewById(R.id.dialog_base_message);
        Button buttonOk = view.findViewById(R.id.dialog_base_ok);
        Button buttonCancel = view.findViewById(R.id.dialog_base_cancel);

        if (title != null) {
            textViewTitle.setText(title);
        } else {
            textViewTitle.setVisibility(View.GONE);
        }
        textViewMessage.setText(message);

        buttonOk.setText(R.string.base_dialog_ok);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onOkButtonClick();
                // The callback runs before dismiss, so it still sees the dialog attached.
                dismiss();
            }
        });

        buttonCancel.setText(R.string.base_dialog_cancel);
        // With "ok" set, the user can leave only through OK, which always runs the callback.
        buttonCancel.setVisibility(onlyOk ? View.GONE : View.VISIBLE);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
