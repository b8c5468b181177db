/*
 * Keeps a PreferenceStore privately, set once in init; exposes no members.
 */
package org.dorredex.methodistmobile.common

class PreferenceHolder(pref: PreferenceStore) {
    private val preferences: PreferenceStore
    companion object {}

    init {
        preferences = pref
    }
}
