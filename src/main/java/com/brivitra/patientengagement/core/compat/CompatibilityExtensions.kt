/*
 * Adds extension functions to Intent, Bundle and Resources that read typed extras and colours
 * through AndroidX compat helpers and SerializableCompat. Each reader comes in two forms: one
 * takes an explicit Class, and the other is inline with a reified type parameter and forwards
 * T::class.java to the first.
 */
package com.brivitra.patientengagement.core.compat

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import java.io.Serializable

fun <T> Intent.getParcelableArrayListExtraCompat(name: String?, clazz: Class<T>): java.util.ArrayList<T>? =
    IntentCompat.getParcelableArrayListExtra(
        this,
        name,
        clazz
    )

inline fun <reified T> Intent.getParcelableArrayListExtraCompat(key: String?): java.util.ArrayList<T>? =
    getParcelableArrayListExtraCompat(
        key,
        T::class.java
    )

fun <T> Bundle.getParcelableCompat(key: String?, clazz: Class<T>): T? =
    BundleCompat.getParcelable(
        this,
        key,
        clazz
    )

/**
 * Inline and reified so T is known at run time; args.getParcelableCompat<EncounterContext>(key)
 * resolves clazz to EncounterContext::class.java.
 */
inline fun <reified T> Bundle.getParcelableCompat(key: String?): T? =
    getParcelableCompat(
        key,
        T::class.java
    )

/**
 * Routes through SerializableCompat, which chooses the typed or untyped Bundle call by API level.
 */
fun <T : Serializable> Bundle.getSerializableCompat(name: String?, clazz: Class<T>): T? =
    SerializableCompat.getSerializable(
        this,
        name,
        clazz
    )

inline fun <reified T : Serializable> Bundle.getSerializableCompat(name: String?): T? =
    getSerializableCompat(
        name,
        T::class.java
    )

fun <T : Serializable> Intent.getSerializableExtraCompat(name: String?, clazz: Class<T>): T? =
    SerializableCompat.getSerializableExtra(
        this,
        name,
        clazz
    )

inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(name: String?): T? =
    getSerializableExtraCompat(
        name,
        T::class.java
    )

/**
 * theme defaults to null, so callers that need no theme can leave it out.
 */
fun Resources.getColorCompat(@ColorRes id: Int, theme: Resources.Theme? = null) =
    ResourcesCompat.getColor(this, id, theme)
