/*
 * Launches the app with no stored parties and checks that the launcher opens the main activity
 * with the parties fragment in its empty state: empty message visible, search disabled and both
 * party lists gone. It extends AppRun directly, so MainRun's party helpers and screen qualifier
 * are not used.
 */
package br.com.renvolio.views.main;

import android.app.Activity;
import android.view.View;

import br.com.renvolio.AppRun;
import br.com.renvolio.R;
import br.com.renvolio.views.main.parties.PartiesFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppRun {

    @Test
    public void launcherShowsThePartiesScreenInItsEmptyState() throws Exception {
        Activity activity = launch();

        assertTrue(activity instanceof MainActivity);
        assertNotNull(fragment(activity, PartiesFragment.class));
        assertEquals(View.VISIBLE, view(activity, R.id.fragment_parties_empty_linear).getVisibility());
        assertFalse(view(activity, R.id.fragment_parties_search).isEnabled());
        assertEquals(View.GONE, view(activity, R.id.fragment_parties_place_holder).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.fragment_parties_own_place_holder).getVisibility());
    }
}
