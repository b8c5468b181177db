/*
 * Declares a final class with no fields or methods.
 */
package epic.mychart.android.library.utilities;

public final class PlaceholderUtil {
}
