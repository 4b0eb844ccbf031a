/*
 * Builds a GradientDrawable with one fill color and rounded corners, optionally with a given
 * alpha.
 */
package com.project.buxiaosheng.Widget;

import android.graphics.drawable.GradientDrawable;

/**
 * A Drawable that is like round rect
 */
public class RoundRectDrawable extends GradientDrawable {

    public RoundRectDrawable(int color, float radius) {
        setCornerRadius(radius);
        setColor(color);
    }

    public RoundRectDrawable(int color, float radius, int alpha) {
        setCornerRadius(radius);
        setColor(color);
        setAlpha(alpha);
    }

    public RoundRectDrawable(int shape, int color, float... radius) {
        // A shape of -1 rounds every corner by radius[0]; any other value passes the varargs to
        // setCornerRadii, which expects x and y radii for each corner.
        if (shape == -1){
            setCornerRadius(radius[0]);
        } else {
            setCornerRadii(radius);
        }
        setColor(color);
        setAlpha(255);
    }


}
