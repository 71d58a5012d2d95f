package com.galrilio.feelingwalestatus.F_Activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * PageTransformer that rotates pages around a point below the pager and fades them as they move off-screen.
 */
public class F_RotationPageTransformer implements ViewPager.PageTransformer {
    private int degrees;
    private float minAlpha;
    private float distanceToCentreFactor;

    /**
     * Uses a minimum alpha of 0.7.
     */
    public F_RotationPageTransformer(int degrees) {
        this(degrees, 0.7f);
    }

    public F_RotationPageTransformer(int degrees, float minAlpha) {
        this.degrees = degrees;
        // degrees / 2 is integer division, so odd angles lose half a degree. For example, 45 gives
        // tan(22°) / 2 ≈ 0.202.
        this.distanceToCentreFactor = (float) Math.tan(Math.toRadians(degrees / 2)) / 2;
        this.minAlpha = minAlpha;
    }

    /**
     * Position 0 is the centred page and ±1 a neighbour. Alpha is 1 - |position| / 3, which is
     * 0.667 at ±1. With the default 0.7 floor, the floor takes over beyond |position| 0.9.
     * Rotation is (180 - degrees) * position, so 45 degrees at position 0.5 gives 67.5°.
     */
    @Override
    public void transformPage(View view, float position) {
        final int width = view.getWidth();
        final int height = view.getHeight();

        // Set the pivot point y dependent on distance to centre and view size: if we offset the view radially, then we need
        // to ensure the top/bottom goes "out", not "around"... i.e. screen top can only go up, not down
        view.setPivotX(width / 2f);
        // The pivot sits width * factor below the page bottom. With width 1000 and factor 0.202,
        // that is 202 px below.
        view.setPivotY(height + width * distanceToCentreFactor);

        if (position < -1) { // [-Infinity,-1)
            // Page is way off-screen to the left...
            view.setRotation(0);
            // Pages beyond one width away are hidden and their rotation reset, so nothing rotated
            // lingers once a page leaves the range.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Counteract the default slide transition
            view.setTranslationX(-position * width);

            // Rotate the view about the point that is (height + distanceToCentre) below the middle-bottom of the view
            view.setRotation((180 - degrees) * position);

            // Fade the page as it moves off-screen, but never below minAlpha
            view.setAlpha(Math.max(minAlpha, 1- Math.abs(position) / 3));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setRotation(0);
            view.setAlpha(0);
        }
    }
}
