/*
 * Holds one category row (id, name, parent category id and type id) as a value that cannot change
 * after construction. Building it from a database cursor is handed to CategoryDB, so the
 * column-to-field mapping lives there rather than here.
 */
package com.galrilio.feelingwalestatus.F_Models;

import android.database.Cursor;

import com.galrilio.feelingwalestatus.Database.CategoryDB;

public class F_Category {
    private long ID;
    private String CategoryName;
    private long ParentCategoryID,CategoryTypeID;

    public F_Category(long ID, String CategoryName, long ParentCategoryID, long CategoryTypeID) {
        this.ID = ID;
        this.CategoryName = CategoryName;
        this.ParentCategoryID = ParentCategoryID;
        this.CategoryTypeID = CategoryTypeID;
    }

    public long getID() {
        return ID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public long getParentCategoryID() {
        return ParentCategoryID;
    }

    public long getCategoryTypeID() {
        return CategoryTypeID;
    }

    /**
     * This delegates to CategoryDB, so any change to the category columns is made in that class.
     */
    public static F_Category fromCursor(Cursor c)
    {
        return CategoryDB.fromCursor(c);
    }
}
