/*
 * Hosts the onboarding screen: it inflates its layout, tells the base activity which views hold
 * the content and the loading indicator, and then sends an event asking for the onboarding
 * fragment to replace the content.
 */
package br.com.renvolio.views.onboarding;

import android.os.Bundle;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseActivity;
import br.com.renvolio.base.BaseViewAction;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.views.onboarding.views.OnboardingFragment;

public class OnboardingActivity extends BaseActivity implements BaseViewAction {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);
        setContentHolder(R.id.activity_onboarding_content);
        setLoading(R.id.activity_onboarding_loading);
        new OpenFragmentEvent.Builder<>(OnboardingFragment.class, getClass()).method("replace").build().send();
    }
}
