package epic.mychart.android.library.healthsummary;

/** A health summary page whose items can be dropped and loaded again. */
public interface HealthSummaryRefreshable {
    void clearItems();
}
