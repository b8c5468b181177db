/*
 * Turns a nullable FilterModel into query filter strings of the form provider.field:value, and
 * gives an empty list when the model is null.
 */
@file:JvmName("FilterModelKt")

package org.dorredex.scheduling.fad.model

val FilterModel?.generateFilterEndpoint: List<String>
    get() {
        if (this == null) return emptyList()

        val queryFilters = mutableListOf<String>()

        if (acceptingNewPatients == true) {
            queryFilters += "provider.accepting_new_patients:true"
        }

        if (gender != null) {
            queryFilters += "provider.gender:$gender"
        }

        // Unlike countNonNullFilters, English is still sent here; e.g. ("French", 3) adds
        // provider.languages:French.
        if (language != null) {
            queryFilters += "provider.languages:${language.first}"
        }

        if (insurance != null) {
            queryFilters += "provider.insurance_accepted:${insurance}"
        }

        return queryFilters
    }
