/*
 * Robolectric tests of the grid screen SecongPage and the screens it opens. They cover the 132
 * URLs in three columns, Picasso drawing a cell from a local HTTP server, a tap opening the pager,
 * the store and privacy links, the rate dialog, the interstitial rhythm and the banner size.
 * Interstitial state lives in static fields of MainActivity, so it is reset before each test.
 * Posted work, such as the stub ad loads, runs only when a test advances the main looper.
 */
package com.fennovia.glitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.kobakei.ratethisapp.RateThisApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    /**
     * Without this, a counter or ad left by an earlier test in the same JVM would shift which call
     * shows the interstitial.
     */
    @Before
    public void resetSharedAd() {
        MainActivity.clickCounterAd = 0;
        MainActivity.mInterstitialAdSplash = null;
    }

    /**
     * setup() drives the activity through create, start, resume and visible. idle then runs posted
     * work such as ad loads.
     */
    static SecongPage startGrid() {
        SecongPage page = Robolectric.buildActivity(SecongPage.class).setup().get();
        idle();
        return page;
    }

    /**
     * Runs every main-looper task due within the next second, including delayed ones.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Shared with PagerTest. A tap must send a VIEW intent for the developer's store page, aimed
     * at the Play Store package. Then, with activity resolution checked and only a browser
     * registered, a second tap must fall back to the same URL with no package.
     */
    static void assertOpensTheStorePage(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());

        // Without the store app, a browser opens the same page.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered for an intent with only the action and data, so only the
        // package-less fallback resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, intent.getData()), browser);
        activity.findViewById(buttonId).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(intent.getData(), web.getData());
        assertNull(web.getPackage());
    }

    /**
     * Index i holds file number i+1: index 0 is glitter1.jpg and index 131 is glitter132.jpg.
     */
    @Test
    public void gridShowsTheWallpapersInOrderInThreeColumns() {
        SecongPage page = startGrid();
        assertEquals(3, ((GridLayoutManager) page.rcvMain.getLayoutManager()).getSpanCount());
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) page.rcvMain.getAdapter();
        assertEquals(132, adapter.getItemCount());
        for (int i = 0; i < 132; i++) {
            assertEquals("https://wallpapers.example/glitter/glitter" + (i + 1) + ".jpg", adapter.imgArrylist.get(i));
        }
    }

    @Test
    public void cellDrawsTheImageAtItsUrl() throws Exception {
        // A 6 by 4 PNG served over real HTTP, so the cell goes through Picasso's network path.
        BufferedImage image = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/w.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            SecongPage page = startGrid();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/w.png";
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(page, new ArrayList<>(Collections.singletonList(url)));
            RecyclerViewAdapter.ViewHolder holder = adapter.createViewHolder(page.rcvMain, 0);
            adapter.bindViewHolder(holder, 0);
            // Picasso decodes on its own threads and delivers to the main looper. So each round
            // sleeps in real time and then advances the looper, for up to 200 rounds, until a
            // drawable appears.
            for (int i = 0; i < 200 && holder.imgWallpaper.getDrawable() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // A width of 6 shows that the drawable is the served image.
            assertEquals(6, ((BitmapDrawable) holder.imgWallpaper.getDrawable()).getBitmap().getWidth());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop(0);
        }
    }

    @Test
    public void tappingACellOpensThePagerThereWithTheWholeList() {
        SecongPage page = startGrid();
        // Cell 4 must already be laid out; findViewHolderForAdapterPosition returns null for cells
        // that are not.
        page.rcvMain.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The one tap must pass through showInterstitial exactly once.
        assertEquals(1, MainActivity.clickCounterAd);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("pos", -1));
        assertEquals(page.imgArrylist, intent.getStringArrayListExtra("list"));

        // Building the pager from the captured intent checks that the extras carry through: all
        // 132 pages, with page 4 selected.
        WallpaerPagerActivity pager = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        assertEquals(132, pager.viewpager.getAdapter().getCount());
        assertEquals(4, pager.viewpager.getCurrentItem());
    }

    @Test
    public void moreAppsOpensTheDevelopersStorePage() {
        assertOpensTheStorePage(startGrid(), R.id.textGoMarketSecondPage);
    }

    @Test
    public void privacyOpensTheInfoPage() {
        SecongPage page = startGrid();
        page.findViewById(R.id.PrivacyClick).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(InfoPage.class.getName(), intent.getComponent().getClassName());
        InfoPage info = Robolectric.buildActivity(InfoPage.class, intent).setup().get();
        String text = ((TextView) info.findViewById(R.id.textPrivacy)).getText().toString();
        // Checks only that both words appear, not the exact wording.
        assertTrue(text.contains("ads") && text.contains("internet"));
    }

    @Test
    public void rateDialogShowsAtTheFourthLaunchUntilDeclined() {
        // RateThisApp keeps its counts in SharedPreferences, which persist across these launches.
        // Launches 1 to 3 must show no dialog.
        for (int launch = 1; launch <= 3; launch++) {
            startGrid();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // A new process: the thresholds in force are not this screen's.
        RateThisApp.init(new RateThisApp.Config(7, 10));
        // With 7 days and 10 launches in force, 4 launches alone would not show the dialog. It
        // shows here only if the screen sets its own thresholds again when it starts.
        startGrid();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Declining stores the done flag. Resetting the shadow's record means any dialog found
        // after the fifth launch must be new.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowAlertDialog.reset();
        startGrid();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void interstitialShowsOnEverySecondCallAndIsReloadedAfterEachShowAttempt() {
        // The ad starts null. Call 1 only counts. Call 2 is the first even call: it finds no ad,
        // so nothing shows, yet a load follows. Call 3 only counts. Call 4 shows the reloaded ad
        // and loads another, hence assertNotSame.
        SecongPage page = startGrid();
        page.showInterstitial();
        idle();
        // An odd call must not start a load, so the field is still null after idling.
        assertNull(MainActivity.mInterstitialAdSplash);

        page.showInterstitial();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        InterstitialAd reloaded = MainActivity.mInterstitialAdSplash;
        assertNotNull(reloaded);

        page.showInterstitial();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        page.showInterstitial();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(reloaded, MainActivity.mInterstitialAdSplash);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void bannerIsSizedFromTheContainerWidthInDpAndTheSpacerTakesItsHeight() {
        // In the stub's integer maths, 891 * 15 / 100 = 133 dp, which is capped to 90 dp. At
        // density 3 that is 270 px, and the spacer must match it.
        SecongPage page = startGrid();
        FrameLayout container = page.findViewById(R.id.ad_view_container);
        // Exactly one child is expected, the banner the screen added.
        assertEquals(1, container.getChildCount());
        // 411 dp at density 3; 15% of 891 dp is over the 90 dp cap.
        assertEquals(1233, container.getChildAt(0).getWidth());
        assertEquals(270, container.getChildAt(0).getHeight());
        assertEquals(270, page.findViewById(R.id.SpaceAdsSecondPage).getHeight());
    }
}
