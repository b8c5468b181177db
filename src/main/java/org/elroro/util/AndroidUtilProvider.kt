/*
 * Abstracts the Android 12 version check so callers can substitute another implementation.
 */
package org.elroro.util

interface AndroidUtilProvider {
    fun isAndroid12OrHigher(): Boolean
}
