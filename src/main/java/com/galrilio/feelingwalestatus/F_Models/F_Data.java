/*
 * Holds one data entry as a value fixed at construction: its id, the id of its category and a
 * title. Both fromCursor overloads hand construction to DataDB.
 */
package com.galrilio.feelingwalestatus.F_Models;

import android.database.Cursor;

import com.galrilio.feelingwalestatus.Database.DataDB;

public class F_Data  {
    private long ID;
    private long CategoryID;
    private String Title;
    public F_Data(long ID,long CategoryID, String Title) {
        this.ID = ID;
        this.CategoryID = CategoryID;
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public long getID() {
        return ID;
    }

    public long getCategoryID() {
        return CategoryID;
    }

    public static F_Data fromCursor(Cursor c)
    {
        return DataDB.fromCursor(c);
    }

    /**
     * The extra int is passed straight to DataDB, which decides how it is used.
     */
    public static F_Data fromCursor(Cursor cursor,int index)
    {
        return DataDB.fromCursor(cursor,index);
    }
}
