/*
 * Starts the app from its launcher intent and follows it to the grid. The launcher activity must
 * be MainActivity, must already be finishing, and must hold a splash ad once the looper idles. The
 * test then starts the activity it launched and saves a drawing of that screen as a PNG. Native
 * graphics mode makes the drawing produce real pixels.
 */
package com.fennovia.glitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app as Android does and saves the screen it shows to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherLoadsTheSplashAdAndOpensTheGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher class is looked up through the package manager from the manifest. If no
        // activity declares the launcher category, get(0) throws.
        launcher.setClassName(app, app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        // Cleared because the static field could still hold an ad from another test in the same
        // JVM.
        MainActivity.mInterstitialAdSplash = null;
        Activity main = start(launcher);
        assertTrue(main instanceof MainActivity);
        assertTrue(main.isFinishing());
        // Non-null only because start idles the looper after setup, which lets the posted load
        // callback run.
        assertNotNull(MainActivity.mInterstitialAdSplash);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SecongPage.class.getName(), next.getComponent().getClassName());
        View screen = start(next).getWindow().getDecorView();
        // setup has laid out the decor view, so the bitmap takes the screen's size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory of the test run.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent, so the same helper starts whichever activity was
        // launched.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return started;
    }
}
