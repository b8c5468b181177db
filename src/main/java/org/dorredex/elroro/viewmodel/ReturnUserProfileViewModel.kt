/*
 * Builds display strings for a returning user's profile from the first demographics link of the
 * user held by DemographicsService, and turns taps into one-shot events for the view. The init
 * block fills every field once, while onResume later refreshes only the phone number from the same
 * source. continueClick stores the user in the session service as primary patient before emitting
 * the continue event. The view observes the public MutableLiveData fields directly.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import java.time.format.DateTimeFormatter
import org.elroro.services.patient.models.PatientDemographics
import org.dorredex.elroro.R
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent.inject

class ReturnUserProfileViewModel(private val app: Application) : AndroidViewModel(app) {

    private val demographicsService: DemographicsService by inject(DemographicsService::class.java)
    private val sessionService: VisitSessionService by inject(VisitSessionService::class.java)

    val userName = MutableLiveData<String>()
    val genderAndDob = MutableLiveData<String>()
    val address1 = MutableLiveData<String>()
    val address2 = MutableLiveData<String>()
    val cityStateZip = MutableLiveData<String>()
    val userEmail = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()

    /**
     * True only when line2 is non-blank, and it gets no value at all until address2 has been set.
     */
    val address2Show = address2.map { it.isNullOrBlank().not() }

    init {
        // The profile is shown only when links exist and the first one is non-null; otherwise
        // every display field stays without a value.
        if (demographicsService.hasDemographicLinks()) {
            val demographics = demographicsService.getUser()?.demographicsLinks?.firstOrNull()
            demographics?.let { displayProfile(it) }
        }
    }

    private fun displayProfile(profile: PatientDemographics) {
        val myselfLabel = app.getString(R.string.myself)
        // An empty middle name is left out to avoid a double space, so given "Ann" and family
        // "Lee" give "Ann Lee (label)".
        userName.value = if (profile.name.middle.isEmpty()) {
            "${profile.name.given} ${profile.name.family} ($myselfLabel)"
        } else {
            "${profile.name.given} ${profile.name.middle} ${profile.name.family} ($myselfLabel)"
        }

        // For example, a birthdate of 1 March 1990 is shown after the gender as "03/01/1990".
        genderAndDob.value = "${profile.gender.name}, ${profile.birthdate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))}"
        // Uses the first address; the address fields stay unset if the profile has none.
        profile.addresses.firstOrNull()?.let { address ->
            address1.value = address.line1
            address2.value = address.line2
            cityStateZip.value = "${address.city}, ${address.state} ${address.postalCode}"
        }
        userEmail.value = profile.email
        // Digits are normalized first and then formatted by US convention; formatNumber can return
        // null for input it cannot format.
        phoneNumber.value = PhoneNumberUtils.formatNumber(PhoneNumberUtils.normalizeNumber(profile.mobilePhone), "US")
    }

    private val _continueToIntake = MutableLiveData<Event<Boolean>>()
    fun continueClick() {
        // The user is saved before the event is set, so an observer that moves on to intake finds
        // the primary patient already stored.
        sessionService.savePrimaryPatient(demographicsService.getUser())
        _continueToIntake.value = Event(true)
    }

    val continueToIntake: LiveData<Event<Boolean>>
        get() = _continueToIntake

    private val _showPhoneEdit = MutableLiveData<Event<Boolean>>()
    val showPhoneEdit: LiveData<Event<Boolean>>
        get() = _showPhoneEdit

    /**
     * Rereads the first link's mobile phone and shows it as stored, without the formatting
     * displayProfile applies; a missing or empty number keeps the current value.
     */
    fun onResume() {
        val demographics = demographicsService.getUser()?.demographicsLinks?.firstOrNull()
        demographics?.mobilePhone?.let {
            if (it.isNotEmpty()) {
                phoneNumber.value = it
            }
        }
    }

    /**
     * The Event wrapper lets the view handle each request once.
     */
    fun phoneEdit() {
        _showPhoneEdit.value = Event(true)
    }
}
