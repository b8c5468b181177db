package epic.mychart.android.library.images;

/** An image to download that is cached under its own key. */
public interface ImageRequest extends BaseImageRequest {
    String getCacheKey();
}
