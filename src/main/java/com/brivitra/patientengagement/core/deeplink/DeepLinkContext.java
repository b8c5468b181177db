package com.brivitra.patientengagement.core.deeplink;

import java.io.Serializable;

/**
 * Where a deep link came from, with the id it had there (for example the push notification's).
 * Contexts of one kind are equal whatever their id.
 */
public final class DeepLinkContext implements Serializable {

    public static final DeepLinkContext PushNotification = new DeepLinkContext("PushNotification", null);

    private final String _kind;
    private final String _id;

    private DeepLinkContext(String kind, String id) {
        _kind = kind;
        _id = id;
    }

    /**
     * @return a context of this kind with [id]
     */
    public DeepLinkContext withId(String id) {
        return new DeepLinkContext(_kind, id);
    }

    public String getId() {
        return _id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeepLinkContext && ((DeepLinkContext) other)._kind.equals(_kind);
    }

    @Override
    public int hashCode() {
        return _kind.hashCode();
    }

    @Override
    public String toString() {
        return _kind + (_id == null ? "" : ":" + _id);
    }
}
