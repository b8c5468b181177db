/*
 * Closed set of two singleton refinement screens, so a when over it needs no else.
 */
package org.dorredex.scheduling.fad

sealed class RefinementScreen {
	object DefaultScreen : RefinementScreen()
	object OrthopedicSurgeryPreScreen : RefinementScreen()
}
