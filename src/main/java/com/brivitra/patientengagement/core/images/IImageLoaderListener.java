package com.brivitra.patientengagement.core.images;

import android.graphics.drawable.BitmapDrawable;

/**
 * Told when an image has loaded or failed to.
 */
public interface IImageLoaderListener {
    void onImageLoaded(BitmapDrawable image, IImageDataSource dataSource);

    void onImageLoadFailed(IImageDataSource dataSource);
}
