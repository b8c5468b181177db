/*
 * Declares a final class with no members in the images package.
 */
package epic.mychart.android.library.images;

public final class ProviderPhotoConstants {
}
