/*
 * Shows the parts of one data entry as swipeable, rotating pages, and lets the user copy or share
 * the page on screen. The launching intent carries either a category id or a single part id. A
 * category id starts DATA_LOADER, whose result supplies SELECTED_DATAID and then starts
 * DATAPART_LOADER. A part id goes straight to SINGLE_DATAPART_LOADER. Either part cursor feeds one
 * F_CrPagerAdapter, which is built on the first delivery and given the new cursor on later ones.
 * The Next and Previous buttons page the pager, and a banner ad is requested only while a network
 * is connected.
 */
package com.galrilio.feelingwalestatus.F_Activity;

import android.app.LoaderManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galrilio.feelingwalestatus.ContentProviders.DataProvider;
import com.galrilio.feelingwalestatus.F_Adapters.F_CrPagerAdapter;
import com.galrilio.feelingwalestatus.F_Models.F_Data;
import com.galrilio.feelingwalestatus.F_Models.F_DataD;
import com.galrilio.feelingwalestatus.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class F_StatusActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        F_ShareActionProvider.OnShareIntentUpdateListener, View.OnClickListener {

    /**
     * Loader ids that onLoadFinished uses to tell the three queries apart, so they must stay
     * distinct.
     */
    private static final int DATAPART_LOADER = 2;
    private static final int DATA_LOADER = 1;
    private static final int SINGLE_DATAPART_LOADER = 3;
    /**
     * Angle handed to F_RotationPageTransformer when the pager is first given its adapter.
     */
    private final static int DEGREES_BETWEEN_CARDS = 165;
    /**
     * The ids below hold -1 when absent; SELECTED_DATAID is set only once DATA_LOADER delivers
     * rows, and the DATAPART_LOADER query reads it.
     */
    long SELECTED_CATEGORYID;
    long SELECTED_DATAID;
    long SELECTED_DATAPARTID;
    ViewPager dataViewPager;
    ImageView btnNext;
    ImageView btnPrev;
    ImageView copyBtn;
    ImageView shareBtn;
    F_CrPagerAdapter<F_DataDFragment> mAdapter;
    private LinearLayout nativeAdContainer;
    private LinearLayout adViewLayout;
    F_Data item;
    String contentToShare;

    /**
     * Columns read from the data table by DATA_LOADER.
     */
    static final String[] mProjection = {"_id", "categoryid", "title"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_details);
        dataViewPager = findViewById(R.id.vpPager);

        btnNext = findViewById(R.id.btnNext);
        btnPrev = findViewById(R.id.btnPrev);
        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        copyBtn = findViewById(R.id.copyBtn);
        shareBtn = findViewById(R.id.shareBtn);
        copyBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        // Both extras default to -1 when the intent lacks them.
        SELECTED_CATEGORYID = getIntent().getLongExtra(F_FeelingStatusActivity.SELECTED_ID, -1);
        SELECTED_DATAPARTID = getIntent().getLongExtra(F_FeelingStatusActivity.SELECTED_DATAPART_ID, -1);

        // A category id takes precedence when both ids are present; with neither, no loader starts
        // and the pager stays empty.
        if (SELECTED_CATEGORYID != -1) {
            getLoaderManager().initLoader(DATA_LOADER, null, this);
        } else if (SELECTED_DATAPARTID != -1) {
            getLoaderManager().initLoader(SINGLE_DATAPART_LOADER, null, this);
        }

        // Any exception while requesting the ad is printed and swallowed, so a failed ad never
        // stops the screen from opening.
        if (isONLINE()) {
            try {
                AdView mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action bar's share item asks this screen for the page on screen.
        getMenuInflater().inflate(R.menu.menu_status, menu);
        ((F_ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share)))
                .setOnShareIntentUpdateListener(this);
        return true;
    }

    /**
     * True only when there is an active network that reports itself connected; a null NetworkInfo
     * counts as offline.
     */
    public boolean isONLINE() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
        // An unknown loader id returns null.
        CursorLoader cursorLoader = null;
        switch (loaderID) {
            case DATA_LOADER:
                // The id goes in as a selection argument for the "?" placeholder, not spliced into
                // the SQL text.
                cursorLoader = new CursorLoader(this, DataProvider.CONTENT_URI_DATA, mProjection,
                        "categoryid = ?",
                        new String[]{String.valueOf(SELECTED_CATEGORYID)}, null);
                break;

            case DATAPART_LOADER:
                cursorLoader = new CursorLoader(this, DataProvider.CONTENT_URI_DATAPART,
                        new String[]{"_id", "dataid",
                                "header", "subheader",
                                "imagefile", "content",
                                "isbookmarked"},
                        "dataid = ?",
                        new String[]{String.valueOf(SELECTED_DATAID)}, null);
                break;

            case SINGLE_DATAPART_LOADER:
                cursorLoader = new CursorLoader(this, DataProvider.CONTENT_URI_DATAPART,
                        new String[]{"_id", "dataid",
                                "header", "subheader",
                                "imagefile", "content",
                                "isbookmarked"},
                        "_id = ?",
                        new String[]{String.valueOf(SELECTED_DATAPARTID)}, null);
                break;
            default:
                break;
        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty cursor is ignored, so a category with no rows leaves the pager as it
        // was.
        if (cursor != null && cursor.getCount() != 0) {
            if (loader.getId() == DATA_LOADER) {
                item = F_Data.fromCursor(cursor);
                // The part query can only run after this id is known, which is why DATAPART_LOADER
                // is started here rather than in onCreate.
                SELECTED_DATAID = item.getID();
                getLoaderManager().initLoader(DATAPART_LOADER, null, this);
            } else if (loader.getId() == DATAPART_LOADER
                    || loader.getId() == SINGLE_DATAPART_LOADER) {
                // The adapter and page transformer are set up once; later deliveries only hand the
                // adapter the new cursor.
                if (mAdapter == null) {
                    mAdapter = new F_CrPagerAdapter<>(getSupportFragmentManager(),
                            F_DataDFragment.class, cursor);
                    dataViewPager.setPageTransformer(true, new
                            F_RotationPageTransformer(DEGREES_BETWEEN_CARDS));
                    dataViewPager.setAdapter(mAdapter);
                } else {
                    mAdapter.swapCursor(cursor);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Called by the action bar's share provider; returns the extras for its intent, or null when
     * no part is on screen.
     */
    @Override
    public Bundle onShareIntentExtrasUpdate() {
        F_DataD item = getCurrentSelectedDataPart();
        contentToShare = item == null ? "" : item.toString();

        Bundle bundle = new Bundle();
        // When no part is on screen contentToShare holds the same "" literal, so this identity
        // check sends back null instead of a bundle.
        if (contentToShare == "")
            bundle = null;
        else bundle.putString(Intent.EXTRA_TEXT, contentToShare);
        return bundle;
    }

    /**
     * instantiateItem hands back the fragment already created for the current page rather than a
     * new one. Returns null while the pager has no adapter, that is before a part loader has
     * delivered rows.
     */
    private F_DataD getCurrentSelectedDataPart() {

        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) dataViewPager.getAdapter();
        if (adapter == null)
            return null;
        F_DataDFragment f =
                (F_DataDFragment) adapter.instantiateItem(dataViewPager,
                        dataViewPager.getCurrentItem());
        return f.getDataPart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // ViewPager clamps the index, so Next on the last page or Previous on the first
                // leaves the page unchanged.
                dataViewPager.setCurrentItem(dataViewPager.getCurrentItem() + 1);
                break;
            case R.id.btnPrev:
                dataViewPager.setCurrentItem(dataViewPager.getCurrentItem() - 1);
                break;
            case R.id.copyBtn:
                F_DataD item = getCurrentSelectedDataPart();
                if (item == null)
                    break;
                // Strips the 18px span opener, the br forms and the closing span; other markup
                // stays. Breaks are removed, not turned into newlines: "<span
                // style=\"font-size:18px;\">Hi<br>there</span>" becomes "Hithere".
                String copiedText = item.getContent().replace("<span style=\"font-size:18px;\">","")
                        .replace("<br />", "").replace("<br>", "")
                        .replace("<br><br>", "").replace("<br>", "")
                        .replace("<br><br>", "").replace("<br>", "")
                        .replace("<br><br>", "").replace("<br>", "")
                        .replace("<br><br>", "").replace("<br>", "")
                        .replace("<br/><br/>", "").replace("<br/>", "")
                        .replace("<br/><br/><br/><br/></span>", "").replace("<br/>", "")
                        .replace("</span>", "");

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // "Copied Texts" is only the clip's label; copiedText is what gets pasted.
                ClipData clip = ClipData.newPlainText("Copied Texts", copiedText);
                clipboard.setPrimaryClip(clip);


                Toast.makeText(F_StatusActivity.this, "Text Copied Successfully", Toast.LENGTH_SHORT).show();
                break;

            case R.id.shareBtn:

                F_DataD item2 = getCurrentSelectedDataPart();
                if (item2 == null)
                    break;
                // Same tag stripping as the copy button, so copied and shared text match.
                String sharedText = item2.getContent().replace("<span style=\"font-size:18px;\">","")
                        .replace("<br />", "").replace("<br>", "")
                        .replace("<br><br>", "").replace("<br>", "")
                        .replace("<br><br>", "").replace("<br>", "")
                        .replace("<br><br>", "").replace("<br>", "")
                        .replace("<br><br>", "").replace("<br>", "")
                        .replace("<br/><br/>", "").replace("<br/>", "")
                        .replace("<br/><br/><br/><br/></span>", "").replace("<br/>", "")
                        .replace("</span>", "");

                // A plain-text send through the system chooser, with a fixed subject line.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
                startActivity(Intent.createChooser(sharingIntent, "Share text"));

                break;
        }
    }

}
