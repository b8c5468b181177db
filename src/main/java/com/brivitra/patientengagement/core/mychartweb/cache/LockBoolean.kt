/*
 * Holds one mutable Boolean inside an object, so everyone sharing the instance sees changes.
 */
package com.brivitra.patientengagement.core.mychartweb.cache

data class LockBoolean(var lock: Boolean)
