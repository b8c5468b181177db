/*
 * Static access to one private SharedPreferences file named after the app's package plus
 * ".mychart", for example "org.sample.app.mychart". init stores the instance in a static field
 * that every other method dereferences, so any call before init throws a NullPointerException.
 * Writes use apply: memory changes at once and the disk write happens later. Sets are copied both
 * in and out, so callers never hold the instance stored in the preferences.
 */
package epic.mychart.android.library.utilities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The library's own preferences file. init must run (MyChartManager.init) before any other call.
 */
public final class PreferenceUtil {

    /**
     * Null until init runs.
     */
    private static SharedPreferences preferences;

    private PreferenceUtil() { }

    public static void init(Application application) {
        preferences = application.getSharedPreferences(application.getPackageName() + ".mychart", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /** The prefix that keeps a key apart per organisation and signed-in user. */
    public static String getKeyPrefix() {
        // Puts "#" after the id from DeviceStorage; an id of "42" gives "42#".
        return DeviceStorage.getCurrentUserId() + "#";
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** A copy that the caller may change; empty when nothing is stored. */
    public static HashSet<String> getStringSet(String key) {
        // Copied because the set SharedPreferences returns must not be modified; a missing key
        // gives an empty set.
        return new HashSet<>(preferences.getStringSet(key, new HashSet<>()));
    }

    public static void putStringSet(String key, Set<String> values) {
        preferences.edit().putStringSet(key, new HashSet<>(values)).apply();
    }

    public static void setStringSet(String key, Set<String> values) {
        putStringSet(key, values);
    }

    public static Set<String> getKeys() {
        // A snapshot of the key names; removing from it does not remove preferences.
        return new HashSet<>(preferences.getAll().keySet());
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
