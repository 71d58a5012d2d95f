/*
 * Displays one F_DataD passed as a Parcelable under SELECTED_DATAPART in the fragment arguments:
 * an optional drawable, header, subheader and HTML content. onViewCreated reads the argument,
 * setReferenceBridge looks up the views, and each part is set and made visible only when its value
 * is non-null. The image also needs a drawable of that name to exist. The instance is retained
 * across configuration changes and declares an options menu.
 */
package com.galrilio.feelingwalestatus.F_Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilio.feelingwalestatus.F_Models.F_DataD;
import com.galrilio.feelingwalestatus.R;

public class F_DataDFragment extends Fragment {

    /**
     * The creator must store the F_DataD under this key before the fragment is shown, because
     * onViewCreated reads it without a null check.
     */
    public static final String SELECTED_DATAPART = "Selected_Datapart";
    View _rootView;
    ImageView ivDataImage;
    TextView tvHeader, tvSubHeader, tvContent;
    Context context = getActivity();
    F_DataD selected_datapart;

    /**
     * Null until onViewCreated has run.
     */
    public F_DataD getDataPart() { return selected_datapart; }

    private void setReferenceBridge() {
            ivDataImage = getView().findViewById(R.id.IvImage);
            tvHeader = getView().findViewById(R.id.TvHeader);
            tvSubHeader = getView().findViewById(R.id.TvSubHeader);
            tvContent = getView().findViewById(R.id.TvContent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // the activity is not attached yet when the field is initialised
        context = getActivity();
        selected_datapart = getArguments().getParcelable(SELECTED_DATAPART);
        setReferenceBridge();

        // imagefile holds a drawable resource name, e.g. "sunset" resolves to R.drawable.sunset;
        // getIdentifier returns 0 when no such drawable exists.
        if (selected_datapart.getImageFile() != null) {
            // checking if resource id is not equal to 0
            int resourceId = context.getResources().getIdentifier(selected_datapart.getImageFile(),
                    "drawable", context.getPackageName());

            // With no matching drawable, the image view is left unchanged.
            if (resourceId != 0) {
                ivDataImage.setImageDrawable(ContextCompat.getDrawable(context,resourceId));
                ivDataImage.setVisibility(View.VISIBLE);
            }
        }
        if (selected_datapart.getHeader() != null) {
            tvHeader.setText(selected_datapart.getHeader());
            tvHeader.setVisibility(View.VISIBLE);
        }
        if (selected_datapart.getSubHeader() != null) {
            tvSubHeader.setText(selected_datapart.getSubHeader());
            tvSubHeader.setVisibility(View.VISIBLE);
        }
        if (selected_datapart.getContent() != null) {
            // Content is parsed as HTML, so tags such as <b> are rendered as styling rather than
            // shown as text.
            tvContent.setText(Html.fromHtml(selected_datapart.getContent()));
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated again after recreation (onDestroyView drops it), so it belongs to
        // the new activity.
        if (_rootView == null)
            _rootView = inflater.inflate(R.layout.frag_status, container, false);
        return _rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _rootView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //using the menu of this fragment
        setHasOptionsMenu(true);
        // The instance survives configuration changes, so selected_datapart keeps its value.
        setRetainInstance(true);
    }
}
