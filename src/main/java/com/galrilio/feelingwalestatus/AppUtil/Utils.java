package com.galrilio.feelingwalestatus.AppUtil;

import android.app.Fragment;
import android.view.View;

public class Utils {

    public Utils() {}

    /**
     * Row click callback; position is the adapter position of the clicked view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // region Button Press Management

    // Invoke this method on onStart() of the fragment
    // Sends back the instance of the fragment to the activity
    public interface OnFragmentBackButtonPressedListener {
        void FragmentBackButtonPressed(Fragment fragment);
    }
}
