/*
 * Connects LoginFragment to its inflated view. The constructor finds each required view by id,
 * stores the two buttons in the fragment's fields, and sets click listeners that call the matching
 * fragment methods. unbind undoes this once, clearing the fields and listeners so the views no
 * longer hold the fragment.
 */
package br.com.renvolio.views.authentication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding implements Unbinder{
    private LoginFragment target;

    /**
     * Kept only so unbind can remove the listener from each clickable view.
     */
    private View view2131624227;
    private View view2131624228;
    private View view2131624229;
    private View view2131624226;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source){
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the inflated layout; the text names the
        // field and method that needed it, for the error message.
        view = Utils.findRequiredView(source, R.id.fragment_login_facebook, "field 'buttonFacebook' and method 'facebookLogin'");
        target.buttonFacebook = Utils.castView(view, R.id.fragment_login_facebook, "field 'buttonFacebook'", Button.class);
        view2131624227 = view;
        // DebouncingOnClickListener drops clicks that arrive right after one is handled, so a
        // quick double tap calls facebookLogin once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.facebookLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_login_google, "field 'buttonGoogle' and method 'googleLogin'");
        target.buttonGoogle = Utils.castView(view, R.id.fragment_login_google, "field 'buttonGoogle'", Button.class);
        view2131624228 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.googleLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_login_user_terms, "method 'openTerms'");
        view2131624229 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.openTerms();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_login_close, "method 'close'");
        view2131624226 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
        LoginFragment target = this.target;
        // A second unbind call throws here instead of failing on the views that were already set
        // to null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonFacebook = null;
        target.buttonGoogle = null;

        view2131624227.setOnClickListener(null);
        view2131624227 = null;
        view2131624228.setOnClickListener(null);
        view2131624228 = null;
        view2131624229.setOnClickListener(null);
        view2131624229 = null;
        view2131624226.setOnClickListener(null);
        view2131624226 = null;
    }
}
