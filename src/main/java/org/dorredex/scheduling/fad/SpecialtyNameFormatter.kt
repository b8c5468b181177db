package org.dorredex.scheduling.fad

/**
 * Lambda function to convert a Pair of (Primary Name, list of secondary names) into "Primary Name (Secondary, list)"
 */
internal val specialtyNameFormatter: (Pair<String, List<String>>) -> CharSequence = { nameShortName ->
    if (nameShortName.second.isNotEmpty()) {
        // Example: ("A", ["B", "C"]) gives "A (B, C)"; an empty list skips the parentheses.
        nameShortName.first + " (" + nameShortName.second.joinToString(", ") + ")"
    } else {
        nameShortName.first
    }
}
