package epic.mychart.android.library.images;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.SessionManager;
import epic.mychart.android.library.utilities.StringComparer;

/**
 * Cache for storing provider photos in {@link BitmapDrawable} format.
 */
public class ProviderPhotoCache {

    /**
     * For example, a maxMemory of 268435456 bytes gives 262144 here and a cache limit of 32768.
     */
    private static final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
    private static final int cacheSizeKb = maxMemoryKb / 8;
    private static LruCache bitmapCache = new LruCache(cacheSizeKb) {
        @Override
        protected int sizeOf(Object key, Object value) {
            Bitmap bitmap = ((BitmapDrawable) value).getBitmap();
            return bitmap == null ? 1 : Math.max(1, bitmap.getByteCount() / 1024);
        }
    };

    /**
     * Stores {@link BitmapDrawable} under provided key.
     * @param key Key to cache image under.
     * @param imageDrawable Image to store.
     */
    public static void putBitmap(String key, BitmapDrawable imageDrawable) {
        // Blank or null keys are dropped, so null results from buildCacheKey and buildProviderKey
        // are never stored. LruCache rejects null keys.
        if (!StringUtils.isNullOrWhiteSpace(key)) {
            bitmapCache.put(key, imageDrawable);
        }
    }

    /**
     * Gets stored {@link BitmapDrawable} associated with given key.
     * @param key Key to check cache for.
     * @return Image associate with key or null if key is not associated with Bitmap.
     */
    public static BitmapDrawable getBitmap(String key) {
        // LruCache throws on a null key. Loader callers reach this only after canLoad has required
        // a non-empty cache key.
        return (BitmapDrawable) bitmapCache.get(key);
    }

    /**
     * Returns null for an empty path. The path is used unprefixed when there is no web server.
     * Otherwise, for org "A1" and path "/p.png", the key is "ORG|A1|/p.png".
     */
    public static String buildCacheKey(String path) {
        if(StringComparer.isNullOrEmpty(path)) {
            return null;
        }

        if(SessionManager.getWebServer() == null) {
            return path;
        }

        String webserverId = SessionManager.getWebServer().getOrgId();
        String key =  buildOrgPrefix(webserverId) + path;

        return key;
    }

    private static String buildProviderPrefix(String webserverId) {
        return buildOrgPrefix(webserverId) + "PROVIDER|";
    }

    /**
     * Checks cache for key existence.
     * @param key Key to check for in cache.
     * @return Boolean indicating result
     */
    public static boolean containsBitmap(String key) {
        // Uses get, so a check also counts as an access and refreshes the entry's recency.
        return (bitmapCache.get(key) != null);
    }

    /**
     * The key has the form "ORG|<org>|PROVIDER|<serId>". An external organization's ID replaces
     * the web server's only when the web server ID is non-empty. Returns null without a serId or
     * web server.
     */
    public static String buildProviderKey(String serId, OrganizationInfo organization) {
        if(StringComparer.isNullOrEmpty(serId)) {
            return null;
        }

        if(SessionManager.getWebServer() == null) {
            return null;
        }

        String webserverId = SessionManager.getWebServer().getOrgId();

        // if provider is from external org and the web server org id is not null/empty, use the external org id
        if (organization != null && organization.isExternal() && !StringComparer.isNullOrEmpty(webserverId)) {
            webserverId = organization.getOrganizationID();
        }

        String key =  buildProviderPrefix(webserverId) + serId;

        return key;
    }

    private static String buildOrgPrefix(String webserverId) {
        return "ORG|" + webserverId + '|';
    }
}
