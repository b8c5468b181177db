/*
 * Shows a full-screen legal document, either the privacy policy or a bundled EULA page, chosen by
 * an intent flag. onCreate reads the flag, builds both URLs, then passes the chosen one and the
 * accept and return callbacks to LegalContents.
 */
package com.brivitra.patientengagement.onboarding.views

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI

class OnboardingEulaContentsView : ComponentActivity() {

    /**
     * Stays false when the intent has no extras, so the EULA is shown by default.
     */
    private var usePrivacyUrl: Boolean = false
    /**
     * Resolved once at construction; when no Application API is registered this is null and so is
     * the privacy URL.
     */
    private val applicationComponentAPI : IApplicationComponentAPI? = ComponentAPIProvider.getComponentAPIProvider()[ComponentAPIKey.Application, IApplicationComponentAPI::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extract "USE_PRIVACY_URL" from the extras
        if(intent.extras != null) {
            // getBoolean returns false when the key is absent.
            usePrivacyUrl = intent.extras!!.getBoolean("USE_PRIVACY_URL")
        }
        // Fetch privacy and EULA URLs
        val privacyUrl = applicationComponentAPI?.getPrivacyPolicyURL()
        val eulaUrl = "file:///android_asset/${getEulaPath(this)}.html"


        // Set content and pass necessary parameters to LegalContents
        setContent {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colors.surface,
            ) {
                // With the flag set, the URL may be null if no Application API was found.
                LegalContents(
                    acceptFirst = usePrivacyUrl,
                    url = if (usePrivacyUrl) privacyUrl else eulaUrl,
                    onAccept = { acceptEula(it) },
                    onAcceptFirst = { acceptPrivacyPolicy(it) },
                    onReturn = { finishActivity(it) }
                )
            }
        }
    }
}
