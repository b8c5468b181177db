/*
 * Declares an empty final class with no fields or methods.
 */
package epic.mychart.android.library.general;

public final class Placeholder {
}
