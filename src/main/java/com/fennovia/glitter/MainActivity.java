/*
 * Launches the app by starting to load an interstitial into a static field that other screens
 * read. It then opens SecongPage at once and finishes, so it shows no layout of its own. The load
 * callback runs later, so the field may still be null when the next screen starts.
 */
package com.fennovia.glitter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The launcher: loads the interstitial that SecongPage shows on every second call and opens the grid.
 */
public class MainActivity extends AppCompatActivity {

    /* Shared by every screen that calls SecongPage.showInterstitial */
    public static int clickCounterAd;
    /**
     * Null until a load succeeds, and set back to null when one fails. Being static, it outlives
     * this activity.
     */
    public static InterstitialAd mInterstitialAdSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdRequest adSplashRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource. The anonymous callback captures this
        // activity until it fires.
        InterstitialAd.load(MainActivity.this, getResources().getString(R.string.interstitial), adSplashRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAdSplash = interstitialAd;
                Log.i(SecongPage.TAG_GOOGLE, "LOAD INTERSTITIAL (SPLASH)");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(SecongPage.TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (SPLASH) " + loadAdError.toString());
                mInterstitialAdSplash = null;
            }
        });

        // Started without waiting for the load callback. finish() drops the launcher from the back
        // stack.
        startActivity(new Intent(MainActivity.this, SecongPage.class));
        finish();
    }
}
