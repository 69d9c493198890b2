/*
 * Hosts the main screen. onCreate lays out and binds the views, opens the parties list and builds
 * the side drawer. Each start begins a deep-link session with the current intent's URI. A link
 * with a nonzero party code opens that party and marks the start as an invite when the page view
 * is logged. Login and logout events rebuild the drawer.
 */
package br.com.renvolio.views.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import br.com.renvolio.R;
import br.com.renvolio.amplitude.EventBuilder;
import br.com.renvolio.base.BaseActivity;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.model.BranchIODeepLink;
import br.com.renvolio.views.main.drawer.RenvolioDrawer;
import br.com.renvolio.views.main.events.UserLoginOrLogoutEvent;
import br.com.renvolio.views.main.parties.PartiesFragment;
import br.com.renvolio.views.main.parties.party.PartyFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mindorks.placeholderview.PlaceHolderView;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ViewAction {


    @BindView(R.id.activity_main_drawer)
    DrawerLayout drawerLayout;

    @BindView(R.id.activity_main_placeholder)
    PlaceHolderView placeHolderView;

    /**
     * Created in onCreate after view binding and rebuilt on each login or logout event.
     */
    private RenvolioDrawer drawer;
    //TODO: resetar o deep link quando logar ou entrar na festa
    private BranchIODeepLink mdeepLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setContentHolder(R.id.activity_main_content);
        setLoading(R.id.activity_main_loading);
        // Binding must follow setContentView and come before the drawer is built, since the drawer
        // receives the bound drawerLayout and placeHolderView.
        ButterKnife.bind(this);

        // The parties list is the starting screen; it is opened through a sent event with the
        // "replace" method.
        new OpenFragmentEvent.Builder<>(PartiesFragment.class, getClass())
                .method("replace")
                .build()
                .send();

        drawer = new RenvolioDrawer(placeHolderView, drawerLayout, this);
    }

    private void verifyAndOpenDeepLink() {
        // Branch init
        Branch branch = Branch.getInstance();
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams,
                                       BranchError error) {
                // params are the deep linked params associated with the link
                // that the user clicked -> was re-directed to this app
                mdeepLink = null;
                // mdeepLink was cleared just above, so a link from an earlier start cannot make
                // this one count as an invite; on an error the code goes straight to logging a
                // normal view.
                if (error == null) {
                    BranchIODeepLink deepLink;
                    try {
                        GsonBuilder gson = new GsonBuilder();
                        deepLink = gson.create().fromJson(referringParams.toString(),
                                BranchIODeepLink.class);
                    } catch (JsonParseException e) {
                        // On malformed JSON a freshly constructed link object is used instead, so
                        // the checks below run without failing.
                        deepLink = new BranchIODeepLink();
                    }
                    if (deepLink.hasClickedOnBranchDeepLink()) {
                        int partyId = deepLink.getPartyCode();
                        // A party code of 0 means there is no party to open, so nothing is shown
                        // and the start is logged as normal.
                        if (partyId != 0) {
                            new OpenFragmentEvent.Builder<>(PartyFragment.class, MainActivity.class)
                                    .arguments(BundleBuilder.Builder()
                                            .putInt("id", partyId)
                                            .putString("from", "deeplink")
                                            .build())
                                    .method("addwithbackstack")
                                    .build()
                                    .send();

                            // Stored only when a party was actually opened, for this start only.
                            mdeepLink = deepLink;
                        }
                    }
                }

                // Example: a link with party code 42 opens that party and sets mdeepLink, so both
                // events below are built, the second with from = invite. Without such a link only
                // the second is built, with from = normal.
                String from = "normal";

                if (mdeepLink != null) {
                    from = "invite";
                    EventBuilder.Builder()
                            .name("Page View: Parties")
                            .put("Invite Url", mdeepLink.getReferringLink())
                            .build();
                }

                EventBuilder.Builder()
                        .name("Page View: Parties")
                        .put("from", from)
                        .build();
            }
        }, this.getIntent().getData(), this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Init is asynchronous: the page view is logged when it finishes, once the link is known.
        verifyAndOpenDeepLink();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The next start reads getData() from getIntent(). Without replacing the intent, a link
        // that arrives while the activity is alive would be ignored and the old URI reused.
        this.setIntent(intent);
    }

    @Subscribe
    public void onMessageEvent(UserLoginOrLogoutEvent event){
        // Rebuilds the drawer items so it shows the logged-in or logged-out menu that matches the
        // new state.
        drawer.updateDrawer();
    }

    @Override
    public void toggleDrawer() {
        // Opens the start-side drawer when it is closed and closes it when it is open.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
