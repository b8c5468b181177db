package org.dorredex.elroro.viewmodel

import android.telephony.PhoneNumberUtils
import org.elroro.services.patient.models.PatientDemographics

/**
 * Formats the mobile phone for display and returns an empty string when it is empty. Otherwise it
 * normalizes the number and formats it with US conventions; the formatter may return null.
 */
object PrimaryPhoneDisplay : Function1<PatientDemographics, String?> {
    override fun invoke(demo: PatientDemographics): String? {
        return if (demo.mobilePhone.isEmpty()) "" else PhoneNumberUtils.formatNumber(PhoneNumberUtils.normalizeNumber(demo.mobilePhone), "US")
    }
}
