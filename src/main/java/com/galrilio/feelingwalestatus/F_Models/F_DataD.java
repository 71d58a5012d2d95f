/*
 * Holds one detailed part of a data entry, linked to its parent by DataID: a header, a subheader,
 * an image file name, HTML content and a bookmark flag. Parts are built from cursors by DataPartDB
 * or rebuilt from a Parcel to pass between Android components. The Parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.galrilio.feelingwalestatus.F_Models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.galrilio.feelingwalestatus.Database.DataPartDB;

public class F_DataD implements Parcelable {
    private long ID;
    private long DataID;
    private String Header,SubHeader,ImageFile,Content;
    /**
     * This is the only field with a setter, so it can change after the object is built.
     */
    private boolean IsBookmarked;
    public F_DataD(long ID, long DataID, String Header, String SubHeader, String ImageFile, String Content,boolean IsBookmarked) {
        this.ID = ID;
        this.DataID = DataID;
        this.Header = Header;
        this.SubHeader = SubHeader;
        this.ImageFile = ImageFile;
        this.Content = Content;

        this.IsBookmarked=IsBookmarked;
    }

    public long getID() {
        return ID;
    }

    public long getDataID() {
        return DataID;
    }

    public String getHeader() {
        return Header;
    }

    public String getSubHeader() {
        return SubHeader;
    }

    public String getImageFile() {
        return ImageFile;
    }

    public String getContent() {
        return Content;
    }
    public void setIsBookmarked(boolean isBookmarked) {
        IsBookmarked = isBookmarked;
    }
    public boolean isBookmarked() {
        return IsBookmarked;
    }
    public static F_DataD fromCursor(Cursor c)
    {
        return DataPartDB.fromCursor(c);
    }
    @Override
    public String toString() {
        // Joins each non-null field followed by a newline and skips null ones, rendering the HTML
        // content as plain text. For example, Header "A" with Content "<b>B</b>" gives "A\nB\n".
        return (Header==null?"":Header+"\n")+(SubHeader==null?"":SubHeader+"\n")+(Content==null?"":Html.fromHtml(Content).toString()+"\n");
    }

    public static F_DataD fromCursor(Cursor cursor,int index)
    {
        return DataPartDB.fromCursor(cursor,index);
    }

    protected F_DataD(Parcel in) {
        ID = in.readLong();
        DataID = in.readLong();
        Header = in.readString();
        SubHeader = in.readString();
        ImageFile = in.readString();
        Content = in.readString();
        IsBookmarked = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeLong(DataID);
        dest.writeString(Header);
        dest.writeString(SubHeader);
        dest.writeString(ImageFile);
        dest.writeString(Content);
        // The flag is written as one byte, 1 or 0, and the Parcel constructor reads any nonzero
        // byte back as true.
        dest.writeByte((byte) (IsBookmarked ? 0x01 : 0x00));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<F_DataD> CREATOR = new Parcelable.Creator<F_DataD>() {
        @Override
        public F_DataD createFromParcel(Parcel in) {
            return new F_DataD(in);
        }

        @Override
        public F_DataD[] newArray(int size) {
            return new F_DataD[size];
        }
    };
}
