package org.dorredex.methodistmobile.base

import android.content.Context
import android.content.Intent

import org.dorredex.elroro.activity.ElroRoAuth0Activity
import org.dorredex.methodistmobile.common.base.ServiceStarter
import org.koin.core.component.KoinComponent

/**
 * Opens the ElroRo sign-in screen. Pass an Activity: a non-Activity context without
 * FLAG_ACTIVITY_NEW_TASK throws.
 */
internal class ElroRoNavigator : ServiceStarter, KoinComponent {
    override fun initialize(context: Context) {
        context.startActivity(Intent(context, ElroRoAuth0Activity::class.java))
    }
}
