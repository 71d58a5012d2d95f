/*
 * Lists the top-level categories in a RecyclerView. onViewCreated starts loader 0, which queries
 * the provider's category URI for rows whose parent id IS NULL; onLoadFinished wraps the result in
 * an F_CategrListAdapter that reports clicks back here. A click reads the adapter's cursor at that
 * position and hands the F_Category to the host activity through OnCategorySelectedListener. In
 * onStart the fragment also passes itself to the activity through
 * Utils.OnFragmentBackButtonPressedListener. The last loaded cursor is kept in a static field
 * shared by every instance.
 */
package com.galrilio.feelingwalestatus.F_Activity;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galrilio.feelingwalestatus.AppUtil.Utils;
import com.galrilio.feelingwalestatus.ContentProviders.DataProvider;
import com.galrilio.feelingwalestatus.Database.CategoryDB;
import com.galrilio.feelingwalestatus.F_Adapters.F_CategrListAdapter;
import com.galrilio.feelingwalestatus.F_Models.F_Category;
import com.galrilio.feelingwalestatus.R;

import java.util.ArrayList;

public class F_CategrListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        Utils.OnItemClickListener {

    RecyclerView rvCategories;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Static, so it outlives any single fragment and each finished load overwrites it.
     */
    public static Cursor cursor;
    /**
     * Must hold every column onLoadFinished and F_Category.fromCursor read, since getColumnIndex
     * returns -1 for a column that is absent.
     */
    static final String[] mProjection =
            {
                    "_id",
                    CategoryDB.KEY_CATEGORY_NAME,
                    CategoryDB.KEY_PARENTCATEGORY,
                    CategoryDB.KEY_CATEGORYTYPEID,
            };
    public F_CategrListAdapter mAdapter;
    View _rootView;

    public F_CategrListAdapter getAdapter() { return mAdapter; }

    // Interface to be implemented, SINGLE method Category is selected.

    public interface OnCategorySelectedListener {
        void onCategorySelected(F_Category category);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so mAdapter and the loader state are kept
        // across activity recreation.
        setRetainInstance(true);
    }

    // region INITIALIZATION METHODS

    private void setReferenceBridge() {
        // getView() is non-null only after onCreateView has returned, which is why this runs from
        // onViewCreated.
        rvCategories = getView().findViewById(R.id.lvGenericList);
        //use this setting to improve performance
        rvCategories.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvCategories.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses id 0, the only id onCreateLoader builds a loader for.
        getLoaderManager().initLoader(0, null, this);
        setReferenceBridge();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated again after recreation (onDestroyView drops it), so it belongs to
        // the new activity.
        if (_rootView == null)
            _rootView = inflater.inflate(R.layout.frag_catgry, container, false);
        return _rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _rootView = null;
    }

    // +++++++++++++++++++++ LOADER METHODS

    @Override
    public Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
        CursorLoader cursorLoader = null;
        // Any id other than 0 leaves cursorLoader null.
        switch (loaderID) {
            case 0:
                // top-level categories: the unbound ? is NULL
                cursorLoader = new CursorLoader(getActivity(),
                        DataProvider.CONTENT_URI_CATEGORY, mProjection, CategoryDB.KEY_PARENTCATEGORY + " IS ?", null, null);
                break;
            }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        //retrieve and display the values
        F_CategrListFragment.cursor = cursor;
        ArrayList<F_Category> allData = new ArrayList<>();
        if (cursor != null) {
            // An empty result builds no adapter, so a previous adapter, if any, stays in place.
            if (cursor.getCount() != 0) {
            // Walks from the last row back to the first, so allData holds rows in reverse query
            // order: rows A, B, C become C, B, A.
            if (cursor.moveToLast()) {
            do {
                F_Category mCategoryObject = new F_Category(
                        cursor.getLong(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex(CategoryDB.KEY_CATEGORY_NAME)),
                        cursor.getLong(cursor.getColumnIndex(CategoryDB.KEY_PARENTCATEGORY)),
                        cursor.getLong(cursor.getColumnIndex(CategoryDB.KEY_CATEGORYTYPEID))
                );
                allData.add(mCategoryObject);
                } while (cursor.moveToPrevious());
            }
            // SETTING ADAPTER AFTER GETTING CONTENT FROM CURSOR
            mAdapter = new F_CategrListAdapter(getActivity(), cursor, this, allData);
            mAdapter.setOnItemClickListener(this);
            rvCategories.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks come only from mAdapter's listener, so mAdapter is non-null whenever this runs.
        Cursor c = mAdapter.getCursor();
        // F_Category.fromCursor reads the current row, so the cursor must be positioned first.
        c.moveToPosition(position);
        // A host activity without the interface throws ClassCastException, shown as a short toast
        // instead of crashing.
        try {
            ((OnCategorySelectedListener) getActivity())
                    .onCategorySelected(F_Category.fromCursor(c));
        } catch (ClassCastException e) {
            Toast.makeText(getActivity(), "OnCategorySelectedListener Interface not implemented...",
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Sends back the instance of the fragment to the activity

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the activity gets the current instance again after it returns
        // from the background or is recreated.
        try {
            ((Utils.OnFragmentBackButtonPressedListener)getActivity())
                    .FragmentBackButtonPressed(this);
        } catch (ClassCastException e) {
            Toast.makeText(getActivity(),
                    "OnFragmentBackButtonPressedListener Interface not implemented...",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
