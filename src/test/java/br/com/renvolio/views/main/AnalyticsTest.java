/*
 * Checks that tapping the help button on the parties screen makes the analytics SDK store a click
 * event naming that button under the parties page-view entry, polling until the entry appears.
 */
package br.com.renvolio.views.main;

import android.app.Activity;

import br.com.renvolio.R;

import org.junit.Test;

public class AnalyticsTest extends MainRun {

    @Test
    public void openingTheFaqLogsTheTapToTheAnalyticsSdk() throws Exception {
        Activity activity = launch();
        click(activity, R.id.fragment_parties_help);

        waitUntil("the event in the SDK's database", () -> logged("Page View: Parties", "Clicked On").contains("fragment_parties_help"));
    }
}
