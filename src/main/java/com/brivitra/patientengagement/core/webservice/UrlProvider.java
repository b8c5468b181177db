package com.brivitra.patientengagement.core.webservice;

import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app-wide server addresses, used when a request has no user or patient to take one from.
 * Set when an organization is chosen.
 */
public final class UrlProvider {

    private static final UrlProvider INSTANCE = new UrlProvider();

    private final Map<UrlType, String> _urls = new EnumMap<>(UrlType.class);

    private UrlProvider() {
    }

    public static UrlProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void setUrl(UrlType type, String url) {
        _urls.put(type, url);
    }

    public synchronized String getUrlString(UrlType type) {
        return _urls.get(type);
    }
}
