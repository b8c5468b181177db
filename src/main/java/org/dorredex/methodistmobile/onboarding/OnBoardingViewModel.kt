/*
 * Loads the onboarding pages once, when the view model is created, and exposes either the active
 * pages or an error message as LiveData. The fetch runs in viewModelScope, so it stops when the
 * view model is cleared. A thrown error, a null or empty result, or a list with no active pages
 * all end in the same fetch_error_no_data event, and in those cases pagesLiveData is never set.
 */
package org.dorredex.methodistmobile.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.livedata.Event
import org.dorredex.methodistmobile.io.repository.OnboardingRepositoryImpl
import org.dorredex.methodistmobile.onboarding.model.OnBoardingPageModel
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class OnBoardingViewModel(private val app: Application) : AndroidViewModel(app) {
    private val pagesLiveData = MutableLiveData<List<OnBoardingPageModel>>()
    /**
     * Exposed as read-only; the init block casts it back to MutableLiveData to set each error.
     */
    val dataErrorLiveData: LiveData<Event<String>> = MutableLiveData()
    private val repository by inject<OnboardingRepositoryImpl>(OnboardingRepositoryImpl::class.java)

    init {
        viewModelScope.launch {
            try {
                this@OnBoardingViewModel.repository.fetchOnboardingPages().run {
                    val pages = filterEnabledPages(this)
                    if (pages != null && pages.isNotEmpty()) {
                        // Setting value directly works here because viewModelScope launches on the
                        // main thread.
                        pagesLiveData.value = pages
                    } else {
                        (dataErrorLiveData as MutableLiveData<Event<String>>).value =
                            Event(app.getString(R.string.fetch_error_no_data))
                    }
                }
            } catch (t: Throwable) {
                Timber.e(t)
                (dataErrorLiveData as MutableLiveData<Event<String>>).value =
                    Event(app.getString(R.string.fetch_error_no_data))
            }
        }
    }

    /**
     * Keeps the pages whose active flag is true, in their original order, and returns null for
     * null input, empty input or no active pages. For example, [active, inactive, active] gives
     * two pages, while [inactive] gives null.
     */
    private fun filterEnabledPages(pages: List<OnBoardingPageModel>?): List<OnBoardingPageModel>? {
        if (pages.isNullOrEmpty()) {
            return null
        }
        val pagesToShow: MutableList<OnBoardingPageModel> = mutableListOf()
        pages.forEach { page ->
            if (page.active) {
                pagesToShow.add(page)
            }
        }

        return if (pagesToShow.isNotEmpty()) { pagesToShow.toList() } else { null }
    }

    fun getPagesLiveData(): LiveData<List<OnBoardingPageModel>> {
        return pagesLiveData
    }
}
