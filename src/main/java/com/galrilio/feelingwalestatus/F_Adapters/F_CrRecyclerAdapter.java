package com.galrilio.feelingwalestatus.F_Adapters;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/**
 * One item per cursor row; binding moves the cursor to the item's position and hands it on.
 */
public abstract class F_CrRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor cursor;

    public F_CrRecyclerAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        this.cursor.moveToPosition(position);
        onBindViewHolder(holder, this.cursor);
    }

    @Override
    public int getItemCount() {
        return this.cursor == null ? 0 : this.cursor.getCount();
    }

    public Cursor getCursor() {
        return this.cursor;
    }
}
