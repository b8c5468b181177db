/*
 * Base activity whose onCreate asks the shared component provider for the application component
 * API and, when that lookup is non-null, has it update this activity's resources for the current
 * locale.
 */
package com.brivitra.patientengagement.core.midlogin

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI

/**
 * An [AppCompatActivity] that updates its resources for the current locale when created.
 */
open class MidLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate. If the provider returns null, the update is skipped and
        // no error is raised.
        val appComponentAPI: IApplicationComponentAPI? =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
        appComponentAPI?.updateResourcesForCurrentLocale(this)
    }
}
