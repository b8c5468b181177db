/*
 * Builds, without starting it, an ACTION_VIEW intent for a fixed custom-scheme URI.
 */
package org.dorredex.scheduling.util

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.CreateVUCIntent() : Intent = Intent(Intent.ACTION_VIEW, Uri.parse("elroro://auth"))
