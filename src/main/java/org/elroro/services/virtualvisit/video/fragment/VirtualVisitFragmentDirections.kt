/*
 * Exposes the navigation action to the main virtual visit screen by delegating, with the visit
 * data, to the nav graph's global directions.
 */
package org.elroro.services.virtualvisit.video.fragment

import androidx.navigation.NavDirections
import org.elroro.ElroroNavGraphDirections
import org.elroro.services.virtualvisit.video.models.VirtualVisitData

class VirtualVisitFragmentDirections private constructor() {
    companion object {
        fun initVVMainFragment(virtualVisitData: VirtualVisitData): NavDirections =
                ElroroNavGraphDirections.initVVMainFragment(virtualVisitData)
    }
}
