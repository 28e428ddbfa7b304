/*
 * Shows the wallpaper URLs passed in through the launching intent as swipeable pages, opening at
 * the index given in the pos extra, with an adaptive banner below them. A spacer is sized in
 * onCreate from the screen width, and the banner is built in a posted Runnable once its container
 * has a width; here the spacer is hidden when the banner loads. A store button and a back area
 * complete the screen, and onDestroy releases the AdView.
 */
package com.fennovia.glitter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {

    int pos;
    ViewPager viewpager;
    ArrayList<String> allImageList = new ArrayList<>();

    /* --- Start Ads ---*/
    public static final String TAG_GOOGLE = "CheckGoogleAds";
    private FrameLayout adContainerViewFullWallpaper;
    /**
     * Null until the posted loadBanner runs, which is why onDestroy checks it.
     */
    private AdView adView;
    /* --- End Ads ---*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaer_pager);

        /* Load Admob Banner Adaptive FullWallpaper */
        adContainerViewFullWallpaper = findViewById(R.id.ad_view_container_full_wallpaper);
        adContainerViewFullWallpaper.post(new Runnable() {
            @Override
            public void run() {
                loadBanner(); // Load Anchored Adaptive Banner
            }
        });
        /* Create Space If Banner Ads Appear */
        TextView spaceAdsFull = findViewById(R.id.space_ad_full_wallpaper);
        // Sized before layout, so getAdSize uses the full screen width here.
        spaceAdsFull.getLayoutParams().height = getAdSize().getHeightInPixels(this);

        // Defaults to 0 when the extra is absent, so the pager then opens on the first page.
        pos = getIntent().getIntExtra("pos",0);
        // Replaces the empty initial list with the one sent under the key list, whose order
        // matches the indices used by pos.
        allImageList = getIntent().getStringArrayListExtra("list");

        viewpager = findViewById(R.id.viewPager);

        PagerAdapter pagerAdapter = new PagerAdapter( WallpaerPagerActivity.this,allImageList);

        viewpager.setAdapter(pagerAdapter);
        // Must follow setAdapter so the pager has pages to select; pos 5, for example, opens the
        // sixth URL.
        viewpager.setCurrentItem(pos);

        Button goToMarket = findViewById(R.id.textButton2);
        goToMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                // As on the grid screen, the store app is tried first and the catch below retries
                // with any app that handles the URL.
                intent.setPackage("com.android.vending");
                try {
                    WallpaerPagerActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No Play Store app: a browser opens the same page.
                    intent.setPackage(null);
                    WallpaerPagerActivity.this.startActivity(intent);
                }

            }
        });

        LinearLayout linearLayout = findViewById(R.id.linerImageBack);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Gives the back area the same effect as the system back action, returning to the
                 // previous screen.
                 onBackPressed();

            }
        });

    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

/* Adptive Banner Ad */
    private void loadBanner() {
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adContainerViewFullWallpaper.removeAllViews();
        adContainerViewFullWallpaper.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "Adaptive banner is loaded on WallpaperPagerActivity");
                TextView spaceAdsFull = findViewById(R.id.space_ad_full_wallpaper);
                // Once the banner has loaded, the reserved spacer is no longer needed; GONE also
                // removes the space it took in the layout.
                spaceAdsFull.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG_GOOGLE, "Adaptive banner is NOT loaded on WallpaperPagerActivity " + loadAdError.toString());
            }
        });
    }

    private AdSize getAdSize() {
        // Determine the ad container width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 before layout, as on the onCreate path, and the real width when called from
        // loadBanner.
        float adWidthPixels = adContainerViewFullWallpaper.getWidth();
        // Container not laid out yet: use the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 720 pixels at density 2.0 gives an ad width of 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
