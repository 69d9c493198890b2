/*
 * Hosts the authentication flow: it inflates its layout and registers the content container and
 * the loading view with the base activity. It then sends an event asking for LoginFragment to be
 * shown as the first screen.
 */
package br.com.renvolio.views.authentication;

import android.os.Bundle;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseActivity;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.views.authentication.fragments.LoginFragment;

public class AuthenticationActivity extends BaseActivity implements ViewAction{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authentication);

        setContentHolder(R.id.activity_welcome_content);
        setLoading(R.id.activity_authentication_loading);

        new OpenFragmentEvent.Builder<>(LoginFragment.class,
                                        getClass()
        ).method("replace").build().send();
    }
}
