package epic.mychart.android.library.images;

/** An image to download: its URL. */
public interface BaseImageRequest {
    String getImageUrl();
}
