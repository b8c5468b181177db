/*
 * Reads Serializable values from a Bundle or Intent with a type check that works across Android
 * API levels. From Tiramisu up it uses the platform's typed getters; below that it fetches the
 * value untyped and keeps it only if it is an instance of clazz.
 */
package com.brivitra.patientengagement.core.compat

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

object SerializableCompat {

    fun <T : Serializable> getSerializable(bundle: Bundle, name: String?, clazz: Class<T>): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(name, clazz)
        } else {
            // A stored value of another type yields null instead of a ClassCastException; asking
            // for Integer when a String is stored returns null.
            bundle.getSerializable(name)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
        }
    }

    fun <T : Serializable> getSerializableExtra(intent: Intent, name: String?, clazz: Class<T>): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(name, clazz)
        } else {
            intent.getSerializableExtra(name)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
        }
    }
}
