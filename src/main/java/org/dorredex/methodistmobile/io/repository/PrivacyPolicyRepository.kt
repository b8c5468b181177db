/*
 * Contract for fetching the privacy policy update as a nullable date.
 */
package org.dorredex.methodistmobile.io.repository

import java.time.LocalDate

interface PrivacyPolicyRepository {
    suspend fun getPrivacyPolicyUpdate(): LocalDate?
}
