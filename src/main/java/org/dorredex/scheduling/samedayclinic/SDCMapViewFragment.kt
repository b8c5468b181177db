package org.dorredex.scheduling.samedayclinic

/**
 * Top-level so other files in this package can use it.
 */
const val MAP_PADDING = 100
