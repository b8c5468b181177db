package com.brivitra.patientengagement.homepage;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * Turns an image descriptor from a web service into an image source: a web address is loaded from there, any other
 * text names one of the app's drawables.
 */
public final class ImageDataSourceHelper {

    private ImageDataSourceHelper() {
    }

    /**
     * Returns null for a blank descriptor or a drawable name the app doesn't have.
     */
    public static IImageDataSource getImageDataSourceFromImageDescriptor(Context context, String imageDescriptor) {
        if (StringUtils.isNullOrWhiteSpace(imageDescriptor)) {
            return null;
        }
        if (imageDescriptor.startsWith("http://") || imageDescriptor.startsWith("https://")) {
            return () -> imageDescriptor;
        }
        int resId = context.getResources().getIdentifier(imageDescriptor, "drawable", context.getPackageName());
        return resId == 0 ? null : new LocalImageDataSource(context, resId);
    }
}
