/*
 * Describes a request to show a fragment inside a container view. Builder sets the fragment type,
 * the transaction method name, the arguments and the root flag, and send() posts the event on the
 * default EventBus. A receiver then calls open with its FragmentManager and holder id. open
 * obtains the instance via BaseFragment.newInstance and acts only if that instance is not yet
 * added. It can first clear the back stack, then dispatches on the method name to a BaseFragment
 * transaction helper. owner and onlyLogged are only stored for receivers to read.
 */
package br.com.renvolio.event;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import br.com.renvolio.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class OpenFragmentEvent<T extends Fragment> {

    private Class owner;
    private Class<T> fragmentType;
    private Bundle arguments;
    private boolean root;
    private String method;
    private boolean onlyLogged;

    private OpenFragmentEvent(Builder builder) {
        this.fragmentType = builder.getFragment();
        this.method = builder.getMethod();
        this.arguments = builder.getArguments();
        this.root = builder.isRoot();
        this.onlyLogged = builder.isOnlyLogged();
        this.owner = builder.getOwner();
    }

    public Class getOwner() {
        return owner;
    }

    public boolean isOnlyLogged() {
        return onlyLogged;
    }

    public void send() {
        EventBus.getDefault().post(this);
    }

    public void open(FragmentManager fragmentManager, @IdRes int holder) {
        BaseFragment fragment = (BaseFragment) BaseFragment.newInstance(fragmentManager, fragmentType);
        // An instance that is already added is left untouched, so arguments, root and method are
        // all ignored for it.
        if (!fragment.isAdded()) {
            if (arguments != null)
                fragment.setArguments(arguments);
            if (root)
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // A switch on a String throws NullPointerException for null, which the NonNull
            // annotation on Builder.method guards against. An unrecognised name falls through to
            // default and is added without back stack.
            switch (method) {
                case Methods.ADD:
                    fragment.add(fragmentManager, holder);
                    break;
                case Methods.ADDBACKSTACK:
                    fragment.addWithBackStack(fragmentManager, holder);
                    break;
                case Methods.REPLACE:
                    fragment.replace(fragmentManager, holder);
                    break;
                case Methods.REPLACEBACKSTACK:
                    fragment.replaceWithBackStack(fragmentManager, holder);
                    break;
                // SHOW and HIDE ignore holder and act on the fragment through the manager alone.
                case Methods.SHOW:
                    fragment.show(fragmentManager);
                    break;
                case Methods.HIDE:
                    fragment.hide(fragmentManager);
                    break;
                default:
                    fragment.add(fragmentManager, holder);
            }
        }
    }

    public static class Builder<T extends Fragment> {
        private Class owner;
        private Class<T> fragmentType;
        private Bundle arguments;
        private boolean root;
        /**
         * Without a call to method(), fragments are added without a back-stack entry.
         */
        private String method = OpenFragmentEvent.Methods.ADD;
        private boolean onlyLogged;

        public Builder(Class<T> fragment, Class owner) {
            this.fragmentType = fragment;
            this.owner = owner;
        }

        @SuppressWarnings("WeakerAccess")
        public Builder method(@android.support.annotation.NonNull String method) {
            this.method = method;
            return this;
        }

        public Builder arguments(Bundle args) {
            this.arguments = args;
            return this;
        }

        public Builder root(boolean root) {
            this.root = root;
            return this;
        }

        public Builder onlyLogged(boolean onlyLogged) {
            this.onlyLogged = onlyLogged;
            return this;
        }

        public OpenFragmentEvent build() {
            return new OpenFragmentEvent(this);
        }

        Class<T> getFragment() {
            return fragmentType;
        }

        String getMethod() {
            return method;
        }

        Bundle getArguments() {
            return arguments;
        }

        boolean isRoot() {
            return root;
        }

        boolean isOnlyLogged() {
            return onlyLogged;
        }

        Class getOwner() {
            return owner;
        }
    }

    /**
     * The names used by open's switch; any other string is treated as ADD.
     */
    public class Methods {
        public static final String ADD = "add";
        public static final String ADDBACKSTACK = "addwithbackstack";
        public static final String REPLACE = "replace";
        public static final String REPLACEBACKSTACK = "replacewithbackstack";
        public static final String HIDE = "hide";
        public static final String SHOW = "show";
    }


}
