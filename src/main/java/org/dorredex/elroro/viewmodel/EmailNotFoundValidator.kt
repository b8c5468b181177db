/*
 * Returns Event(true) when the value is null, empty or whitespace-only, such as "  ", and returns
 * null for any other text.
 */
package org.dorredex.elroro.viewmodel

import org.dorredex.methodistmobile.common.livedata.Event

internal object EmailNotFoundValidator : (String?) -> Event<Boolean>? {
    override fun invoke(value: String?): Event<Boolean>? {
        return if (value.isNullOrBlank()) Event(true) else null
    }
}
