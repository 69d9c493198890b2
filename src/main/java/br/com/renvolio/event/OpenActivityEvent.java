/*
 * Describes a request to start an activity. It is assembled with Builder, posted on the default
 * EventBus by send(), and carried out when a receiver calls one of the open overloads. owner and
 * onlyLogged are only stored for receivers to read. The BaseActivity overload first checks the
 * context's record of activity classes, so a class already recorded is not started again. The
 * fragment overload has no such check.
 */
package br.com.renvolio.event;

import android.content.Intent;
import android.os.Bundle;

import br.com.renvolio.base.BaseActivity;
import br.com.renvolio.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class OpenActivityEvent {

    private Class owner;
    private Class<?> activity;
    private Bundle extras;
    private int flags;
    private int requestCode;
    private Intent intent;
    private boolean onlyLogged;

    private OpenActivityEvent(Builder builder) {
        this.activity = builder.getActivity();
        this.flags = builder.getFlags();
        this.requestCode = builder.getRequestCode();
        this.extras = builder.getExtras();
        this.owner = builder.getOwner();
        this.intent = builder.getIntent();
        this.onlyLogged = builder.isOnlyLogged();
    }

    public void send() {
        EventBus.getDefault().post(this);
    }

    public boolean isOnlyLogged() {
        return onlyLogged;
    }

    public void open(BaseActivity context) {
        if (!context.contains(activity)) {
            // The class is recorded before starting, so a second event for it is ignored by this
            // overload.
            context.addActivity(activity);
            // An Intent given to the Builder is reused. Otherwise one is created for the activity
            // class.
            if (intent == null)
                intent = new Intent(context, activity);
            // setFlags replaces any flags already on a supplied Intent with the ones gathered by
            // addFlag.
            intent.setFlags(flags);
            if (extras != null) intent.putExtras(extras);
            // The request code is 0 unless requestCode() was called.
            context.startActivityForResult(intent, requestCode);
        }
    }

    public void open(BaseFragment fragment) {
        if (intent == null)
            intent = new Intent(fragment.getContext(), activity);
        intent.setFlags(flags);
        if (extras != null) intent.putExtras(extras);
        fragment.startActivityForResult(intent, requestCode);
    }

    public Class getOwner() {
        return owner;
    }

    public static class Builder {
        private Class owner;
        private Class<?> activity;
        private Bundle extras;
        private int flags;
        private int requestCode;
        private boolean onlyLogged;
        private Intent intent;

        public Builder(Class<?> activity, Class owner) {
            this.activity = activity;
            this.owner = owner;
        }

        /**
         * With this constructor activity stays null, so open(BaseActivity) checks and records a
         * null class.
         */
        public Builder(Intent intent, Class owner) {
            this.owner = owner;
            this.intent = intent;
        }

        public Builder addFlag(int flag) {
            // Flags accumulate by bitwise OR: addFlag(A).addFlag(B) yields A | B, and adding the
            // same flag twice changes nothing.
            this.flags |= flag;
            return this;
        }

        public Builder requestCode(int code) {
            this.requestCode = code;
            return this;
        }

        public Builder extras(Bundle bundle) {
            this.extras = bundle;
            return this;
        }

        public Builder onlyLogged(boolean onlyLogged) {
            this.onlyLogged = onlyLogged;
            return this;
        }

        public OpenActivityEvent build() {
            return new OpenActivityEvent(this);
        }

        Class<?> getActivity() {
            return activity;
        }

        int getFlags() {
            return flags;
        }

        int getRequestCode() {
            return requestCode;
        }

        Bundle getExtras() {
            return extras;
        }

        Class getOwner() {
            return owner;
        }

        Intent getIntent() {
            return intent;
        }

        boolean isOnlyLogged() {
            return onlyLogged;
        }
    }
}
