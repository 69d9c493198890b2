package br.com.renvolio.base;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import br.com.renvolio.event.OpenActivityEvent;

import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen fragment: it is registered on the event bus while started, and each
 * fragment is kept in its manager under its class name, so one screen is open once at most.
 */
public class BaseFragment extends Fragment {

    protected Unbinder viewUnbinder;

    /**
     * Returns the fragment of this type already held by the manager, or a new one.
     */
    public static Fragment newInstance(FragmentManager manager, Class<? extends Fragment> type) {
        // Each fragment is tagged with its class name, so an instance the manager still holds, for
        // example after recreation, is reused instead of duplicated.
        Fragment fragment = manager.findFragmentByTag(type.getName());
        if (fragment == null) {
            try {
                // Needs a public no-argument constructor. No arguments are set here.
                fragment = type.newInstance();
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Não foi possível criar " + type.getName(), e);
            }
        }
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so a fragment replaced into the back stack gets no events
        // until it comes back.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewUnbinder != null) {
            // Bindings go with the view. The fragment itself can outlive its view while on the
            // back stack.
            viewUnbinder.unbind();
            viewUnbinder = null;
        }
    }

    /**
     * Opens the activity from this fragment, so its result comes back to onActivityResult here.
     */
    @Subscribe
    public void onMessageEvent(OpenActivityEvent event) {
        // BaseActivity ignores an event unless its own class is the owner, so an event owned by a
        // fragment class is opened only here.
        if (getClass().equals(event.getOwner()))
            event.open(this);
    }

    /**
     * newInstance relies on this tag being the class name.
     */
    private String tag() {
        return getClass().getName();
    }

    public void add(FragmentManager manager, @IdRes int holder) {
        // These commits throw if the manager's state is already saved.
        manager.beginTransaction()
                .add(holder, this, tag())
                .commit();
    }

    public void addWithBackStack(FragmentManager manager, @IdRes int holder) {
        manager.beginTransaction()
                .add(holder, this, tag())
                .addToBackStack(tag())
                .commit();
    }

    public void replace(FragmentManager manager, @IdRes int holder) {
        manager.beginTransaction()
                .replace(holder, this, tag())
                .commit();
    }

    public void replaceWithBackStack(FragmentManager manager, @IdRes int holder) {
        manager.beginTransaction()
                .replace(holder, this, tag())
                .addToBackStack(tag())
                .commit();
    }

    public void show(FragmentManager manager) {
        manager.beginTransaction()
                .show(this)
                .commit();
    }

    public void hide(FragmentManager manager) {
        manager.beginTransaction()
                .hide(this)
                .commit();
    }
}
