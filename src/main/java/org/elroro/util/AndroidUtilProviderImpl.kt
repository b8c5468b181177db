/*
 * Answers the version check from the running device's SDK level.
 */
package org.elroro.util

import android.os.Build

internal class AndroidUtilProviderImpl : AndroidUtilProvider {
    override fun isAndroid12OrHigher(): Boolean {
        // VERSION_CODES.S is API level 31, which is Android 12.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }
}
