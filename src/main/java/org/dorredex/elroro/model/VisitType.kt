/*
 * Two visit kinds; ordinals are 0 for MySelf, 1 for SomeoneElse.
 */
package org.dorredex.elroro.model

enum class VisitType {
    MySelf,
    SomeoneElse;
}
