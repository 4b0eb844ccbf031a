/*
 * Rounds a Glide-loaded image into a new bitmap the same size as the source. A BitmapShader paints
 * the source's own pixels inside a rounded rectangle inset by margin, and everything outside it
 * stays transparent. radius, margin and cornerType are the only state. The cache key, equals and
 * hashCode all read these three, so Glide reuses a cached result only for a transform built with
 * equal values.
 */
package com.project.buxiaosheng.Widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a loaded image by radius pixels, drawing the
 * image margin pixels in from its edges.
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.project.buxiaosheng.Widget.CornerTransform";

    private final int radius;
    private final int margin;
    /**
     * Takes part only in the cache key, equality and hash; the drawing always rounds all four
     * corners.
     */
    private final CornerType cornerType;

    public CornerTransform(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // outWidth and outHeight are not used, so the result keeps the source's size. The pooled
        // bitmap is ARGB_8888 so it can hold the transparent corners.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(bitmap);
        // The shader is not offset, so the inset rectangle shows the image's own pixels at those
        // coordinates and crops its edges rather than shrinking it. A 100x100 image with margin 5
        // and radius 10 keeps (5,5) to (95,95) with 10px corners.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius 10 and margin 0 append "10_0_ALL" after ID, so every distinct setting gets its
        // own disk cache entry.
        messageDigest.update((ID + radius + "_" + margin + "_" + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform
                && ((CornerTransform) o).radius == radius
                && ((CornerTransform) o).margin == margin
                && ((CornerTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
    }

    /**
     * The corners that are rounded.
     */
    public enum CornerType {
        ALL
    }
}
