/*
 * Runs at launch: builds both interstitials on the application context, asks them to load only
 * when a connected network exists, then starts F_FeelingStatusActivity and finishes itself. The
 * two static fields are the only state left behind, and the next screen reads them. Because
 * loading depends on connectivity at this moment, an offline start leaves both ads created but
 * unloaded.
 */
package com.galrilio.feelingwalestatus.F_Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galrilio.feelingwalestatus.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * Launcher: sets up the two interstitials shared with F_FeelingStatusActivity, then opens it.
 */
public class F_SplashActivity extends AppCompatActivity {

    /**
     * Static and public, so the next screen can show it and tests can swap in a fresh instance; it
     * stays null until this screen has run once.
     */
    public static InterstitialAd FbInterstitial;
    /**
     * Fully qualified because the Facebook class already holds the simple name InterstitialAd in
     * this file.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The statics outlive this screen, so they hold the application context.
        Context appContext = getApplicationContext();
        FbInterstitial = new InterstitialAd(appContext, getString(R.string.ad_interstitial_fb));
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(appContext);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_interstitial_admob));

        NetworkInfo networkInfo = ((ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so both the null check and
        // isConnected are needed before any load request.
        if (networkInfo != null && networkInfo.isConnected()) {
            FbInterstitial.loadAd();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // Starts the next screen whether or not the ads loaded.
        startActivity(new Intent(this, F_FeelingStatusActivity.class));
        // Finishing removes the splash from the back stack, so Back from the category list does
        // not return here.
        finish();
    }
}
