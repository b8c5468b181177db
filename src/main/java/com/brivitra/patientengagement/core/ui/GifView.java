package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;

/**
 * Plays animated GIF resources. Before Android 9, which has no animated image decoder, the GIF's
 * first frame is shown still.
 */
public class GifView extends AppCompatImageView {
    private final SparseArray<Drawable> _decoded = new SparseArray<>();

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Decodes the resources now, so that playing them later starts at once.
     */
    public void preloadGifResources(int[] resIds) {
        for (int resId : resIds) {
            decode(resId);
        }
    }

    /**
     * @param loopCount how many times to repeat after the first play; -1 repeats for ever
     */
    public void playGifResource(int resId, int loopCount) {
        Drawable drawable = decode(resId);
        if (drawable == null) {
            setImageResource(resId);
            return;
        }
        setImageDrawable(drawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && drawable instanceof AnimatedImageDrawable) {
            AnimatedImageDrawable animated = (AnimatedImageDrawable) drawable;
            animated.setRepeatCount(loopCount < 0 ? AnimatedImageDrawable.REPEAT_INFINITE : loopCount);
            animated.start();
        }
    }

    /**
     * Stops the animation and forgets the decoded resources.
     */
    public void release() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getDrawable() instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) getDrawable()).stop();
        }
        setImageDrawable(null);
        _decoded.clear();
    }

    @Nullable
    private Drawable decode(int resId) {
        Drawable drawable = _decoded.get(resId);
        if (drawable == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
                _decoded.put(resId, drawable);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        return drawable;
    }
}
