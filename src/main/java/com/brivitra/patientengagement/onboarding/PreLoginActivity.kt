package com.brivitra.patientengagement.onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.onboarding.views.OnboardingWelcomeView

/**
 * Pre-login onboarding: the welcome page, where the user accepts the EULA and the privacy policy
 * before the app can be used. Accepting records the EULA as accepted and finishes the activity with
 * RESULT_OK.
 */
class PreLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnboardingWelcomeView(acceptAction = {
                ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)?.setEulaAccepted()
                setResult(RESULT_OK)
                finish()
            })
        }
    }
}
