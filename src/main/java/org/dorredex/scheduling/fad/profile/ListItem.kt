/*
 * Rows for an alphabetized list: letter headers and insurance names.
 */
package org.dorredex.scheduling.fad.profile

internal sealed class ListItem {
  data class Header(val alphabet: Char) : ListItem()
  data class Insurance(val name: String) : ListItem()
}
