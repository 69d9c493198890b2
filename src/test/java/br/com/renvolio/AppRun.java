package br.com.renvolio;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.base.BaseDialog;
import br.com.renvolio.model.User;

import backend.BackendStandIn;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs the app under Robolectric with the backend stand-in answering, and drives its views as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    /** Reads the stand-in's JSON as the app's Retrofit does (its date format). */
    protected static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /** The message of the API problem dialog. */
    protected static final String API_PROBLEM = "Ocorreu um problema ao falar com o servidor. Tente novamente mais tarde.";

    /**
     * Set anew before each test and stopped after it.
     */
    protected BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
    }

    /** Robolectric destroys no screen of a test: a new bus keeps them from answering the next test's events. */
    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // EventBus keeps its default bus in this private static field. Nulling it makes the next
        // getDefault() create a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts the manifest's launcher activity with the intent Android's launcher sends. */
    protected static Activity launch() throws Exception {
        // Null when the manifest declares no launcher activity, and launch(intent) then throws.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(intent);
    }

    @SuppressWarnings("unchecked")
    protected static Activity launch(Intent intent) throws Exception {
        // The intent must name a component, because Robolectric needs the activity class to build
        // it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and makes the activity visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the main looper run for a while, so answers of the backend and image loads arrive. */
    protected static void settle() {
        // 15 rounds of 20 ms give work on other threads about 300 ms to post back to the main
        // looper.
        for (int i = 0; i < 15; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
    }

    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // 400 rounds of 20 ms give the condition roughly 8 seconds to hold before the test fails.
        for (int i = 0; i < 400; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Checked after the looper has drained, so answers that were already posted count.
            if (condition.call()) return;
            pause();
        }
        fail("timed out waiting for " + what);
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    /** The activity that Robolectric started last from the given one, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started activity can be taken only
        // once.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Fails on a null intent or on another activity, with the intent in the message.
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
        // Built from the intent it was started with, so its extras arrive.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static View view(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails naming the resource entry instead of letting a later NullPointerException occur.
        assertTrue("view " + activity.getResources().getResourceEntryName(id), view != null);
        return view;
    }

    protected static void click(View view) {
        // isShown requires the view and every parent to be visible and attached, so hidden
        // controls cannot be clicked.
        assertTrue("clickable " + view, view.isShown());
        view.performClick();
        settle();
    }

    protected static void click(Activity activity, int id) {
        click(view(activity, id));
    }

    /** Taps a view, then lets the drawer slide frame by frame (Robolectric draws no frames by itself). */
    protected static void slide(Activity main, View tapped) {
        click(tapped);
        // 60 frames of 16 ms advance the clock by about one second. computeScroll lets the drawer
        // continue settling on each frame.
        for (int frame = 0; frame < 60; frame++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view(main, R.id.activity_main_drawer).computeScroll();
        }
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
        // Runs whatever the text change posted to the main looper before the test reads the
        // screen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** Every text shown on screen, dialogs included, in order. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = texts(activity.getWindow().getDecorView());
        // A dialog's window is separate from the activity's decor view, so its texts are collected
        // apart and appended last.
        BaseDialog dialog = dialog(activity);
        if (dialog != null && dialog.getDialog() != null) texts.addAll(texts(dialog.getDialog().getWindow().getDecorView()));
        return texts;
    }

    /** The texts shown under a view, in order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree, so the recursion stops here.
        if (!root.isShown()) return texts;
        // Empty texts are skipped. Buttons and EditTexts are TextViews too, so their texts are
        // included.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0)
            texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return texts;
    }

    /** Stores the stand-in's user as the logged-in user, as a login does. */
    protected static User logIn(JsonObject user) {
        // Parsed with the app's date format, so the user's dates are read as the app reads them.
        User stored = GSON.fromJson(user, User.class);
        AppPreferences.getInstance().setUser(stored);
        return stored;
    }

    /** The first shown view under root whose text is the given one. */
    protected static View withText(View root, String text) {
        // Depth-first in child order, so the first match in layout order wins.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    protected static View withText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        // The failure lists every shown text, to see what was there instead.
        assertTrue("text on screen: " + text + " in " + texts(activity), view != null);
        return view;
    }

    /** The dialog the activity shows, or null. */
    protected static BaseDialog dialog(Activity activity) {
        // isAdded skips dialog fragments that are no longer attached.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (fragment instanceof BaseDialog && fragment.isAdded()) return (BaseDialog) fragment;
        return null;
    }

    /** The fragment of the given type at the top of the activity, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Null unless the fragment was added with its class name as tag.
        return (T) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** The given property of each event of that name that the analytics SDK has stored, in order. */
    protected static List<String> logged(String name, String property) throws Exception {
        List<String> values = new ArrayList<>();
        // The analytics SDK stores its events in a database with this name, which does not exist
        // until the first event is stored.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("com.amplitude.api");
        if (!file.exists()) return values;
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Each row holds one event as a JSON string.
        try (Cursor cursor = database.rawQuery("SELECT event FROM events", null)) {
            while (cursor.moveToNext()) {
                JSONObject event = new JSONObject(cursor.getString(0));
                // Events without the property are skipped rather than failing the test.
                if (name.equals(event.getString("event_type")) && event.getJSONObject("event_properties").has(property))
                    values.add(event.getJSONObject("event_properties").getString(property));
            }
        } finally {
            // Closed in finally, so a JSON error does not leave the database open.
            database.close();
        }
        return values;
    }
}
