package org.dorredex.elroro.viewmodel

data class Reasons (
var reason: String,
var isChecked: Boolean = false
) {
    // Equality and hash consider only the reason text, not the checked state.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Reasons) return reason == other.reason
        return false
    }

    /**
     * Entries with the same text but different isChecked are duplicates in sets and maps.
     */
    override fun hashCode(): Int = reason.hashCode()
}
