/*
 * Describes an alert dialog request. It is assembled with Builder, posted on the default EventBus
 * by send(), and shown when a receiver calls open with a FragmentManager. The texts and flags
 * travel to a new BaseDialog as fragment arguments, while the dismiss callback is handed over
 * directly. owner is stored only for receivers to read.
 */
package br.com.renvolio.event;

import android.support.v4.app.FragmentManager;

import br.com.renvolio.base.BaseDialog;
import br.com.renvolio.custom.BundleBuilder;

import org.greenrobot.eventbus.EventBus;

public class ShowDialogEvent {
    private boolean isApiProblem;
    private boolean isInternetProblem;
    private boolean onlyOk;
    private Class owner;
    private String message;
    private String title;
    private BaseDialog.OnDismissDialog onOkClick;

    private ShowDialogEvent(Builder builder) {
        this.message = builder.getMessage();
        this.title = builder.getTitle();
        this.onOkClick = builder.getOnOkClick();
        this.isApiProblem = builder.isApiProblem();
        this.isInternetProblem = builder.isInternetProblem();
        this.onlyOk = builder.isOnlyOk();
        this.owner = builder.getOwner();
    }

    /**
     * Static factory named like the nested class, so callers write ShowDialogEvent.Builder(owner)
     * without new.
     */
    public static Builder Builder(Class owner) {
        return new Builder(owner);
    }

    public void open(FragmentManager fragmentManager) {
        BaseDialog dialog = new BaseDialog();
        // Null message or title values are still put under their keys, and unset flags go in as
        // false.
        dialog.setArguments(BundleBuilder
                .Builder()
                .putString("message", message)
                .putString("title", title)
                .putBoolean("api", isApiProblem)
                .putBoolean("internet", isInternetProblem)
                .putBoolean("ok", onlyOk)
                .build());
        // The callback is set on the instance rather than put in the arguments.
        dialog.setCallback(onOkClick);
        // The dialog is shown with an empty tag.
        dialog.show(fragmentManager, "");
    }

    public Class getOwner() {
        return owner;
    }

    public void send() {
        EventBus.getDefault().post(this);
    }

    public static class Builder {
        private Class owner;
        private boolean apiProblem;
        private boolean internetProblem;
        private boolean onlyOk;
        private String message;
        private String title;
        private BaseDialog.OnDismissDialog onOkClick;

        /**
         * owner is the only required value; all flags default to false and the texts and callback
         * to null.
         */
        public Builder(Class owner) {
            this.owner = owner;
        }

        public ShowDialogEvent build() {
            return new ShowDialogEvent(this);
        }


        /**
         * The getters are private, which works because the outer class's constructor is the only
         * reader and nested classes share private access.
         */
        private String getMessage() {
            return message;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        private String getTitle() {
            return title;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        private BaseDialog.OnDismissDialog getOnOkClick() {
            return onOkClick;
        }

        public Builder onOkClick(BaseDialog.OnDismissDialog callback) {
            this.onOkClick = callback;
            return this;
        }

        private boolean isApiProblem() {
            return apiProblem;
        }

        private boolean isInternetProblem() {
            return internetProblem;
        }

        public Builder apiProblem(boolean isApiProblem) {
            this.apiProblem = isApiProblem;
            return this;
        }

        public Builder internetProblem(boolean isInternetProblem) {
            internetProblem = isInternetProblem;
            return this;
        }

        private boolean isOnlyOk() {
            return onlyOk;
        }

        public Builder onlyOk(boolean onlyOk) {
            this.onlyOk = onlyOk;
            return this;
        }

        /**
         * Unlike the other getters this one is public, so the owner can be read from the builder
         * before build().
         */
        public Class getOwner() {
            return owner;
        }
    }
}
