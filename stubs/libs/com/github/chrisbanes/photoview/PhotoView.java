// Stand-in for PhotoView (com.github.chrisbanes.photoview): an ImageView that fits its photo and reports taps on it (no zooming).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (photoTapListener == null) {
            return super.onTouchEvent(event);
        }
        // Any lift inside the photo counts as a tap, even after a drag, and click listeners never
        // run; PhotoView reports only single taps and calls them too.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RectF shown = photoBounds();
            if (shown != null && shown.contains(event.getX(), event.getY())) {
                photoTapListener.onPhotoTap(this, (event.getX() - shown.left) / shown.width(),
                        (event.getY() - shown.top) / shown.height());
            }
        }
        return true;
    }

    /** Where the photo is drawn inside the view, or null with no photo. */
    private RectF photoBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
