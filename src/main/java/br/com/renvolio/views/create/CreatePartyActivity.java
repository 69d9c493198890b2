/*
 * Hosts the party-creation flow. It sets the layout, passes the content container and loading view
 * ids to BaseActivity, and opens the introduction fragment by posting an OpenFragmentEvent with
 * the "replace" method. Implementing ViewAction lets this flow's fragments cast it in onAttach.
 */
package br.com.renvolio.views.create;

import android.os.Bundle;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseActivity;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.views.create.views.introduction.CreatePartyIntroductionFragment;

public class CreatePartyActivity extends BaseActivity implements ViewAction{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_party);
        setContentHolder(R.id.activity_create_party_content);
        setLoading(R.id.activity_create_party_loading);

        new OpenFragmentEvent.Builder<>(CreatePartyIntroductionFragment.class, getClass())
                .method("replace")
                .build()
                .send();

    }
}
