/*
 * Drives the category list screen under Robolectric, from the launcher intent through taps on its
 * cards. Loaders run their background work inline and deliver on the main looper, so each test
 * calls idle after starting a screen and before reading the list. Interstitials are read and
 * replaced through F_SplashActivity's static fields, and the stub ads report loads and shows
 * through flags and toasts. Offline behaviour is set by removing the active network before the
 * screen starts.
 */
package com.galrilio.feelingwalestatus.F_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.galrilio.feelingwalestatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeelingStatusActivityTest {

    @Before
    public void runLoadersInline() {
        // The CursorLoaders' background work runs at once; its results still arrive through the
        // main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Drains the main looper, where loader results and posted work arrive. Without it the list may
     * still have no adapter.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With no active network info, code that checks connectivity sees the device as offline. It
     * must run before the screen under test starts.
     */
    static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static F_FeelingStatusActivity startMain() {
        F_FeelingStatusActivity main = Robolectric.setupActivity(F_FeelingStatusActivity.class);
        idle();
        return main;
    }

    private static RecyclerView list(F_FeelingStatusActivity main) {
        return main.findViewById(R.id.lvGenericList);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so only
     * cards already on screen can be named.
     */
    private static String cardName(F_FeelingStatusActivity main, int position) {
        return ((TextView) list(main).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.TvCategoryName)).getText().toString();
    }

    /** Taps the card at the position and returns the screen it opens. */
    private static Intent tap(F_FeelingStatusActivity main, int position) {
        list(main).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns null if the tap started nothing. Each call consumes the intent it returns.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void launcherSetsUpInterstitialsAndOpensCategoryList() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The default Robolectric network counts as connected, so the splash asks both
        // interstitials to load.
        F_SplashActivity splash = Robolectric.buildActivity(F_SplashActivity.class, launch).setup().get();

        assertTrue(F_SplashActivity.FbInterstitial.isAdLoaded());
        assertTrue(F_SplashActivity.mInterstitialAd.isLoaded());
        // The splash finishes right after starting the list screen.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(F_FeelingStatusActivity.class.getName(), next.getComponent().getClassName());
        F_FeelingStatusActivity main = Robolectric.buildActivity(F_FeelingStatusActivity.class, next).setup().get();
        idle();
        assertTrue(list(main).isShown());
        // The 20 cards match the 20 top-level categories counted in the provider test.
        assertEquals(20, list(main).getAdapter().getItemCount());
    }

    @Test
    public void listShowsACardPerTopLevelCategory() {
        F_FeelingStatusActivity main = startMain();
        assertEquals(20, list(main).getAdapter().getItemCount());
        // Names are bound in reverse row order: the last category comes first.
        assertEquals("Nervous", cardName(main, 0));
        assertEquals("Peaceful", cardName(main, 1));
    }

    @Test
    public void tappedCardOpensStatusesOfTheNamedCategory() {
        F_FeelingStatusActivity main = startMain();
        // Positions 0 and 3 check that the title follows the tapped card and not a fixed row.
        for (int position : new int[] {0, 3}) {
            String name = cardName(main, position);
            Intent intent = tap(main, position);
            assertEquals(F_StatusActivity.class.getName(), intent.getComponent().getClassName());
            F_StatusActivity status = Robolectric.buildActivity(F_StatusActivity.class, intent).setup().get();
            idle();
            // The status screen's title item shows the same name as the card.
            assertEquals(name, status.item.getTitle());
        }
    }

    @Test
    public void choosingCategoriesShowsOrLoadsTheirInterstitial() {
        F_FeelingStatusActivity main = startMain();
        // The splash's loaded ads are replaced with fresh unloaded ones, so the first tap finds
        // nothing loaded and only asks for a load.
        F_SplashActivity.FbInterstitial = new InterstitialAd(main, "test");
        F_SplashActivity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(main);

        tap(main, 0); // id 1: the Facebook interstitial is not loaded, so it is asked to load
        assertTrue(F_SplashActivity.FbInterstitial.isAdLoaded());
        tap(main, 0); // loaded now, so it is shown
        // show clears the loaded flag in the stub, so a loaded interstitial is shown once.
        assertFalse(F_SplashActivity.FbInterstitial.isAdLoaded());
        assertEquals("Test interstitial (Facebook) shown", ShadowToast.getTextOfLatestToast());

        // Position 2 is a category with no ad, so neither interstitial is loaded or shown.
        tap(main, 2); // id 3 has no ad
        assertFalse(F_SplashActivity.FbInterstitial.isAdLoaded());
        assertFalse(F_SplashActivity.mInterstitialAd.isLoaded());

        tap(main, 1); // id 2: AdMob
        assertTrue(F_SplashActivity.mInterstitialAd.isLoaded());
        tap(main, 1);
        assertEquals("Test interstitial (AdMob) shown", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeBannerFillsLayNBanerOnFirstStart() {
        F_FeelingStatusActivity main = startMain();
        android.view.ViewGroup banner = main.findViewById(R.id.layNBaner);
        // The native banner stub loads at once, so one inflated ad view is added to layNBaner.
        assertEquals(1, banner.getChildCount());
        assertEquals("Test ad",
                ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void offlineNoAdIsAskedForAndStatusesStillOpen() {
        // Going offline first means neither the native banner nor any interstitial is requested.
        goOffline();
        F_FeelingStatusActivity main = startMain();
        F_SplashActivity.FbInterstitial = new InterstitialAd(main, "test");
        F_SplashActivity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(main);

        assertEquals(0, ((android.view.ViewGroup) main.findViewById(R.id.layNBaner)).getChildCount());
        // Taps on ad-bearing categories still open the status screen when offline.
        assertEquals(F_StatusActivity.class.getName(), tap(main, 0).getComponent().getClassName());
        assertEquals(F_StatusActivity.class.getName(), tap(main, 1).getComponent().getClassName());
        assertFalse(F_SplashActivity.FbInterstitial.isAdLoaded());
        assertFalse(F_SplashActivity.mInterstitialAd.isLoaded());
        // No toast means no interstitial was shown.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void recreationRestoresTheSavedFragment() {
        ActivityController<F_FeelingStatusActivity> controller =
                Robolectric.buildActivity(F_FeelingStatusActivity.class).setup();
        idle();
        // CURRENT_FRAGMENT is read from the activity and compared after recreation.
        android.app.Fragment shown = controller.get().CURRENT_FRAGMENT;

        controller.recreate();
        idle();
        // assertSame requires the very same fragment instance after recreate, not an equal one.
        assertSame(shown, controller.get().CURRENT_FRAGMENT);
        assertTrue(list(controller.get()).isShown());
        // The list's context must be the new activity, so its views were rebuilt on the recreated
        // screen rather than kept from the destroyed one.
        assertSame(controller.get(), list(controller.get()).getContext());
        assertEquals("Nervous", cardName(controller.get(), 0));
    }
}
