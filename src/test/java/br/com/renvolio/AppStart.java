package br.com.renvolio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: launches the launcher activity with the backend stand-in answering, prints what the screen
 * shows and writes it to target/screens/start.png. Run with {@code mvn -q test -Dtest=AppStart}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppRun {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // The banner only shows once the parties screen has loaded, so drawing earlier would
        // capture an unfinished screen.
        waitUntil("the banner", () -> view(activity, R.id.fragment_parties_banner_container).isShown());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/start.png");
        // The path is relative to the working directory, and mkdirs creates target/screens when it
        // is not there yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Started " + activity.getClass().getSimpleName() + "; the screen shows:");
        for (String text : texts(activity)) System.out.println("  " + text);
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
