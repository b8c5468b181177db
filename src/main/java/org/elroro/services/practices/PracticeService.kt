/*
 * Declares the lookup of one virtual practice by its id.
 */
package org.elroro.services.practices

import org.elroro.dal.DataObserver
import org.elroro.services.virtualvisit.models.VirtualPractice

interface PracticeService {

    fun getVirtualPractice(practiceId: String): DataObserver<VirtualPractice>
}
