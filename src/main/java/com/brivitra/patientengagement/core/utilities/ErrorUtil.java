package com.brivitra.patientengagement.core.utilities;

import android.util.Log;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;

/**
 * Reports calls that the program does not support.
 */
public final class ErrorUtil {

    private static final String TAG = "ErrorUtil";

    private ErrorUtil() {
    }

    /**
     * Throws in internal builds, so that a call of a member that is not implemented is found; in
     * other builds it is logged and the caller goes on.
     */
    public static void throwInternalAppNotImplementedError() {
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        UnsupportedOperationException error = new UnsupportedOperationException("Not implemented");
        if (app != null && app.isInternalBuild()) {
            throw error;
        }
        Log.w(TAG, "Not implemented", error);
    }
}
