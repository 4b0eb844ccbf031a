// Stand-in for PhotoView (com.github.chrisbanes.photoview): told when the photo is tapped.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /** x and y are the tap's place on the photo, as fractions (0 to 1) of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
