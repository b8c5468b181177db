package epic.mychart.android.library.pushnotifications;

/**
 * Remembers, until login uses it, the organization that a push notification or a deep link opened
 * before sign-in was meant for, so the login page can start in that organization.
 */
public final class PushNotificationOrgCache {
    private static final PushNotificationOrgCache INSTANCE = new PushNotificationOrgCache();

    private String orgId;

    private PushNotificationOrgCache() { }

    public static PushNotificationOrgCache getInstance() {
        return INSTANCE;
    }

    /** The organization of a notification the user chose to log out for. */
    public synchronized void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /** The organization of a link waiting for login. */
    public synchronized void setPreLoginOrgId(String orgId) {
        this.orgId = orgId;
    }

    /** The remembered organization, or an empty string when there is none. */
    public synchronized String getOrgId() {
        return orgId == null ? "" : orgId;
    }

    public synchronized void clear() {
        orgId = null;
    }
}
