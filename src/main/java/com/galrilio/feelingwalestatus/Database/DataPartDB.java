/*
 * Names the columns of the dataparts table and converts one cursor row into an F_DataD. The two
 * fromCursor overloads read the same columns the same way; the second first moves to a given
 * position, the first reads wherever the cursor already is.
 */
package com.galrilio.feelingwalestatus.Database;

import android.database.Cursor;

import com.galrilio.feelingwalestatus.F_Models.F_DataD;

public class DataPartDB {

    public static final String KEY_DATAID = "dataid";
    public static final String KEY_HEADER = "header";
    public static final String KEY_SUBHEADER = "subheader";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";

    public DataPartDB() {}

	static public F_DataD fromCursor(Cursor c) {
        boolean IsBookmarked;

		long ID = c.getLong(c.getColumnIndex("_id"));
		long DataID = c.getLong(c.getColumnIndex(KEY_DATAID));

		// Text columns go through isNull so a SQL NULL becomes Java null, which the detail screen
		// checks to decide whether to show the matching view.
		String Header = c.isNull(c.getColumnIndex(KEY_HEADER)) ?
				null : c.getString(c.getColumnIndex(KEY_HEADER));

        String SubHeader = c.isNull(c.getColumnIndex(KEY_SUBHEADER)) ?
                null : c.getString(c.getColumnIndex(KEY_SUBHEADER));

        String Imagefile = c.isNull(c.getColumnIndex(KEY_IMAGEFILE)) ?
                null : c.getString(c.getColumnIndex(KEY_IMAGEFILE));

        String content = c.isNull(c.getColumnIndex(KEY_CONTENT)) ?
                null : c.getString(c.getColumnIndex(KEY_CONTENT));

        // Only the stored value 1 counts as bookmarked; 0 or 2 both give false.
        IsBookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1;

		return new F_DataD(ID,DataID,Header,SubHeader,Imagefile,content,IsBookmarked);
	}

    static public F_DataD fromCursor(Cursor c, int position) {
        boolean IsBookmarked;
        // The move's result is not checked, so position must lie in 0..getCount()-1 before the
        // columns are read.
        c.moveToPosition(position);

        long ID = c.getLong(c.getColumnIndex("_id"));
        long DataID = c.getLong(c.getColumnIndex(KEY_DATAID));

        String Header = c.isNull(c.getColumnIndex(KEY_HEADER)) ?
                null : c.getString(c.getColumnIndex(KEY_HEADER));

        String SubHeader = c.isNull(c.getColumnIndex(KEY_SUBHEADER)) ?
                null : c.getString(c.getColumnIndex(KEY_SUBHEADER));

        String Imagefile = c.isNull(c.getColumnIndex(KEY_IMAGEFILE)) ?
                null : c.getString(c.getColumnIndex(KEY_IMAGEFILE));

        String content = c.isNull(c.getColumnIndex(KEY_CONTENT)) ?
                null : c.getString(c.getColumnIndex(KEY_CONTENT));

        IsBookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1;

        return new F_DataD(ID,DataID,Header,SubHeader,Imagefile,content,IsBookmarked);
    }
}
