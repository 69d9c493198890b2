/*
 * Builds the side-menu contents inside a PlaceHolderView and picks one of two item lists by the
 * stored login state. Each rebuild clears the view first. It then adds a header, section headers
 * and clickable items. Their callbacks close the drawer before they send an open-screen event or
 * log out. MainActivity builds it once and calls updateDrawer again on login or logout events.
 */
package br.com.renvolio.views.main.drawer;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import br.com.renvolio.R;
import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.base.BaseActivity;
import br.com.renvolio.event.OpenActivityEvent;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.model.User;
import br.com.renvolio.views.authentication.AuthenticationActivity;
import br.com.renvolio.views.authentication.terms.UserTermsFragment;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.drawer.holders.DrawerDivisorHolder;
import br.com.renvolio.views.main.drawer.holders.DrawerHeaderHolder;
import br.com.renvolio.views.main.drawer.holders.DrawerHeaderItem;
import br.com.renvolio.views.main.drawer.holders.DrawerItem;
import br.com.renvolio.views.main.ownstatements.OwnStatementFragment;
import br.com.renvolio.views.main.statements.StatementsFragment;

import com.mindorks.placeholderview.PlaceHolderView;

public class RenvolioDrawer {
    /**
     * Kept only so each item callback can close the drawer before it acts.
     */
    private DrawerLayout drawerLayout;
    /**
     * Used here only to look up string resources for the labels.
     */
    private ViewAction viewAction;
    private PlaceHolderView placeHolderView;

    public RenvolioDrawer(PlaceHolderView placeHolderView, DrawerLayout drawerLayout, ViewAction viewAction){
        this.placeHolderView = placeHolderView;
        this.drawerLayout = drawerLayout;
        this.viewAction = viewAction;
        // Filling the menu in the constructor means it is ready as soon as the activity creates
        // the drawer.
        updateDrawer();
    }

    public void updateDrawer(){
        // Clearing first stops repeated calls from adding a second copy of the menu.
        placeHolderView.removeAllViews();
        if(AppPreferences.getInstance().isLogged()){
            loggedIn();
        } else {
            loggedOut();
        }
    }

    /**
     * Logged-out menu: a generic header with the app profile icon, an application section, a login
     * item and a user-terms item.
     */
    private void loggedOut(){
        placeHolderView.addView(new DrawerHeaderHolder(viewAction.getString(R.string.drawer_title), viewAction.getString(R.string.drawer_subtitle), R.drawable.ic_perfil_renvolio))
                .addView(new DrawerHeaderItem(viewAction.getString(R.string.drawer_application), R.drawable.ic_aplicativo))
                .addView(new DrawerItem(viewAction.getString(R.string.drawer_login), new DrawerItem.DrawerCallBack() {
                    @Override
                    public void onItemClicked() {
                        // Every callback closes the drawer first, before the next screen or action
                        // starts.
                        drawerLayout.closeDrawer(Gravity.START);
                        // This request code lets the result of the authentication screen be
                        // identified when it returns.
                        new OpenActivityEvent.Builder(AuthenticationActivity.class, MainActivity.class)
                                .requestCode(BaseActivity.LOGIN_REQUEST_CODE)
                                .build().send();
                    }
                }))
                .addView(new DrawerItem(viewAction.getString(R.string.drawer_user_terms), new DrawerItem.DrawerCallBack() {
                    @Override
                    public void onItemClicked() {
                        drawerLayout.closeDrawer(Gravity.START);
                        // Secondary screens all use "addwithbackstack", unlike the "replace" used
                        // for the parties list.
                        new OpenFragmentEvent.Builder<>(UserTermsFragment.class, MainActivity.class)
                                .method("addwithbackstack")
                                .build()
                                .send();
                    }
                }));
    }

    /**
     * Precondition: isLogged() was true, so a stored user is expected. Its name and profile URI
     * feed the header, which keeps the local drawable when the URI is empty.
     */
    private void loggedIn(){
        User user = AppPreferences.getInstance().getUser();
        placeHolderView.addView(new DrawerHeaderHolder(user.getName(), viewAction.getString(R.string.drawer_logged_subtitle), R.drawable.perfil_usuario, user.getProfileUri()))
                .addView(new DrawerHeaderItem(viewAction.getString(R.string.drawer_statement), R.drawable.ic_extrato))
                .addView(new DrawerItem(viewAction.getString(R.string.drawer_gift_own_statement), new DrawerItem.DrawerCallBack() {
                    @Override
                    public void onItemClicked() {
                        drawerLayout.closeDrawer(Gravity.START);
                        // The own-statement and gift-statement items open two different fragments
                        // in the same way.
                        new OpenFragmentEvent.Builder<>(OwnStatementFragment.class, MainActivity.class)
                                .method("addwithbackstack")
                                .build()
                                .send();
                    }
                }))
                .addView(new DrawerItem(viewAction.getString(R.string.drawer_gift_statement), new DrawerItem.DrawerCallBack() {
                    @Override
                    public void onItemClicked() {
                        drawerLayout.closeDrawer(Gravity.START);
                        new OpenFragmentEvent.Builder<>(StatementsFragment.class, MainActivity.class)
                                .method("addwithbackstack")
                                .build()
                                .send();
                    }
                }))
                .addView(new DrawerDivisorHolder())
                .addView(new DrawerHeaderItem(viewAction.getString(R.string.drawer_application), R.drawable.ic_aplicativo))
                .addView(new DrawerItem(viewAction.getString(R.string.drawer_user_terms), new DrawerItem.DrawerCallBack() {
                    @Override
                    public void onItemClicked() {
                        drawerLayout.closeDrawer(Gravity.START);
                        new OpenFragmentEvent.Builder<>(UserTermsFragment.class, MainActivity.class)
                                .method("addwithbackstack")
                                .build()
                                .send();
                    }
                }))
                .addView(new DrawerItem(viewAction.getString(R.string.drawer_logout), new DrawerItem.DrawerCallBack() {
                    @Override
                    public void onItemClicked() {
                        drawerLayout.closeDrawer(Gravity.START);
                        // This only clears the stored session. The menu itself is not rebuilt by
                        // this callback; it changes when updateDrawer runs again.
                        AppPreferences.getInstance().logout();
                    }
                }));
    }
}
