package com.brivitra.patientengagement.onboarding.views

/**
 * The legal documents that the welcome page asks the user to accept.
 */
enum class DocumentType {
    EULA,
    PRIVACY_POLICY
}
