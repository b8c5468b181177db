/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package epic.mychart.android.library.healthsummary;

public final class HealthSummaryReserved3 {
}
