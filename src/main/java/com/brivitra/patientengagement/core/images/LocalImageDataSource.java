/*
 * Wraps one drawable resource as an image source. The constructor loads the drawable once and
 * rasterizes it when needed, getLocalImage hands out that result, and getImageURL gives a key
 * built from the resource id.
 */
package com.brivitra.patientengagement.core.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * An image from the app's own drawables, shown without loading.
 */
public class LocalImageDataSource implements IImageDataSource {

    private final int _resId;
    private final BitmapDrawable _image;

    public LocalImageDataSource(Context context, int resId) {
        _resId = resId;
        _image = toBitmapDrawable(context, ContextCompat.getDrawable(context, resId));
    }

    private static BitmapDrawable toBitmapDrawable(Context context, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // mutate gives this drawable its own state, so changes made to it don't spread to
            // other drawables loaded from the same resource.
            return (BitmapDrawable) drawable.mutate();
        }
        // Drawables without an intrinsic size report -1. The floor of 1 keeps createBitmap from
        // failing and gives a 1 by 1 bitmap instead.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * @return the image, or null when the drawable doesn't exist
     */
    public BitmapDrawable getLocalImage() {
        return _image;
    }

    @Override
    public String getImageURL() {
        // A resource id of 42 gives local:42, so two sources for the same resource produce the
        // same key.
        return "local:" + _resId;
    }
}
