/*
 * Records whether the user reports being in Texas: the answer is saved in the VisitSessionService
 * and then published as a one-shot Event.
 */
package org.dorredex.elroro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent.inject

class VisitLocationViewModel : ViewModel() {
    private val _userInTexasLiveData = MutableLiveData<Event<Boolean>>()
    private val visitSessionService: VisitSessionService by inject(VisitSessionService::class.java)

    val userInTexasLiveData: LiveData<Event<Boolean>>
        get() = _userInTexasLiveData

    fun setUserIsInTexas(inTexas: Boolean) {
        visitSessionService.setUserLocationInTexas(inTexas)
        // postValue delivers the Event asynchronously, so observers receive it after the service
        // already holds the value.
        _userInTexasLiveData.postValue(Event(inTexas))
    }
}
