/*
 * Drives the status screen, which pages through the dataparts of a category or shows a single
 * datapart, depending on which long extra it gets. Each test opens the screen with an intent,
 * idles the main looper so loader results arrive, then reads pages through the pager adapter. Copy
 * and share buttons act on the current page's text. Shares are checked by unwrapping the chooser
 * the screen started last.
 */
package com.galrilio.feelingwalestatus.F_Activity;

import static com.galrilio.feelingwalestatus.F_Activity.FeelingStatusActivityTest.idle;
import static com.galrilio.feelingwalestatus.F_Activity.FeelingStatusActivityTest.goOffline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilio.feelingwalestatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {

    @Before
    public void runLoadersInline() {
        // The CursorLoaders' background work runs at once; its results still arrive through the
        // main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The content with its line break removed and no space put in its place ("happyand"). The copy
     * and share buttons use this form, while the page and the action-bar share keep the line
     * break.
     */
    private static final String HAPPY_1 = "Today I chose to be happyand it looks good on me.";

    /**
     * putExtra with a long stores a long extra, and key selects between SELECTED_ID (a category)
     * and SELECTED_DATAPART_ID (one datapart).
     */
    private static F_StatusActivity open(String key, long id) {
        Intent intent = new Intent().putExtra(key, id);
        F_StatusActivity status = Robolectric.buildActivity(F_StatusActivity.class, intent).setup().get();
        idle();
        return status;
    }

    private static View page(F_StatusActivity status, int position) {
        // Asks the screen's pager adapter for the page fragment at the position and returns its
        // view.
        return ((Fragment) status.mAdapter.instantiateItem(status.dataViewPager, position)).getView();
    }

    private static int shown(View page, int id) {
        return page.findViewById(id).getVisibility();
    }

    /** The text of the ACTION_SEND intent inside the chooser the screen started last. */
    private static String sharedText(F_StatusActivity status) {
        Intent chooser = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void categoryShowsAPagePerDataPartWithWhatIsPresent() {
        F_StatusActivity status = open("SELECTED_ID", 1);
        assertEquals("Happy", status.item.getTitle());
        // Category 1 has three dataparts, one page each.
        assertEquals(3, status.dataViewPager.getAdapter().getCount());

        View first = page(status, 0);
        assertEquals("Happy Status", ((TextView) first.findViewById(R.id.TvHeader)).getText().toString());
        // The first part has a subheader and an image, so both are visible.
        assertEquals(View.VISIBLE, shown(first, R.id.TvSubHeader));
        assertEquals(View.VISIBLE, shown(first, R.id.IvImage));
        assertEquals("Today I chose to be happy\nand it looks good on me.",
                ((TextView) first.findViewById(R.id.TvContent)).getText().toString());

        View second = page(status, 1);
        // The second part has only content, so header, subheader and image are hidden.
        assertEquals(View.GONE, shown(second, R.id.TvHeader));
        assertEquals(View.GONE, shown(second, R.id.TvSubHeader));
        assertEquals(View.GONE, shown(second, R.id.IvImage));
        assertEquals(View.VISIBLE, shown(second, R.id.TvContent));
    }

    @Test
    public void nextAndPrevTurnRotatedPages() {
        F_StatusActivity status = open("SELECTED_ID", 1);
        // The neighbour page sits at position 1: rotated by 180 - 165 degrees, faded to 0.7.
        assertEquals(15f, page(status, 1).getRotation(), 0.01f);
        assertEquals(0.7f, page(status, 1).getAlpha(), 0.01f);

        status.findViewById(R.id.btnNext).performClick();
        assertEquals(1, status.dataViewPager.getCurrentItem());
        status.findViewById(R.id.btnPrev).performClick();
        // Two taps on prev from page 1 end at page 0, so the pager does not go below its first
        // page.
        status.findViewById(R.id.btnPrev).performClick();
        assertEquals(0, status.dataViewPager.getCurrentItem());
    }

    @Test
    public void copyPutsStrippedContentOnTheClipboard() {
        F_StatusActivity status = open("SELECTED_ID", 1);
        status.findViewById(R.id.copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) status.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(HAPPY_1, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast confirms the copy.
        assertEquals("Text Copied Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareButtonSendsStrippedContent() {
        F_StatusActivity status = open("SELECTED_ID", 1);
        status.findViewById(R.id.shareBtn).performClick();
        assertEquals(HAPPY_1, sharedText(status));
    }

    @Test
    public void actionBarShareSendsThePageOnScreen() {
        F_StatusActivity status = open("SELECTED_ID", 1);
        Toolbar bar = status.findViewById(android.support.v7.appcompat.R.id.action_bar);
        View shareItem = null;
        // The share item is found as the first child of the toolbar's ActionMenuView. shareItem
        // stays null if the bar has no menu view.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ActionMenuView)
                shareItem = ((ActionMenuView) bar.getChildAt(i)).getChildAt(0);

        shareItem.performClick();
        // The action-bar share joins header, subheader and content, each followed by a newline,
        // and keeps the content's own line break.
        assertEquals("Happy Status\nShare how you feel\nToday I chose to be happy\nand it looks good on me.\n",
                sharedText(status));
        status.findViewById(R.id.btnNext).performClick();
        shareItem.performClick();
        // After next, the share follows the page on screen, and a part with only content sends
        // just that line plus a newline.
        assertEquals("Happiness is a warm cup of tea\nand nothing to rush for.\n", sharedText(status));
    }

    @Test
    public void dataPartIdAloneShowsThatPartAndNoIdShowsNothing() {
        F_StatusActivity status = open("SELECTED_DATAPART_ID", 5);
        // A datapart id alone gives a single page holding that part.
        assertEquals(1, status.dataViewPager.getAdapter().getCount());
        assertEquals("Tears are just words the heart could not say.",
                ((TextView) page(status, 0).findViewById(R.id.TvContent)).getText().toString());

        // No extra at all: the pager gets no adapter.
        F_StatusActivity empty = Robolectric.buildActivity(F_StatusActivity.class).setup().get();
        idle();
        assertNull(empty.dataViewPager.getAdapter());
        // With no page, copy and share do nothing.
        empty.findViewById(R.id.copyBtn).performClick();
        empty.findViewById(R.id.shareBtn).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void recreationShowsThePageInTheNewScreen() {
        // The id is passed as 1L so the extra is stored as a long, like in open.
        ActivityController<F_StatusActivity> controller = Robolectric.buildActivity(F_StatusActivity.class,
                new Intent().putExtra("SELECTED_ID", 1L)).setup();
        idle();
        controller.recreate();
        idle();
        View first = page(controller.get(), 0);
        // The recreated page's view belongs to the new activity, not the destroyed one.
        assertSame(controller.get(), first.getContext());
        assertEquals("Happy Status", ((TextView) first.findViewById(R.id.TvHeader)).getText().toString());
    }

    @Test
    public void bannerLoadsOnlyWhenOnline() {
        ViewGroup online = open("SELECTED_ID", 1).findViewById(R.id.adView);
        // The AdView stub puts a single "Test ad" label into the view when loadAd is called.
        assertEquals("Test ad", ((TextView) online.getChildAt(0)).getText().toString());

        goOffline();
        ViewGroup offline = open("SELECTED_ID", 1).findViewById(R.id.adView);
        // Offline, loadAd is never called, so the view stays empty.
        assertEquals(0, offline.getChildCount());
    }
}
