package com.brivitra.patientengagement.core.mychartweb;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The names of the cookies that survive when a jump-token web session's cookies are cleared.
 */
public final class CookieAllowListManager {
    private static final CookieAllowListManager INSTANCE = new CookieAllowListManager();

    private final Set<String> _allowedCookies = new HashSet<>();

    private CookieAllowListManager() {
    }

    public static CookieAllowListManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addCookieToAllowList(String name) {
        _allowedCookies.add(name);
    }

    public synchronized Set<String> getCookiesInAllowList() {
        return Collections.unmodifiableSet(new HashSet<>(_allowedCookies));
    }
}
