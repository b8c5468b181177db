package epic.mychart.android.library.utilities;

/**
 * One entry of the SessionManager's map: the stored object, which may be null.
 */
final class SessionValue {

    private final Object object;

    SessionValue(Object object) {
        this.object = object;
    }

    Object getObject() {
        return object;
    }
}
