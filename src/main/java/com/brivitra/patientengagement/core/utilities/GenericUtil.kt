package com.brivitra.patientengagement.core.utilities

import java.io.Closeable
import java.io.IOException

class GenericUtil {
    companion object {
        /**
         * Closes an object that implements Closeable. This will not throw
         * an exception if the object is null.
         * @return true if the stream could be closed properly, false otherwise
         */
        @JvmStatic
        fun closeCloseable(closeable: Closeable?): Boolean {
            try {
                // A null closeable is skipped and still counts as closed, so the result is true.
                closeable?.close()
                return true
            } catch (e: IOException) {
                // Only IOException is caught. Any other exception reaches the caller.
                return false
            }
        }
    }
}
