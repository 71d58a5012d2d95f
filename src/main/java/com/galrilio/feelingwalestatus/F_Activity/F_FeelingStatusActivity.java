/*
 * Shows a category list fragment and, when a category is picked, opens F_StatusActivity with a
 * numeric id; after some picks it also shows or preloads an interstitial ad that F_SplashActivity
 * holds in static fields. onCreate either restores the saved fragment or adds a new
 * F_CategrListFragment. CURRENT_FRAGMENT is the shared state: onSaveInstanceState stores it under
 * "mContent", and FragmentBackButtonPressed replaces it. On a fresh start with a network
 * connection it requests a native banner ad. When that ad loads, the listener hands it to
 * bannerShowAd, which fills R.id.layNBaner, and onDestroy releases the ad.
 */
package com.galrilio.feelingwalestatus.F_Activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrilio.feelingwalestatus.AppUtil.Utils;
import com.galrilio.feelingwalestatus.F_Models.F_Category;
import com.galrilio.feelingwalestatus.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements two callbacks: F_CategrListFragment reports a picked category through
 * onCategorySelected, and Utils reports the fragment now in front through
 * FragmentBackButtonPressed.
 */
public class F_FeelingStatusActivity extends AppCompatActivity
        implements F_CategrListFragment.OnCategorySelectedListener,
        Utils.OnFragmentBackButtonPressedListener {

    // Key under which the selected ID is stored in the bundle
    public static final String SELECTED_ID = "SELECTED_ID";
    public static final String SELECTED_DATAPART_ID = "SELECTED_DATAPART_ID";

    /**
     * Fragment that onSaveInstanceState will store. It is set on both onCreate paths and
     * overwritten whenever FragmentBackButtonPressed is called.
     */
    Fragment CURRENT_FRAGMENT;
    /**
     * Stays null unless AdNativeBanerLoad ran, which happens only on a fresh start while online;
     * onDestroy checks for null because of this.
     */
    private NativeBannerAd nativeBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the transaction, because R.id.fragment_container is part of the
        // act_main layout.
        setContentView(R.layout.act_main);

        // Initiation of our FragmentTransaction
        FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();

        // The activity is being recreated from a saved state
        if (savedInstanceState != null) {
            // Return "the last known instance of a fragment identified by the given tag"
            CURRENT_FRAGMENT =
                    this.getFragmentManager().getFragment(savedInstanceState, "mContent");
            // Uses replace rather than add, so the container holds only the restored instance
            // found under the "mContent" key that onSaveInstanceState wrote.
            fragmentTransaction.replace(R.id.fragment_container, CURRENT_FRAGMENT);
            fragmentTransaction.commit();
        }
        // First start: launch the "Category selector" fragment
        else {
            CURRENT_FRAGMENT = new F_CategrListFragment();
            fragmentTransaction.add(R.id.fragment_container, CURRENT_FRAGMENT);
            fragmentTransaction.commit();

            // Only the first-start branch requests the banner, so a recreated activity (for
            // example after rotation) shows no banner and leaves nativeBannerAd null.
            if (isONLINE())
            {
                try {
                    AdNativeBanerLoad();
                }catch (Exception e) {e.printStackTrace();}
            }
        }
    }

    /**
     * Called by the list fragment and passes the category on unchanged.
     */
    public void onCategorySelected(F_Category category) {
        handleCategorySelecton(category);
    }

    /**
     * Handles the category selection in a separate function...
     */
    private void handleCategorySelecton(F_Category category) {
        // We will need to perform different kind actions depending on
        // what sort of category was selected...
        switch ((int) category.getCategoryTypeID()) {
            // Only category type 2 is handled; any other type does nothing. The inner switch maps
            // ID n to the value 21 - n for n from 1 to 20, so ID 1 sends 20 and ID 20 sends 1. Any
            // other ID starts no activity.
            case 2:
                switch ((int) category.getID()) {
                    case 1:
                        // The details activity is started first. If online, the interstitial is
                        // then shown if it is already loaded, or a load is started so a later pick
                        // can show it. Offline, both steps are skipped.
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 20);
                        if (isONLINE()) {
                            try {
                                // Both ad fields are statics owned by F_SplashActivity and are
                                // checked for null before use. IDs 1, 5, 12 and 18 use
                                // FbInterstitial; IDs 2, 4, 7, 8, 14 and 17 use mInterstitialAd;
                                // all other IDs show no ad.
                                if (F_SplashActivity.FbInterstitial != null && F_SplashActivity.FbInterstitial.isAdLoaded()) {
                                    F_SplashActivity.FbInterstitial.show();
                                } else {
                                    if (F_SplashActivity.FbInterstitial != null)
                                        F_SplashActivity.FbInterstitial.loadAd();
                                }
                            } catch (Exception e) {
                                // Ad SDK exceptions are only printed, so a failing ad never
                                // affects the navigation that has already started.
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 2:
                        // Same pattern as ID 1, but with the mInterstitialAd object: readiness
                        // comes from isLoaded, and a reload needs a freshly built AdRequest.
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 19);
                        if (isONLINE()) {
                            try {
                                if (F_SplashActivity.mInterstitialAd != null && F_SplashActivity.mInterstitialAd.isLoaded()) {
                                    F_SplashActivity.mInterstitialAd.show();
                                } else {
                                    if (F_SplashActivity.mInterstitialAd != null)
                                        F_SplashActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 3:
                        // IDs 3, 6, 9, 10, 11, 13, 15, 16, 19 and 20 only open the details screen.
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 18);
                        break;
                    case 4:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 17);
                        if (isONLINE()) {
                            try {
                                if (F_SplashActivity.mInterstitialAd != null && F_SplashActivity.mInterstitialAd.isLoaded()) {
                                    F_SplashActivity.mInterstitialAd.show();
                                } else {
                                    if (F_SplashActivity.mInterstitialAd != null)
                                        F_SplashActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 5:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 16);
                        if (isONLINE()) {
                            try {
                                if (F_SplashActivity.FbInterstitial != null && F_SplashActivity.FbInterstitial.isAdLoaded()) {
                                    F_SplashActivity.FbInterstitial.show();
                                } else {
                                    if (F_SplashActivity.FbInterstitial != null)
                                        F_SplashActivity.FbInterstitial.loadAd();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                        case 6:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 15);
                        break;
                    case 7:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 14);
                        if (isONLINE()) {
                            try {
                                if (F_SplashActivity.mInterstitialAd != null && F_SplashActivity.mInterstitialAd.isLoaded()) {
                                    F_SplashActivity.mInterstitialAd.show();
                                } else {
                                    if (F_SplashActivity.mInterstitialAd != null)
                                        F_SplashActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 8:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 13);
                        if (isONLINE()) {
                            try {
                                if (F_SplashActivity.mInterstitialAd != null && F_SplashActivity.mInterstitialAd.isLoaded()) {
                                    F_SplashActivity.mInterstitialAd.show();
                                } else {
                                    if (F_SplashActivity.mInterstitialAd != null)
                                        F_SplashActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 9:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 12);
                        break;
                    case 10:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 11);
                        break;
                    case 11:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 10);
                        break;
                    case 12:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 9);
                        if (isONLINE()) {
                            try {
                                if (F_SplashActivity.FbInterstitial != null && F_SplashActivity.FbInterstitial.isAdLoaded()) {
                                    F_SplashActivity.FbInterstitial.show();
                                } else {
                                    if (F_SplashActivity.FbInterstitial != null)
                                        F_SplashActivity.FbInterstitial.loadAd();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 13:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 8);
                        break;
                    case 14:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 7);
                        if (isONLINE()) {
                            try {
                                if (F_SplashActivity.mInterstitialAd != null && F_SplashActivity.mInterstitialAd.isLoaded()) {
                                    F_SplashActivity.mInterstitialAd.show();
                                } else {
                                    if (F_SplashActivity.mInterstitialAd != null)
                                        F_SplashActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 15:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 6);
                        break;
                    case 16:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 5);
                        break;
                    case 17:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 4);
                        if (isONLINE()) {
                            try {
                                if (F_SplashActivity.mInterstitialAd != null && F_SplashActivity.mInterstitialAd.isLoaded()) {
                                    F_SplashActivity.mInterstitialAd.show();
                                } else {
                                    if (F_SplashActivity.mInterstitialAd != null)
                                        F_SplashActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 18:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 3);
                        if (isONLINE()) {
                            try {
                                if (F_SplashActivity.FbInterstitial != null && F_SplashActivity.FbInterstitial.isAdLoaded()) {
                                    F_SplashActivity.FbInterstitial.show();
                                } else {
                                    if (F_SplashActivity.FbInterstitial != null)
                                        F_SplashActivity.FbInterstitial.loadAd();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 19:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 2);
                        break;
                    case 20:
                        startDetailsActivity(F_FeelingStatusActivity.SELECTED_ID, 1);
                        break;
                }
                // Ends the type-2 case, so the inner switch never falls through into later outer
                // cases.
                break;
        }
    }

    /**
     * Wraps a single long in a Bundle under the given key and starts F_StatusActivity with it.
     * Every call in this class passes SELECTED_ID, so the receiver reads the value back as a long
     * under that key; for example, picking ID 1 delivers 20L.
     */
    private void startDetailsActivity(String BundleKey, long BundleValue) {
        Bundle payload = new Bundle();
        payload.putLong(BundleKey, BundleValue);
        Intent myIntent = new Intent(this, F_StatusActivity.class);
        myIntent.putExtras(payload);
        this.startActivity(myIntent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The "mContent" key must match the one onCreate reads when it restores from
        // savedInstanceState.
        super.onSaveInstanceState(outState);
        // Storing Fragment
        this.getFragmentManager().putFragment(outState,
                "mContent",
                CURRENT_FRAGMENT);
    }

    @Override
    protected void onDestroy() {
        // The SDK would otherwise keep the banner ad, its listener and this activity alive.
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        super.onDestroy();
    }

    /**
     * Records the fragment reported after a back press, so the next saved state restores that
     * fragment and not the one added in onCreate.
     */
    @Override
    public void FragmentBackButtonPressed(Fragment CurrentFragment) {
        CURRENT_FRAGMENT = CurrentFragment;
    }

    /**
     * Returns true only if there is an active network and it reports itself connected; with no
     * active network it returns false.
     */
    public boolean isONLINE() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    //-------------------------------Facebook Native Baner Ad--------------------------------------
    void AdNativeBanerLoad()
    {
        try{
            // The placement id comes from the ad_banner string resource.
            nativeBannerAd = new NativeBannerAd(this, getString(R.string.ad_banner));
            // The listener is attached before loadAd is called, so the load result is delivered to
            // it. onError, onMediaDownloaded, onAdClicked and onLoggingImpression do nothing, so a
            // failed load leaves layNBaner empty.
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores the callback unless it is for the ad currently held in the field, so
                    // an ad object that was replaced is never rendered.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    bannerShowAd(nativeBannerAd);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeBannerAd.loadAd();
        }catch (Exception e) {e.printStackTrace();}
    }

    @SuppressLint("WrongViewCast")
    private void bannerShowAd(NativeBannerAd nativeBannerAd) {
        try{
            // Drops any earlier view registration for this ad before binding it to the newly
            // inflated layout.
            nativeBannerAd.unregisterView();

            NativeAdLayout nativeAdLayout = findViewById(R.id.layNBaner);
            // Inflates without attaching, so the NativeAdLayout only supplies layout parameters;
            // the next line adds the view explicitly. Each call appends one more banner layout.
            LinearLayout layNativBaner = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.laybannerad, nativeAdLayout, false);
            nativeAdLayout.addView(layNativBaner);

            RelativeLayout adChoicesContainer = layNativBaner.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
            // Clearing the container first ensures it holds exactly one AdOptionsView, placed at
            // index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = layNativBaner.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = layNativBaner.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = layNativBaner.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIconView = layNativBaner.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = layNativBaner.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the ad has no call to action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            // All text comes from the loaded ad, so this method must only run after onAdLoaded.
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

            // Only the title and the call-to-action button respond to clicks; the icon view is
            // passed on its own in the next call.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Binds the inflated layout, the icon view and the clickable views to the ad, so the
            // SDK can draw the icon and handle clicks on the listed views.
            nativeBannerAd.registerViewForInteraction(
                    layNativBaner, nativeAdIconView, clickableViews);
        }catch (Exception e) {e.printStackTrace();}
    }
}
