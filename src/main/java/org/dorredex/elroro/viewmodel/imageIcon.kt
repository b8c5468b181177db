/*
 * Two icon states for a validated field: error or correct.
 */
package org.dorredex.elroro.viewmodel

enum class imageIcon {
    ERROR, CORRECT
}
