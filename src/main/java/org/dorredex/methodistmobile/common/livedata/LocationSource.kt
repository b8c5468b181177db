/*
 * Abstracts one-shot location retrieval; implementations may return null.
 */
package org.dorredex.methodistmobile.common.livedata

import android.content.Context
import android.location.Location

interface LocationSource {
    suspend fun fetchLocation(context: Context): Location?
}
