/*
 * Robolectric tests of WallpaerPagerActivity, built from an intent like the grid's with three URLs
 * and a chosen position. A position past the end must be clamped to the last page, and the back
 * control must finish the activity. More-apps must open the store page through GridTest's shared
 * check, and a spacer must hold the banner's height until the ad loads.
 */
package com.fennovia.glitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PagerTest {

    /**
     * Returns the controller without starting it, so each test chooses how far the lifecycle runs.
     */
    private static ActivityController<WallpaerPagerActivity> pagerAt(int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class)
                .putExtra("pos", pos)
                .putExtra("list", new ArrayList<>(Arrays.asList("https://a.example/1.jpg", "https://a.example/2.jpg", "https://a.example/3.jpg")));
        return Robolectric.buildActivity(WallpaerPagerActivity.class, intent);
    }

    @Test
    public void outOfRangePositionIsClamped() {
        // Position 7 with three pages must land on index 2, the last page.
        assertEquals(2, pagerAt(7).setup().get().viewpager.getCurrentItem());
    }

    @Test
    public void backControlClosesThePager() {
        WallpaerPagerActivity pager = pagerAt(0).setup().get();
        pager.findViewById(R.id.linerImageBack).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void moreAppsOpensTheDevelopersStorePage() {
        GridTest.assertOpensTheStorePage(pagerAt(0).setup().get(), R.id.textButton2);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void spacerHoldsTheBannersPlaceUntilItLoads() {
        // Only create() has run, so the posted banner load has not fired yet.
        ActivityController<WallpaerPagerActivity> controller = pagerAt(0).create();
        View spacer = controller.get().findViewById(R.id.space_ad_full_wallpaper);
        // 270 px is the 90 dp cap at density 3, known before any ad arrives.
        assertEquals(270, spacer.getLayoutParams().height);
        assertEquals(View.VISIBLE, spacer.getVisibility());

        controller.start().resume().visible();
        GridTest.idle();
        // Once the load has run, the spacer is gone and the banner measures 411 * 3 = 1233 by 270
        // px.
        assertEquals(View.GONE, spacer.getVisibility());
        FrameLayout container = controller.get().findViewById(R.id.ad_view_container_full_wallpaper);
        assertEquals(1233, container.getChildAt(0).getWidth());
        assertEquals(270, container.getChildAt(0).getHeight());
    }
}
