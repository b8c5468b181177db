/*
 * Ties the Adobe Mobile SDK lifecycle to each activity: resume registers the application and
 * starts a session, and pause pauses it. Any failure is logged, so SDK errors never crash the
 * activity.
 */
package org.dorredex.methodistmobile.common.base

import androidx.appcompat.app.AppCompatActivity

import com.adobe.marketing.mobile.MobileCore

import timber.log.Timber

abstract class AdobeLifeCycleActivity : AppCompatActivity() {

    override fun onPause() {
        super.onPause()
        try {
            MobileCore.lifecyclePause()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            MobileCore.setApplication(application)
            MobileCore.lifecycleStart(null)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
