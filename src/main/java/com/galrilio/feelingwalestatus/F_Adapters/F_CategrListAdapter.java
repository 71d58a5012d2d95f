/*
 * Lists categories in a RecyclerView, creating one card per cursor row. The name on each card
 * comes from allData at the cursor's position, so the list must follow the cursor's order and have
 * at least as many entries. Tapping a card reports its position to the listener given to
 * setOnItemClickListener.
 */
package com.galrilio.feelingwalestatus.F_Adapters;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilio.feelingwalestatus.AppUtil.Utils;
import com.galrilio.feelingwalestatus.F_Models.F_Category;
import com.galrilio.feelingwalestatus.R;

import java.util.ArrayList;

public class F_CategrListAdapter extends F_CrRecyclerAdapter<F_CategrListAdapter.ViewHolderMain> {

    /**
     * Stays null until setOnItemClickListener is called, which must happen before the user taps a
     * card.
     */
    Utils.OnItemClickListener clickListener;

    public ArrayList<F_Category> allData;
    public int position;


    public F_CategrListAdapter(Context context, Cursor cursor, Fragment FragmentRef, ArrayList<F_Category> allData) {
        super(cursor);
        this.allData = allData;
    }



    @Override
    public ViewHolderMain onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderMain(LayoutInflater.from(parent.getContext()).inflate(R.layout.categ_list_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single constant view type is returned.
        return 1;
    }

    @Override
    public void onBindViewHolder(final ViewHolderMain holder, Cursor cursor) {

            // Indexes allData by the cursor row being bound; a cursor longer than the list throws
            // IndexOutOfBoundsException here.
            holder.CategoryName.setText(allData.get(cursor.getPosition()).getCategoryName());
            // The position is re-tagged on every bind, so a recycled card reports its current row
            // rather than the one it first showed.
            holder.CardView.setTag(cursor.getPosition());
            holder.CardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag was stored as a boxed Integer, so this cast unboxes it back to the
                    // row index.
                    int pos = (int) view.getTag();
                    clickListener.onItemClick(view, pos);
                }
            });

    }

    public void setOnItemClickListener(Utils.OnItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public class ViewHolderMain extends RecyclerView.ViewHolder {

        TextView CategoryName;
        ImageView CategoryIcon;
        CardView CardView;

        public ViewHolderMain(View itemView) {
            super(itemView);
            CardView = itemView.findViewById(R.id.card_view);
            CategoryIcon = itemView.findViewById(R.id.IvCategoryImage);
            CategoryName = itemView.findViewById(R.id.TvCategoryName);

        }
    }
}
