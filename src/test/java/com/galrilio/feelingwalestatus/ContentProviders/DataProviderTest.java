/*
 * Checks the content provider through the application's ContentResolver against the rows the
 * database is filled with on first use. One test counts rows per URI and selection and makes sure
 * unknown URIs are refused with IllegalArgumentException. The other updates a datapart by the id
 * in its URI and checks that only that row changes and that observers of that URI are notified.
 */
package com.galrilio.feelingwalestatus.ContentProviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * With no args, selectionArgs is passed as null. Cursors are closed by try-with-resources.
     */
    private int count(Uri uri, String selection, String... args) {
        try (Cursor c = resolver.query(uri, null, selection, args.length == 0 ? null : args, null)) {
            return c.getCount();
        }
    }

    /**
     * Reads the isbookmarked column of one datapart. moveToFirst assumes the row exists.
     */
    private int bookmark(long id) {
        try (Cursor c = resolver.query(DataProvider.CONTENT_URI_DATAPART, new String[] {"isbookmarked"},
                "_id = ?", new String[] {String.valueOf(id)}, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Passes only if the call throws IllegalArgumentException. The AssertionError from fail is not
     * caught here, so a call that returns normally fails the test.
     */
    private void assertUnknown(Runnable call) {
        try {
            call.run();
            fail("IllegalArgumentException expected");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void queriesAnswerEachTableAndRefuseOtherUris() {
        // The ? has no bound argument, and SQLite treats an unbound parameter as NULL, so this
        // counts categories whose parentcategoryid IS NULL, the top level.
        assertEquals(20, count(DataProvider.CONTENT_URI_CATEGORY, "parentcategoryid IS ?"));
        // Appending an id to the categories URI is still expected to answer the same 20 rows.
        assertEquals(20, count(Uri.withAppendedPath(DataProvider.CONTENT_URI_CATEGORY, "7"), null));
        assertEquals(20, count(Uri.parse("content://com.galrilio.feelingwalestatus.ContentProviders.DataProvider/subcategories"), null));
        assertEquals(1, count(DataProvider.CONTENT_URI_DATA, "categoryid = ?", "4"));
        assertEquals(3, count(DataProvider.CONTENT_URI_DATAPART, "dataid = ?", "4"));

        // A dataparts URI with an id is refused for queries, although update below accepts the
        // same form.
        assertUnknown(() -> count(Uri.withAppendedPath(DataProvider.CONTENT_URI_DATAPART, "4"), null));
        assertUnknown(() -> count(Uri.parse("content://com.galrilio.feelingwalestatus.ContentProviders.DataProvider/bookmarks"), null));
    }

    @Test
    public void updateMarksOnlyTheRowNamedByTheUriAndNotifies() {
        Uri part = Uri.withAppendedPath(DataProvider.CONTENT_URI_DATAPART, "7");
        final boolean[] notified = {false};
        // A ContentObserver built with a null handler gets onChange on the notifying thread, so
        // the flag is already set once update returns.
        resolver.registerContentObserver(part, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                notified[0] = true;
            }
        });
        ContentValues values = new ContentValues();
        values.put("isbookmarked", 1);

        // The selection must hold as well as the id: row 7 does not have dataid 3, so no row
        // changes and the count is 0.
        assertEquals(0, resolver.update(part, values, "dataid = ?", new String[] {"3"}));
        assertEquals(0, bookmark(7));
        assertEquals(1, resolver.update(part, values, null, null));
        assertEquals(1, bookmark(7));
        // Row 8, the neighbour, stays unmarked, which shows the id in the URI limits the update to
        // one row.
        assertEquals(0, bookmark(8));
        assertTrue(notified[0]);

        // Update without an id in the URI is refused.
        assertUnknown(() -> resolver.update(DataProvider.CONTENT_URI_DATAPART, values, null, null));
    }
}
