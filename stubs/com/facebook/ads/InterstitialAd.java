// Stand-in for the Facebook Audience Network SDK, which is not served here: no network, no real ads.
// A load completes at once; show() posts a notice and leaves the ad unloaded until loaded again.
package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd implements Ad {

    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded)
            return false;
        loaded = false;
        Toast.makeText(context, "Test interstitial (Facebook) shown", Toast.LENGTH_SHORT).show();
        return true;
    }
}
