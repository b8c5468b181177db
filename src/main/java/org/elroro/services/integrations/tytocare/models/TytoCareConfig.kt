/*
 * Parcelable configuration whose helpUrl defaults to null when not given.
 */
package org.elroro.services.integrations.tytocare.models

import android.os.Parcelable

import java.net.URL
import kotlinx.parcelize.Parcelize

@Parcelize
data class TytoCareConfig(
    val helpUrl: URL? = null
): Parcelable
