/*
 * Drives the paged intake flow: it maps pager positions to step fragments, step-indicator indexes
 * and back-navigation targets, and exposes navigation signals as LiveData. Every mapping branches
 * on the same test, a returning user visiting for themselves, which drops the leading demographics
 * page and shifts each later index down by one. The session service is queried on every call, so
 * results follow its current state.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.dorredex.elroro.R
import org.dorredex.elroro.fragment.InsuranceFragment
import org.dorredex.elroro.fragment.MyselfIntakeFragment
import org.dorredex.elroro.fragment.PaymentCardFragment
import org.dorredex.elroro.fragment.PaymentCodeFragment
import org.dorredex.elroro.fragment.PaymentLandingFragment
import org.dorredex.elroro.fragment.SomeoneElseIntakeFragment
import org.dorredex.elroro.fragment.VisitReasonFragment
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent.inject

class InputStepsViewModel(
    private val app : Application
): AndroidViewModel(app) {
    /**
     * Each private mutable holder is exposed below through a cast to LiveData, so observers see
     * only the read-only type.
     */
    private val _exitInput = MutableLiveData<Event<Boolean>>()
    private val _navigateDemographicsToReason = MutableLiveData<Event<Boolean>>()
    private val _navigateReasonToPayment = MutableLiveData<Event<Boolean>>()
    private val _navigatePaymentToCard = MutableLiveData<Event<Boolean>>()
    private val _navigatePaymentToInsurance = MutableLiveData<Event<Boolean>>()
    private val _navigatePaymentToServiceKey = MutableLiveData<Event<Boolean>>()
    private val _navigateToConfirmation = MutableLiveData<Event<Boolean>>()

    /**
     * Koin's inject delegate resolves the service lazily on first access, not when the view model
     * is built.
     */
    private val visitSessionService: VisitSessionService by inject(VisitSessionService::class.java)

    val navigateDemographicsToReason = _navigateDemographicsToReason as LiveData<Event<Boolean>>
    val navigateReasonToPayment = _navigateReasonToPayment as LiveData<Event<Boolean>>

    val navigateToConfirmation = _navigateToConfirmation as LiveData<Event<Boolean>>
    val navigatePaymentToInsurance = _navigatePaymentToInsurance as LiveData<Event<Boolean>>
    val navigatePaymentToCard = _navigatePaymentToCard as LiveData<Event<Boolean>>
    val navigatePaymentToServiceKey = _navigatePaymentToServiceKey as LiveData<Event<Boolean>>

    val exitInput = _exitInput as LiveData<Event<Boolean>>

    fun getFragmentForPosition(position: Int): Fragment {
        // The short flow has five pages: reason, payment landing, insurance, card and code;
        // position 4 and any out-of-range value give the code fragment.
        return if(visitSessionService.returnUserVisit() && visitSessionService.visitType == VisitType.MySelf){
            when(position){
                0 -> {
                   VisitReasonFragment()
                }

                1 -> {
                    PaymentLandingFragment()
                }

                2 -> {
                    InsuranceFragment()
                }

                3 -> {
                    PaymentCardFragment()
                }

                else -> {
                    PaymentCodeFragment()
                }
            }
        } else {
            when(position){
                0 -> {
                    // Position 0 is the intake form chosen by visit type, so a returning user
                    // booking for someone else still sees it.
                    if(visitSessionService.visitType == VisitType.MySelf)
                        MyselfIntakeFragment()
                    else
                        SomeoneElseIntakeFragment()
                }

                1 -> {
                    VisitReasonFragment()
                }

                2 -> {
                    PaymentLandingFragment()
                }

                3 -> {
                    InsuranceFragment()
                }

                4 -> {
                    PaymentCardFragment()
                }

                else -> {
                    PaymentCodeFragment()
                }
            }
        }
    }

    /***
     *  When the user selects returning myself as the visit type, the demographics step is skipped
     */
    fun getStepViewPositionForViewPager(position: Int): Int {
        // This collapses pager positions into step indexes; for example, in the short flow pager
        // position 3 (card) maps to step 1, the payment step.
        return if (visitSessionService.returnUserVisit() && visitSessionService.visitType == VisitType.MySelf) {
            when(position){
                0 -> 0
                else -> 1
            }
        } else {
            // In the full flow, 0 is intake, 1 is reason, and 2 to 5 (landing, insurance, card,
            // code) all map to step 2.
            when(position){
                0 -> 0
                1 -> 1
                else -> 2
            }
        }
    }

    /***
     *  When the user selects returning myself as the visit type, the demographics step is skipped
     */
    fun getPaymentLandingPosition(): Int {
        return if (visitSessionService.returnUserVisit() && visitSessionService.visitType == VisitType.MySelf) {
            1
        } else {
            2
        }
    }

    /***
     *  This method will dictate the previous page when a user regresses through pages.
     */
    fun getViewPagerPositionForBackNavigation(currentPosition: Int): Int {
        // Insurance, card and code (2 to 4) go back to the landing page at 1, not to the previous
        // index; 0 and unknown values give 0.
        return if (visitSessionService.returnUserVisit() && visitSessionService.visitType == VisitType.MySelf) {
            when(currentPosition){
                1 -> 0
                2,3,4 -> 1
                else -> 0
            }
        } else {
            when(currentPosition){
                1 -> 0
                2 -> 1
                // In the full flow everything shifts up by one: pages 3 to 5 return to landing at
                // 2, and landing at 2 returns to reason at 1.
                3,4,5 -> 2
                else -> 0
            }
        }
    }

    fun getInputSteps(): List<String>{
        return if(visitSessionService.returnUserVisit() && visitSessionService.visitType == VisitType.MySelf) {
            app.resources.getStringArray(R.array.intake_steps_2).toList()
        }else {
            app.resources.getStringArray(R.array.intake_steps_3).toList()
        }
    }

    /**
     * This must equal the number of positions getFragmentForPosition serves before its fallback
     * repeats: 5 in the short flow and 6 in the full one.
     */
    fun getIntakeStepFragmentCount(): Int {
        return if(visitSessionService.returnUserVisit() && visitSessionService.visitType == VisitType.MySelf) {
            5
        }else {
            6
        }
    }

    /**
     * Each call wraps true in a new Event, so repeated calls post a distinct value every time.
     */
    fun continueFromDemographics(){
        _navigateDemographicsToReason.value = Event(true)
    }

    fun continueFromReasonToPayment(){
        _navigateReasonToPayment.value = Event(true)
    }

    fun continueFromPaymentToCreditCard(){
        _navigatePaymentToCard.value = Event(true)
    }

    fun continueFromPaymentToInsurance() {
        _navigatePaymentToInsurance.value = Event(true)
    }

    fun continueFromPaymentToServiceKey(){
        _navigatePaymentToServiceKey.value = Event(true)
    }

    fun goToConfirmation(){
        _navigateToConfirmation.value = Event(true)
    }

    fun closeInputSteps() {
        _exitInput.value = Event(true)
    }
}
