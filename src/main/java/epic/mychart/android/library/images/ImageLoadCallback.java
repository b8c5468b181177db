package epic.mychart.android.library.images;

import android.graphics.drawable.BitmapDrawable;

/** Told when an image request's image is loaded, or could not be. */
public interface ImageLoadCallback {
    void onImageLoaded(BitmapDrawable image, BaseImageRequest request);

    void onImageLoadFailed(BaseImageRequest request);
}
