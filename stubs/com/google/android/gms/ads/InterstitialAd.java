// Stand-in for Google Mobile Ads, which is not served here: no network, no real ads.
// A load completes at once; show() posts a notice and leaves the ad unloaded until loaded again.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {

    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        Toast.makeText(context, "Test interstitial (AdMob) shown", Toast.LENGTH_SHORT).show();
    }
}
