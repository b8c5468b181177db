/*
 * Builds the process-wide User-Agent string. It joins an optional app prefix, followed by a space,
 * to an SDK part made of the core library's version, the Android release and the device model.
 */
package com.brivitra.patientengagement.core.webservice;

import android.os.Build;

import com.brivitra.patientengagement.core.BuildConfig;

/**
 * The User-Agent header that web services send: the app's id, the SDK's version and the device.
 */
public final class UserAgentProvider {

    private static final UserAgentProvider INSTANCE = new UserAgentProvider();

    private String _userAgentPrefix = "";

    private UserAgentProvider() {
    }

    public static UserAgentProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserAgentPrefix(String prefix) {
        // Null becomes empty, so getUserAgentString can always call isEmpty on the prefix.
        _userAgentPrefix = prefix == null ? "" : prefix;
    }

    public synchronized String getUserAgentString() {
        String sdk = "PatientEngagementCore/" + BuildConfig.WP_VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        // With no prefix, only the SDK part is sent, with no leading space.
        return _userAgentPrefix.isEmpty() ? sdk : _userAgentPrefix + " " + sdk;
    }
}
