/*
 * Fixed set of screens that NavigationController can open or replace.
 */
package org.dorredex.methodistmobile.common.navigation

enum class ActivityName { SDC, VUC, FAD, MAMMO}
