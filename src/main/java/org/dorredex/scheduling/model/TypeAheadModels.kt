/*
 * Flattens a type-ahead response into one list for display, putting a header row before each
 * non-empty group.
 */
package org.dorredex.scheduling.model

/**
 * The groups always come in this order: specialties, then conditions, then doctors. For example,
 * two specialties, an empty conditions list and one doctor give five rows: Specialties header, s1,
 * s2, Doctors header, d1.
 */
fun TypeAhead.getDisplayList(): List<TypeAheadItem> {
        val list = mutableListOf<TypeAheadItem>()

        result.specialties?.let {
                if (it.isNotEmpty()) {
                        // A header row has an empty name and scope "header"; only its group label
                        // tells the groups apart.
                        list.add(
                                TypeAheadItem(
                                        name = "",
                                        scope = "header",
                                        group = "Specialties"
                                )
                        )
                        list.addAll(it)
                }
        }
        result.conditions?.let {
                // A group that is empty or null adds neither a header nor any items.
                if (it.isNotEmpty()) {
                        list.add(
                                TypeAheadItem(
                                        "",
                                        scope = "header",
                                        group = "Conditions & Procedures"
                                )
                        )
                        list.addAll(it)
                }
        }
        result.doctors?.let {
                if (it.isNotEmpty()) {
                        list.add(
                                TypeAheadItem(
                                        "",
                                        scope = "header",
                                        group = "Doctors"
                                )
                        )
                        list.addAll(it)
                }
        }

        // A result with no groups at all gives an empty list.
        return list
}
