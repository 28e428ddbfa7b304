/*
 * Shows a three-column grid of 132 wallpaper image URLs, with an adaptive banner ad in a
 * container, a rate-the-app prompt, a button that opens a store developer page and a link to
 * InfoPage. onCreate wires all of it. The banner is built in a Runnable posted to its container so
 * that getAdSize can read a laid-out width, while a spacer view is sized at once from the same
 * calculation. showInterstitial and reloadInterstitialAds share a click counter and a cached
 * interstitial held in static fields of MainActivity, so that state outlives this activity
 * instance. The AdView made by loadBanner belongs to this activity and is destroyed in onDestroy.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    RecyclerView rcvMain;
    /**
     * Starts empty for each new activity instance; onCreate appends the URLs once and then hands
     * this same list object to the grid adapter.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();

    /* --- Start Ads ---*/
        public static final String TAG_GOOGLE = "CheckGoogleAds";
        /**
         * Set only when the posted loadBanner runs, so it is still null if the activity is
         * destroyed before that; onDestroy checks for this.
         */
        private AdView adView;
        /**
         * The banner's parent; its laid-out width, read in getAdSize, sets the ad width.
         */
        private FrameLayout adContainerView;
    /* --- End Ads ---*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secong_page);

       /* Load AdMob Banner Responsive */
        adContainerView = findViewById(R.id.ad_view_container);
        // Posting queues loadBanner on the UI thread until after the view is attached and normally
        // laid out, so getAdSize can read the container's real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner(); // Load Anchored Adaptive Banner
            }
        });
         /* Create Space If Banner Ads Appear */
        TextView spaceAdsSecond = findViewById(R.id.SpaceAdsSecondPage);
        // This runs synchronously in onCreate, before layout, so getAdSize finds a container width
        // of 0 and falls back to the screen width; the spacer thus reserves the pixel height of a
        // full-width anchored banner.
        spaceAdsSecond.getLayoutParams().height = getAdSize().getHeightInPixels(this);

        /* Start Rate App Alert */
        RateThisApp.onCreate(SecongPage.this);

        /* Set Every How Many Times Alert Appear */
        RateThisApp.init(new RateThisApp.Config(1,4));
        // The Config is set before this check, so the stored counts are compared against these
        // thresholds rather than the library defaults.
        RateThisApp.showRateDialogIfNeeded(SecongPage.this);

        Button goToMarket = findViewById(R.id.textGoMarketSecondPage);
        goToMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                // Restricted to the Play Store app. When that app is not installed, a browser opens
                // the same page.
                intent.setPackage("com.android.vending");
                // The first attempt names the store app explicitly; if no activity in that package
                // can take the intent, startActivity throws ActivityNotFoundException and the
                // catch retries without the package.
                try {
                    SecongPage.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Clearing the package lets any app that handles the https URL, such as a
                    // browser, resolve the intent on the retry.
                    intent.setPackage(null);
                    SecongPage.this.startActivity(intent);
                }

            }
        });

        LinearLayout privacyClick = findViewById(R.id.PrivacyClick);
        privacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent, so only InfoPage can open; this activity stays on the back
                // stack below it.
                Intent myIntent = new Intent(SecongPage.this, InfoPage.class);
                SecongPage.this.startActivity(myIntent);
            }
        });

        // Order matters: the list index is the grid position, so the first URL appears top-left
        // and each row holds three in turn.
        imgArrylist.add("https://wallpapers.example/glitter/glitter1.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter2.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter3.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter4.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter5.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter6.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter7.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter8.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter9.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter10.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter11.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter12.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter13.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter14.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter15.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter16.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter17.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter18.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter19.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter20.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter21.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter22.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter23.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter24.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter25.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter26.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter27.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter28.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter29.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter30.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter31.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter32.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter33.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter34.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter35.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter36.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter37.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter38.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter39.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter40.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter41.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter42.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter43.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter44.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter45.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter46.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter47.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter48.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter49.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter50.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter51.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter52.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter53.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter54.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter55.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter56.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter57.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter58.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter59.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter60.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter61.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter62.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter63.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter64.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter65.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter66.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter67.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter68.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter69.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter70.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter71.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter72.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter73.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter74.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter75.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter76.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter77.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter78.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter79.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter80.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter81.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter82.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter83.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter84.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter85.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter86.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter87.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter88.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter89.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter90.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter91.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter92.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter93.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter94.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter95.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter96.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter97.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter98.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter99.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter100.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter101.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter102.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter103.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter104.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter105.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter106.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter107.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter108.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter109.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter110.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter111.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter112.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter113.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter114.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter115.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter116.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter117.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter118.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter119.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter120.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter121.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter122.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter123.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter124.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter125.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter126.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter127.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter128.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter129.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter130.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter131.jpg");
        imgArrylist.add("https://wallpapers.example/glitter/glitter132.jpg");

        rcvMain = findViewById(R.id.rcvMain);

        // With 3 columns the 132 URLs fill exactly 44 rows; changing this value changes only the
        // grid shape, not the list.
        int numberOfColumns = 3;
     rcvMain.setLayoutManager(new GridLayoutManager(this,numberOfColumns));
     // The adapter gets this activity as its context and the shared list; the grid cannot show
     // items until the layout manager and adapter are both set.
     RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(SecongPage.this,imgArrylist );
     rcvMain.setAdapter(recyclerViewAdapter);


    }

    @Override
    protected void onDestroy() {
        // adView is null when the posted loadBanner never ran, so the check avoids a
        // NullPointerException on a very early exit.
        if (adView != null) {
            // Destroying the AdView before super.onDestroy releases the banner's resources while
            // the activity is still valid.
            adView.destroy();
        }
        super.onDestroy();
    }

     /* Show Admob Full Screen On Every Second Call */
    public void showInterstitial(){
        // The counter lives in MainActivity as a static field, so it keeps counting across
        // instances of this activity; starting from 0, the first call makes it 1 and does nothing,
        // the second makes it 2 and shows an ad.
        MainActivity.clickCounterAd++;
        // Even counts trigger the show-and-reload branch, so at most every second call can show an
        // ad.
        if (MainActivity.clickCounterAd %2 == 0) {
            // The cached ad is null when the last load failed or has not finished; then nothing is
            // shown, but a reload is still requested.
            if (MainActivity.mInterstitialAdSplash != null) {
                MainActivity.mInterstitialAdSplash.show(SecongPage.this);
            }
            // A reload starts after each even call whether or not an ad was shown, so the cache is
            // refilled for the next even call.
            reloadInterstitialAds();
        }
    }

    /**
     * Loads a new interstitial asynchronously and stores the result, or null on failure, in the
     * static cache that showInterstitial reads.
     */
    public  void reloadInterstitialAds(){
        AdRequest adSplashRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the string resource interstitial; the callback runs later,
        // after this method has returned.
        InterstitialAd.load(SecongPage.this, getResources().getString(R.string.interstitial), adSplashRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Replacing the shared static field makes the new ad available to any caller that
                // reads it, including the next even call of showInterstitial.
                MainActivity.mInterstitialAdSplash = interstitialAd;
                Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (RELOAD)");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (RELOAD) " + loadAdError.toString());
                // Clearing the cache on failure makes showInterstitial skip showing instead of
                // reusing the previous ad.
                MainActivity.mInterstitialAdSplash = null;
            }
        });
    }

    /* Adptive Banner Ad */
    private void loadBanner() {
        // Create an ad.
        adView = new AdView(this);
        // The banner unit id comes from the string resource banner_admob.
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        // Clearing the container first ensures it holds only the AdView created by this call.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Called here, after layout, so the width now comes from the container rather than the
        // screen fallback used for the spacer.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; the listener below receives the success or failure result and
        // only logs it.
        adView.loadAd(adRequest);

        /* Ad Listener ....*/
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Failures are only logged; the container stays in place, and the spacer keeps the
                // height it was given in onCreate.
                Log.d(TAG_GOOGLE, "ADAPTIVE BANNER ISN'T LOADED ON MAIN ACTIVITY: " + loadAdError.toString());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "ADAPTIVE BANNER IS LOADING SUCCESSFULLY ON MAIN ACTIVITY");

            }
        });
    }

    private AdSize getAdSize() {
        // Determine the ad container width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth returns 0 until the container has been laid out, which is the case whenever
        // this is called directly from onCreate.
        float adWidthPixels = adContainerView.getWidth();
        // Container not laid out yet: use the full screen width.
        if (adWidthPixels == 0) {
            // Fallback example: on a screen 1080 pixels wide the ad is sized for the whole width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, truncating; for example 1080 pixels at
        // density 2.75 gives 392.7, cast to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
