package com.brivitra.patientengagement.core.mychartweb;

import com.brivitra.patientengagement.core.webservice.UserAgentProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP header fields that the app's web views send with the pages they load.
 */
public final class HttpHeaderFieldsManager {
    private static final HttpHeaderFieldsManager INSTANCE = new HttpHeaderFieldsManager();

    private final Map<String, String> _fields = new HashMap<>();

    private HttpHeaderFieldsManager() {
    }

    public static HttpHeaderFieldsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setHttpHeaderField(String name, String value) {
        if (value == null) {
            _fields.remove(name);
        } else {
            _fields.put(name, value);
        }
    }

    /**
     * @return the fields set, with the app's user agent marker
     */
    public synchronized Map<String, String> getAllHttpHeaderFields() {
        Map<String, String> fields = new HashMap<>(_fields);
        fields.put("X-Epic-UserAgent", UserAgentProvider.getInstance().getUserAgentString());
        return fields;
    }
}
