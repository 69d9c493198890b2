/*
 * Connects a MainActivity to its drawer layout and its PlaceHolderView menu list. It looks both up
 * under a source view and stores them in the activity's fields. unbind clears them and refuses a
 * second call. No listeners are attached.
 */
package br.com.renvolio.views.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mindorks.placeholderview.PlaceHolderView;

/**
 * Binds the drawer and its menu list; the one-argument constructor looks them up in the activity's
 * window.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // This form searches the whole window starting from the decor view, so it works only after
        // the layout has been set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Both ids are required; a missing or wrongly typed view raises an error that names the
        // field.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_drawer, "field 'drawerLayout'", DrawerLayout.class);
        target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.activity_main_placeholder, "field 'placeHolderView'", PlaceHolderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.placeHolderView = null;
    }
}
