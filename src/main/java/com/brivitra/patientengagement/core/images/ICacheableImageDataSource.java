package com.brivitra.patientengagement.core.images;

/**
 * An image source whose loads may be shared and cached: two sources that match load the same image.
 */
public interface ICacheableImageDataSource extends IImageDataSource {
    default boolean matchesDataSource(ICacheableImageDataSource other) {
        return other != null && other.getClass() == getClass()
                && getImageURL() != null && getImageURL().equals(other.getImageURL());
    }
}
