/*
 * Logs in with a restricted access token, then loads the covid status for the patient context that
 * login returns, and reports progress through a loading status and a change listener. Construction
 * starts the login at once. A successful login checks prelogin access. If access is allowed, the
 * status is fetched through the view model's LiveData, which this class observes itself. If it is
 * denied, the token is removed, an error is recorded and automatic retries stop. Every state
 * change goes through updateLoadingStatus, which notifies whichever listener is current.
 */
package com.brivitra.patientengagement.infectioncontrol.models

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI
import com.brivitra.patientengagement.core.model.LiveModel
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.infectioncontrol.R

/**
 * Model for the prelogin covid status info page that authenticates the user
 * and loads covid status at the same time.
 */
class PreloginCovidStatusModel(
        application: Application,
        private val lifecycleOwner: LifecycleOwner,
        private val covidStatusViewModel: CovidStatusViewModel,
        private val phonebookEntry: IAuthenticationComponentAPI.IPhonebookEntry,
        private val theme: IPETheme,
        private var changeListener: CovidStatusChangeListener)
    : LiveModel(application), Observer<Any?>{

    /**
     * This is created and observed once, on the first load; later loads call refresh instead, so
     * onChanged is never registered twice.
     */
    private var covidStatusLiveData: LiveData<CovidStatus>? = null
    /**
     * This is set only when access is denied after login, and it stops setChangeListener from
     * retrying the login.
     */
    private var lostAccess = false
    private var patientContext:PatientContext? = null
    var covidStatus: CovidStatus? = null
        private set
    var errorMessage: String? = null
        private set
    private var loadingStatus:LoadingStatus = LoadingStatus.UNSPECIFIED

    init{
        // Because login starts inside the constructor, the listener passed in receives LOADING,
        // and possibly later states, before construction finishes.
        loginForCovidStatus()
    }

    private fun loadCovidStatus(){
        // This reports FAILURE and stops when no login has set a patient context.
        guard(patientContext != null)?.let {
            updateLoadingStatus(LoadingStatus.FAILURE)
            return
        }
        val context = patientContext!!

        // A cached status reports SUCCESS straight away; only a missing status triggers a fetch.
        if(covidStatus == null) {
            if (covidStatusLiveData == null) {
                val newCovidStatusLiveData = covidStatusViewModel.getCovidStatusLiveData(context)
                newCovidStatusLiveData.observe(lifecycleOwner, this)
                covidStatusLiveData = newCovidStatusLiveData
            } else {
                // Results of the refresh arrive through the observer that is already registered,
                // in onChanged.
                covidStatusViewModel.refreshCovidStatus(context)
            }
        } else{
            updateLoadingStatus(LoadingStatus.SUCCESS)
        }
    }

    private fun loginForCovidStatus(){

        // LOADING is reported before the component lookups, so a missing component shows as
        // LOADING followed immediately by FAILURE.
        updateLoadingStatus(LoadingStatus.LOADING)

        val authenticationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)
        val infectionControlComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI::class.java)

        if(authenticationComponentAPI == null || infectionControlComponentAPI == null){
            updateLoadingStatus(LoadingStatus.FAILURE)
            return
        }

        val rateAnswerQuestionnaireResult = object: IAuthenticationComponentAPI.IRestrictedAccessTokenLoginListener{
            override fun onLogin(patientContext: PatientContext) {
                this@PreloginCovidStatusModel.patientContext = patientContext
                // Any result other than ACCESS_ALLOWED is treated as lost access.
                if(infectionControlComponentAPI.hasAccessForPreloginCovidStatus(patientContext) == ComponentAccessResult.ACCESS_ALLOWED){
                    loadCovidStatus()
                } else{
                    // The context is stored first, so getPatientContext() here already returns the
                    // context from this login.
                    authenticationComponentAPI.removeRestrictedAccessTokenFromDeviceAndServer(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus, getPatientContext())
                    errorMessage = getApplication<Application>().getString(R.string.wp_infection_control_prelogin_covid_lost_access)
                    lostAccess = true
                    updateLoadingStatus(LoadingStatus.FAILURE)
                }
            }

            override fun onError(errorMessage: String?) {
                this@PreloginCovidStatusModel.errorMessage = errorMessage
                updateLoadingStatus(LoadingStatus.FAILURE)
            }
        }

        authenticationComponentAPI.loginWithRestrictedAccessToken(
            getApplication<Application>(),
            IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus,
            phonebookEntry,
            theme,
            rateAnswerQuestionnaireResult)
    }

    fun getPatientContext(): PatientContext? {
        return patientContext
    }

    //if the session has timed out
    fun isSessionTimedOut(): Boolean{
        return covidStatus != null && patientContext?.user?.isTimeout() == true
    }

    //Attempts to log back in and reload covid status
    fun resetAndReload(){
        // Both fields must be cleared: if covidStatus were kept, loadCovidStatus would report
        // SUCCESS without fetching. The LiveData is kept, so the next load refreshes it.
        covidStatus = null
        patientContext = null
        loginForCovidStatus()
    }

    override fun getLoadingStatus(): LoadingStatus {
        return loadingStatus
    }

    override fun onChanged(data: Any?) {
        setCovidStatus(data as CovidStatus?)
    }

    fun setCovidStatus(covidStatus: CovidStatus?){
        // A null status reports FAILURE but keeps any earlier covidStatus.
        val status = if(covidStatus != null){
             this.covidStatus = covidStatus
            LoadingStatus.SUCCESS
        } else{
            LoadingStatus.FAILURE
        }
        updateLoadingStatus(status)
    }

    private fun updateLoadingStatus(status: LoadingStatus) {
        loadingStatus = status
        changeListener.onStateChanged()
    }

    fun setChangeListener(listener: CovidStatusChangeListener){
        changeListener = listener
        //retry if failed and haven't lost access
        if (loadingStatus == LoadingStatus.FAILURE && !lostAccess) {
            loginForCovidStatus()
        }
    }

    interface CovidStatusChangeListener{
        fun onStateChanged()
    }
}
