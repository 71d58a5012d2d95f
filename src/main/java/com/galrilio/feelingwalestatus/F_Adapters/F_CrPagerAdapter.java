/*
 * Pager adapter that makes one fragment per row of a cursor, so the page count follows the cursor.
 * Each page is a fresh instance of fragmentClass made by reflection. It gets the row's F_DataD as
 * a parcelable argument under F_DataDFragment.SELECTED_DATAPART. swapCursor replaces the cursor
 * and asks the pager to refresh.
 */
package com.galrilio.feelingwalestatus.F_Adapters;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galrilio.feelingwalestatus.F_Activity.F_DataDFragment;
import com.galrilio.feelingwalestatus.F_Models.F_DataD;

public class F_CrPagerAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

    private final Class<F> fragmentClass;
    private Cursor cursor;


    public F_CrPagerAdapter(FragmentManager fm, Class<F> fragmentClass, Cursor cursor) {
        super(fm);
        this.fragmentClass = fragmentClass;
        this.cursor = cursor;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag;
        // With no cursor getCount returns 0, so the pager asks for no pages.
        if (this.cursor == null)
            frag = null;
        else try {
            // newInstance needs a public no-argument constructor; any failure here or in building
            // the row is rethrown unchecked.
            frag = fragmentClass.newInstance();
            F_DataD item = F_DataD.fromCursor(this.cursor, position);
            // The row is stored under SELECTED_DATAPART whether or not it is bookmarked.
            if (item.isBookmarked()) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(F_DataDFragment.SELECTED_DATAPART, item);
                frag.setArguments(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable(F_DataDFragment.SELECTED_DATAPART, item);
                frag.setArguments(bundle);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        return frag;
    }


    @Override
    public int getCount() {
        return this.cursor == null ? 0 : this.cursor.getCount();
    }

    public void swapCursor(Cursor c) {
        // Passing the cursor already held is a no-op, so no needless refresh is triggered.
        if (this.cursor != c) {
            this.cursor = c;
            // The pager re-reads getCount; pages already built keep their fragments, since
            // getItemPosition is left at its default.
            this.notifyDataSetChanged();
        }
    }

    public Cursor getCursor() {
        return this.cursor;
    }
}
