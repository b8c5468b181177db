/*
 * A ServiceInitializer whose initialize opens MyChartLandingActivity from the given context; pass
 * an Activity, since the intent sets no FLAG_ACTIVITY_NEW_TASK.
 */
package org.dorredex.methodistmobile.base

import android.content.Context
import android.content.Intent

import org.dorredex.methodistmobile.common.base.ServiceInitializer
import org.dorredex.methodistmobile.mychart.MyChartLandingActivity
import org.koin.core.component.KoinComponent

internal class MyChartNavigator : ServiceInitializer, KoinComponent {
    override fun initialize(context: Context) {
        context.startActivity(Intent(context, MyChartLandingActivity::class.java))
    }
}
