/*
 * Casts any object to TelephonyCallback; non-null objects of other types throw ClassCastException.
 */
package org.elroro.services.virtualvisit;

import android.telephony.TelephonyCallback;

public final class TelephonyCallbackHelper {
    public static TelephonyCallback toTelephonyCallback(Object callbackParam) {
        return (TelephonyCallback) callbackParam;
    }
}
