/*
 * Two visit types that Jackson serializes as their lowercase type strings and that can be passed
 * between components as Parcelables.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonValue
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DefaultVirtualVisitTypes(@get:JsonValue val type: String) : Parcelable {
    Phone("phone"),
    Virtual("virtual");
}
