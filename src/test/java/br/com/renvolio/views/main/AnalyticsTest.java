package br.com.renvolio.views.main;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.renvolio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AnalyticsTest extends MainRun {

    @Test
    public void openingTheFaqLogsTheTapToTheAnalyticsSdk() throws Exception {
        Activity activity = launch();
        click(activity, R.id.fragment_parties_help);

        waitUntil("the event in the SDK's database", () -> clicks("Page View: Parties").contains("fragment_parties_help"));
    }

    /** The "Clicked On" property of each event of that name that the analytics SDK has stored. */
    private static List<String> clicks(String name) throws Exception {
        List<String> clicks = new ArrayList<>();
        File file = RuntimeEnvironment.getApplication().getDatabasePath("com.amplitude.api");
        if (!file.exists()) return clicks;
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = database.rawQuery("SELECT event FROM events", null)) {
            while (cursor.moveToNext()) {
                JSONObject event = new JSONObject(cursor.getString(0));
                if (name.equals(event.getString("event_type")))
                    clicks.add(event.getJSONObject("event_properties").optString("Clicked On"));
            }
        } finally {
            database.close();
        }
        return clicks;
    }
}
