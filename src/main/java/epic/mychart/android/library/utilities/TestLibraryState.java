package epic.mychart.android.library.utilities;

/**
 * Whether this build of the library is a time-limited test library. A test library refuses every
 * login after its expiration date (MyChartRefComponentAPI.isTestLibraryExpired, checked by
 * LoginHelper before each login) and runs as the unbranded app.
 * This build is a release library: it carries no expiration date.
 */
public final class TestLibraryState {

    /** The yyyy-MM-dd date after which a test library stops working; null in a release library. */
    private static String expirationDate = null;

    private TestLibraryState() { }

    public static boolean isTestLibrary() {
        return getExpirationDate() != null;
    }

    public static String getExpirationDate() {
        return expirationDate;
    }

    /** A test library runs as the unbranded app. */
    public static boolean isEnabled() {
        return isTestLibrary();
    }
}
