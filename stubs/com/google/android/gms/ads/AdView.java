// Stand-in for Google Mobile Ads, which is not served here: no network, no real ads.
// loadAd shows a plain "Test ad" label in the view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Test ad");
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 24, 0, 24);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.rgb(0xE0, 0xF7, 0xFA));
        addView(label);
    }
}
