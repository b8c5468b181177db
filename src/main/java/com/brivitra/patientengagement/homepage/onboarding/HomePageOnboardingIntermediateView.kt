/*
 * Custom layout that hosts the home-page onboarding fragment in its own container and sits between
 * that fragment and the caller's listener. showOnboarding stores the user context and listener,
 * then swaps a configured fragment into the container. When the fragment reports dismissal, the
 * view removes it and passes the result on. The view's context must be an AppCompatActivity, and
 * it becomes the component host only if it implements that interface.
 */
package com.brivitra.patientengagement.homepage.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.onboarding.IOnboardingListener
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.homepage.R

class HomePageOnboardingIntermediateView(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet), IOnboardingListener {

    private var onboardingListener: IOnboardingListener? = null

    private var userContext: UserContext? = null

    private var componentHost: IComponentHost? = null

    init {
        setComponentHost(context)
    }

    /**
     * If the context is not a component host, the fragment gets null and cannot launch the welcome
     * video.
     */
    private fun setComponentHost(context: Context) {
        if (context is IComponentHost) {
            componentHost = context
        }
    }

    /**
     * Shows onboarding screen
     */
    fun showOnboarding(userContext: UserContext?, onboardingListener: IOnboardingListener?) {
        this.userContext = userContext
        this.onboardingListener = onboardingListener
        loadOnboardingFragment()
    }
    private fun loadOnboardingFragment() {
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        val fragment = HomePageOnboardingFragment()
        // Passing this view as the listener makes dismissals remove the fragment before the caller
        // hears about them.
        fragment.configure(userContext, this, componentHost)
        val ft = fragmentManager.beginTransaction()
        // Replace leaves at most one onboarding fragment in the container even if showOnboarding
        // is called again.
        ft.replace(R.id.wp_hmp_onboarding_fragment,fragment)
        ft.commit()
    }


    override fun onboardingDismissed(onboardingActionCompleted: Boolean) {
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        val fragment = fragmentManager.findFragmentById(R.id.wp_hmp_onboarding_fragment)
        if (fragment != null) {
            val ft = fragmentManager.beginTransaction()
            ft.remove(fragment).commit()
        }
        // Requires showOnboarding to have set a non-null listener before the fragment reports
        // dismissal.
        onboardingListener!!.onboardingDismissed(onboardingActionCompleted)
    }
}
