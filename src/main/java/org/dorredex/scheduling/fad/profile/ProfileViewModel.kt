/*
 * Loads one provider's profile and turns it into state flows for a profile screen: tabs, tab
 * contents, ratings, office locations, bookable dates and time slots. getProfile or getProfileById
 * fetches the provider, picks the current location and assigns npi. It then loads the rating
 * header, builds the tab list with its contents, and finally loads the availability calendar. The
 * collector started in init refetches slots whenever the selected date or the video-visit switch
 * changes. That collector reads the profile as completed and the current location, both set by the
 * load methods.
 */
package org.dorredex.scheduling.fad.profile

import android.app.Application
import android.text.Html

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

import org.dorredex.methodistmobile.common.helpers.DateFormatter
import org.dorredex.scheduling.fad.model.AboutMeModel
import org.dorredex.scheduling.fad.model.BuildingAddress
import org.dorredex.scheduling.fad.service.IProviderAvailabilityService
import org.dorredex.scheduling.model.AvailabilityType
import org.dorredex.scheduling.model.HeaderRatingItem
import org.dorredex.scheduling.model.Provider
import org.dorredex.scheduling.model.ProviderAvailability
import org.dorredex.scheduling.model.ProviderLocation
import org.dorredex.scheduling.model.ProviderResult
import org.dorredex.scheduling.model.RatingTabBottomData
import org.dorredex.scheduling.model.RatingTabTopData
import org.dorredex.scheduling.repo.IOpenSchedulingRepo

import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

@OptIn(FlowPreview::class)
class ProfileViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Both dependencies are resolved lazily through Koin on first access, not at construction.
     */
    private val repo: IOpenSchedulingRepo by inject(IOpenSchedulingRepo::class.java)
    private val availabilityService: IProviderAvailabilityService by inject(IProviderAvailabilityService::class.java)

    private val _profile = MutableStateFlow<ProfileStatus<ProviderResult>?>(null)
    val profile: StateFlow<ProfileStatus<ProviderResult>?> = _profile

    private val _profileTabs = MutableStateFlow<List<ProfileTab>>(listOf())
    val profileTabs: StateFlow<List<ProfileTab>> = _profileTabs

    private val _providerRatingHeader = MutableStateFlow<HeaderRatingItem?>(null)
    val providerRatingHeader: StateFlow<HeaderRatingItem?> get() = _providerRatingHeader

    private val _providerRatingTabTopListData = MutableStateFlow<RatingTabTopData?>(null)
    val providerRatingTabTopListData: StateFlow<RatingTabTopData?> get() = _providerRatingTabTopListData

    private val _providerRatingTabBottomListData = MutableStateFlow<RatingTabBottomData?>(null)
    val providerRatingTabBottomListData: StateFlow<RatingTabBottomData?> get() = _providerRatingTabBottomListData

    private val _clinicalInterests = MutableStateFlow<String?>(null)
    val clinicalInterests: StateFlow<String?> = _clinicalInterests

    private val _languages = MutableStateFlow<String?>(null)
    val languages: StateFlow<String?> = _languages

    private val _acceptedInsurancePlans = MutableStateFlow<List<String>?>(null)
    val acceptedInsurancePlans: StateFlow<List<String>?> = _acceptedInsurancePlans

    private val _credentials = MutableStateFlow<List<CredentialItem>?>(null)
    val credentials: StateFlow<List<CredentialItem>?> = _credentials

    private val _aboutMe = MutableStateFlow<AboutMeModel?>(null)
    val aboutMe: StateFlow<AboutMeModel?> = _aboutMe

    private val _providerName = MutableStateFlow<String?>(null)
    val providerName: StateFlow<String?> get() = _providerName

    private val _officeLocations = MutableStateFlow<List<BuildingAddress>?>(null)
    val officeLocations: StateFlow<List<BuildingAddress>?> get() = _officeLocations

    private val _currentLocation = MutableStateFlow<ProviderLocation?>(null)
    val currentLocation: StateFlow<ProviderLocation?> get() = _currentLocation

    /**
     * Starts at 0 rather than null and is overwritten with the location count, or 0 when the
     * provider has no location list.
     */
    private val _locationCount = MutableStateFlow<Int?>(0)
    val locationCount: StateFlow<Int?> get() = _locationCount

    private val _hasVideoVisit = MutableStateFlow(false)
    val hasVideoVisit: StateFlow<Boolean> get() = _hasVideoVisit

    /**
     * Defaults to true, so video visit types are included in slot requests until
     * toggleVideoVisit(false) is called.
     */
    private val _showVideoVisit = MutableStateFlow(true)
    private val showVideoVisit: StateFlow<Boolean> get() = _showVideoVisit


    private val _availableDates = MutableStateFlow<ProfileStatus<List<LocalDate>>?>(null)
    val availableDates: StateFlow<ProfileStatus<List<LocalDate>>?> get() = _availableDates

    private val _firstAvailableDate = MutableStateFlow<LocalDate?>(null)
    val firstAvailableDate: StateFlow<LocalDate?> get() = _firstAvailableDate

    private val _selectedDate = MutableStateFlow<LocalDate?>(null)
    val selectedDate: StateFlow<LocalDate?> get() = _selectedDate

    private val _selectedDateAvailability = MutableStateFlow<List<ProviderAvailability.EpicSlot>?>(null)
    val selectedDateAvailability: StateFlow<List<ProviderAvailability.EpicSlot>?> get() = _selectedDateAvailability

    /**
     * Set by both load methods before getRating runs, because getRating passes it to the
     * repository.
     */
    lateinit var npi: String

    /**
     * Returns the first argument that is neither null nor empty, for example (null, "", "X") gives
     * "X". If none qualify it returns "", which callers treat as no location id.
     */
    private fun firstNonNullOrEmpty(vararg elements: String?): String {
        for (element in elements) {
            if (!element.isNullOrEmpty()) return element
        }
        return ""
    }

    /**
     * The location id comes from the current location, preferring ehrLocationId over externalId,
     * so _currentLocation must be set before this runs. The visit type list is built only to check
     * that at least one visit type id exists. The service is given both ids directly, with "" for
     * a missing one.
     */
    private suspend fun getAvailabilityDates(profile: ProviderResult) {
        val externalId = firstNonNullOrEmpty(_currentLocation.value?.ehrLocationId, _currentLocation.value?.externalId)

        if (!profile.provider.hasOpenScheduling || externalId.isEmpty()) {
            _availableDates.value = ProfileStatus.Error()
            return
        }

        val visitTypes = mutableListOf<AvailabilityType>()
        if (!profile.provider.inPersonVisitTypeId.isNullOrEmpty()) {
            visitTypes.add(AvailabilityType(profile.provider.inPersonVisitTypeId!!, "in_person"))
        }
        if (!profile.provider.virtualVisitTypeId.isNullOrEmpty()) {
            visitTypes.add(AvailabilityType(profile.provider.virtualVisitTypeId!!, "video"))
        }

        if (visitTypes.isEmpty()) {
            _availableDates.value = ProfileStatus.Error()
            return
        }

        _availableDates.value = ProfileStatus.Loading()
        try {
            // first: available dates, second: slots of the first date, third: whether video visits exist
            val calendar = availabilityService.getAvailabilityCalendar(
                profile.provider.npi,
                externalId,
                profile.provider.poGroup,
                profile.provider.inPersonVisitTypeId ?: "",
                profile.provider.virtualVisitTypeId ?: ""
            )

            // Only a non-empty calendar moves the selection, so an empty result leaves
            // firstAvailableDate, selectedDate and the slots unchanged.
            if (calendar.first.isNotEmpty()) {
                _firstAvailableDate.value = calendar.first[0]
                // Setting the selected date also triggers the collector in init, which fetches
                // slots for that date after the debounce.
                _selectedDate.value = calendar.first[0]
                _hasVideoVisit.value = calendar.third
                _selectedDateAvailability.value = calendar.second
                _availableDates.value = ProfileStatus.Completed(calendar.first)
            } else {
                _availableDates.value = ProfileStatus.Completed(emptyList())
            }
        } catch (t: Throwable) {
            Timber.e(t)
            _availableDates.value = ProfileStatus.Error()
        }
    }

    fun setSelectedDate(date: LocalDate) {
        _selectedDate.value = date
    }

    init {
        // Reloads the slots whenever the selected date or the video visit filter changes
        viewModelScope.launch {
            // Both sources are StateFlows, so combine emits at once with (null, true), which the
            // filter drops. debounce(300) waits 300 ms of quiet, so quick date taps cause one
            // request. distinctUntilChanged skips a repeat of the same date and switch pair.
            // collectLatest cancels a getSlots call still running when a new pair arrives.
            combine(selectedDate, showVideoVisit) { date, showVideoVisit -> Pair(date, showVideoVisit) }
                .debounce(300)
                .filter { pair ->
                    pair.first != null
                }
                .distinctUntilChanged()
                .collectLatest { pair ->
                    getSlots(pair.first!!)
                }
        }
    }

    fun toggleVideoVisit(showVideo: Boolean) {
        _showVideoVisit.value = showVideo
    }

    /**
     * The location whose ehrLocationId equals locationEhrId is chosen, or the first one when none
     * match. It is null when the provider has no locations, and availability then reports Error.
     */
    fun getProfile(profileId: String, locationEhrId: String) {
        viewModelScope.launch {
            try {
                _profile.value = ProfileStatus.Loading()
                val response = repo.getProfile(profileId)
                // A null response or an empty result list both count as "not found" and end the
                // load with Error.
                if (response == null || response.result.isEmpty()) {
                    _profile.value = ProfileStatus.Error()
                    return@launch
                }

                val result = response.result[0]
                npi = result.provider.npi
                _currentLocation.value = result.locations?.firstOrNull { it.ehrLocationId == locationEhrId } ?: result.locations?.getOrNull(0)
                _profile.value = ProfileStatus.Completed(result)
                _locationCount.value = result.locations?.size ?: 0

                // Runs before setupTabTitles because the Patient Ratings tab is only added when
                // the rating header is already filled in.
                getRating(1, false)
                setupTabTitles(result)

                // This call suspends until the calendar request finishes, so providerName is only
                // published after availability has loaded.
                getAvailabilityDates(result)
                _providerName.value = result.provider.name?.nameWithPrefix
            } catch (t: Throwable) {
                Timber.e(t)
                _profile.value = ProfileStatus.Error()
            }
        }
    }

    /**
     * An id of 0 is treated as no provider and ignored, leaving every flow as it was.
     */
    fun getProfileById(providerId: Long) {
        if (providerId == 0L) {
            return
        }

        viewModelScope.launch {
            try {
                _profile.value = ProfileStatus.Loading()
                val response = repo.getProfileById(providerId)
                if (response == null || response.result.isEmpty()) {
                    _profile.value = ProfileStatus.Error()
                    return@launch
                }

                val result = response.result[0]
                npi = result.provider.npi
                // Unlike getProfile, this path always uses the first location.
                _currentLocation.value = result.locations?.getOrNull(0)
                _profile.value = ProfileStatus.Completed(result)
                _locationCount.value = result.locations?.size ?: 0
                _providerName.value = result.provider.name?.nameWithPrefix

                getRating(1, false)
                setupTabTitles(result)

                getAvailabilityDates(result)
            } catch (t: Throwable) {
                Timber.e(t)
                _profile.value = ProfileStatus.Error()
            }
        }
    }

    /**
     * A page other than 1 skips the header and top list. The bottom list is replaced with this
     * page's comments.
     */
    fun loadMoreProviderComments(page: Int) {
        viewModelScope.launch {
            try {
                getRating(page, true)
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    /**
     * Null in gives null out. Legacy mode puts blank lines between block elements, and toString
     * drops all styling.
     */
    private fun convertHtmlToPlainText(htmlText: String?): String? {
        return htmlText?.let {
            Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
        }
    }

    /**
     * The thumbnail used is the last one in the list. professionalStatement falls back to "" while
     * biography may stay null. The notice is passed on only while shouldShowPatientNotice allows
     * it, and then as plain text.
     */
    private fun setupAboutMeTabContent(profile: ProviderResult) {
        val bio = profile.provider.biography
        val professionalStatement = profile.provider.professionalStatement ?: ""
        val patientNotice =
            if (shouldShowPatientNotice(profile.provider))
                profile.provider.patientNotice
            else
                null
        val videoImageUrl = profile.provider.videos?.aboutMe?.thumbnails?.lastOrNull()?.url
        val videoUrl = profile.provider.videos?.aboutMe?.url
        val providerName = profile.provider.nameWithTitle
        val patientNoticePlainText: String? = convertHtmlToPlainText(patientNotice)


        _aboutMe.value = AboutMeModel(videoImageUrl, videoUrl, bio, professionalStatement, providerName, patientNoticePlainText)
    }
    private fun setupAcceptedInsurancePlansTabContent(insuranceAccepted: List<String>?) {
        _acceptedInsurancePlans.value = insuranceAccepted?.toList()
    }

    /**
     * Order matters: </li> becomes a newline before the general tag regex removes the remaining
     * tags. For example "<ul><li>A</li><li>B &amp; C</li></ul>" becomes "A\nB & C". Pairs of
     * "\n\n" are replaced once, without overlap, so three newlines become two.
     */
    private fun setupClinicalInterestsContent(clinicalInterests: String?) {
        // A null value leaves the previous clinical interests in place rather than clearing them.
        if (clinicalInterests != null) {
            _clinicalInterests.value = clinicalInterests
                .replace("<li>", "")
                .replace("</li>", "\n")
                .replace("<ul>", "")
                .replace("</ul>", "")
                .replace("\t", "")
                .replace("<.*?>".toRegex(), "")
                .replace("\u2022 ", "")
                .replace("&amp;", "&")
                .replace("\n\n", "\n")
                .trim()
        }
    }

    /**
     * Training entries are grouped by type, one item per type, in the order each type first
     * appears. For example types A, B, A give A with two entries and then B.
     */
    private fun setupCredentialsTabContent(providerResult: ProviderResult) {
        val credentials = mutableListOf<CredentialItem>()
        providerResult.provider.training?.let {
            val credentialsMap = it.groupBy { it.type }
            val providerCredentials = credentialsMap.map {
                val webDisplayList = it.value.map { it.webDisplay }
                CredentialItem(it.key, webDisplayList)
            }
            credentials.addAll(providerCredentials)
        }
        // An Affiliated Hospitals item is added whenever the affiliation list is non-null, even
        // when no entry matches "HOS". Each hospital is listed by its name, or its building name
        // when name is null.
        providerResult.provider.networkAffiliations?.let {
            val hospitalAffiliations = it.filter {
                it.type?.equals("HOS", ignoreCase = true) ?: false
            }.map {
                it.name ?: it.buildingName
            }
            credentials.add(CredentialItem("Affiliated Hospitals", hospitalAffiliations))
        }
        providerResult.provider.providerCenterMembership?.let {
            if (it.isNotEmpty()) {
                credentials.add(CredentialItem("Center Membership", it))
            }
        }

        _credentials.value = credentials
    }

    /**
     * Languages are joined one per line, for example ["English", "Spanish"] becomes
     * "English\nSpanish".
     */
    private fun setupLanguagesTabContent(profile: ProviderResult) {
        profile.provider.languages?.let {
            _languages.value = it.toList().joinToString("\n")
        }
    }

    /**
     * Fetches page 1 again, this time with comments. This refreshes the header and top list and
     * fills the bottom list. It runs in its own coroutine, so tab setup does not wait for it.
     */
    private fun setupPatientRatingsTabContent() {
        viewModelScope.launch {
            try {
                getRating(1, true)
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    private fun setupOfficeLocationsTabContent(profile: ProviderResult) {
        _officeLocations.value = profile.locations?.map {
            BuildingAddress(
                it.name,
                it.streetAddress,
                it.street1,
                it.cityState,
                it.phone,
                it.coordinates
            )
        }
    }

    /**
     * Contents are only built for tabs that setupTabTitles just added. SCHEDULE gets no content
     * here because availability is loaded separately.
     */
    private fun setupTabContents(profile: ProviderResult) {
        val providerTabs = _profileTabs.value
        if (providerTabs.contains(ProfileTab.ABOUT_ME)) {
            setupAboutMeTabContent(profile)
        }
        if (providerTabs.contains(ProfileTab.CLINICAL_INTERESTS)) {
            setupClinicalInterestsContent(profile.provider.clinical_interests)
        }
        if (providerTabs.contains(ProfileTab.ACCEPTED_INSURANCE_PLANS)) {
            setupAcceptedInsurancePlansTabContent(profile.provider.insurance_accepted)
        }
        if (providerTabs.contains(ProfileTab.CREDENTIALS)) {
            setupCredentialsTabContent(profile)
        }
        if (providerTabs.contains(ProfileTab.LANGUAGES)) {
            setupLanguagesTabContent(profile)
        }
        if (providerTabs.contains(ProfileTab.PATIENT_RATINGS)) {
            setupPatientRatingsTabContent()
        }
        if (providerTabs.contains(ProfileTab.OFFICE_LOCATIONS)) {
            setupOfficeLocationsTabContent(profile)
        }
    }
    /**
     * Tab order follows the order of these checks. About Me appears if any of the video,
     * biography, professional statement or a current patient notice exists. Clinical interests
     * only need to be non-null, but insurance and languages must also be non-empty.
     */
    private fun setupTabTitles(result: ProviderResult) {
        val profileTabs = mutableListOf<ProfileTab>()

        if (result.provider.hasOpenScheduling) {
            profileTabs.add(ProfileTab.SCHEDULE)
        }
        if (result.provider.videos?.aboutMe != null ||
            result.provider.biography != null ||
            result.provider.professionalStatement != null ||
            shouldShowPatientNotice(result.provider)) {
            profileTabs.add(ProfileTab.ABOUT_ME)
        }
        if (result.provider.clinical_interests != null) {
            profileTabs.add(ProfileTab.CLINICAL_INTERESTS)
        }
        if (result.provider.insurance_accepted?.isNotEmpty() == true) {
            profileTabs.add(ProfileTab.ACCEPTED_INSURANCE_PLANS)
        }
        if (!result.provider.training.isNullOrEmpty() ||
            !result.provider.networkAffiliations.isNullOrEmpty() ||
            result.provider.providerCenterMembership?.isNotEmpty() == true) {
            profileTabs.add(ProfileTab.CREDENTIALS)
        }
        result.provider.languages?.let {
            if (it.isNotEmpty()) {
                profileTabs.add(ProfileTab.LANGUAGES)
            }
        }
        // The ratings tab needs a header with non-zero comment count, rating count and score.
        // Because getRating uses 0 for missing values, a provider without rating data gets no tab.
        if ((_providerRatingHeader.value != null) &&
            (_providerRatingHeader.value?.totalCommentCount != 0) &&
            (_providerRatingHeader.value?.totalRatingCount != 0) &&
            (_providerRatingHeader.value?.value != 0F)) {
            profileTabs.add(ProfileTab.PATIENT_RATINGS)
        }
        if(result.locations?.isNotEmpty() == true){
            profileTabs.add(ProfileTab.OFFICE_LOCATIONS)
        }
        _profileTabs.value = profileTabs
        // Must run after _profileTabs is set, because setupTabContents chooses what to build from
        // that value.
        setupTabContents(result)
    }

    /**
     * Reads the provider from the completed profile status and the id from the current location,
     * in the same way as getAvailabilityDates.
     */
    private suspend fun getSlots(date: LocalDate) {
        val externalId = firstNonNullOrEmpty(_currentLocation.value?.ehrLocationId, _currentLocation.value?.externalId)
        val provider = (_profile.value!! as ProfileStatus.Completed).result

        val visitTypes = mutableListOf<AvailabilityType>()
        if (!provider.provider.inPersonVisitTypeId.isNullOrEmpty()) {
            visitTypes.add(AvailabilityType(provider.provider.inPersonVisitTypeId!!, "in_person"))
        }
        // The video visit type is requested only while the video switch is on. With it off and no
        // in-person type, the list is empty and the method returns early.
        if (!provider.provider.virtualVisitTypeId.isNullOrEmpty() && showVideoVisit.value) {
            visitTypes.add(AvailabilityType(provider.provider.virtualVisitTypeId!!, "video"))
        }

        // An early return or a failed request keeps the previous slot list, so the screen still
        // shows the last successful result.
        if (visitTypes.isEmpty() || externalId.isEmpty()) {
            return
        }

        try {
            val providerAvailability = availabilityService.getProfileAvailability(date, provider.provider.npi, externalId, provider.provider.poGroup, visitTypes)
            _selectedDateAvailability.value = providerAvailability
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    /**
     * The notice is shown only when its text is non-empty. With no expiration date it always
     * shows. Otherwise the date is parsed as MM/dd/yyyy and must be strictly after today, so a
     * notice expiring today is hidden. A date that fails to parse also hides it.
     */
    private fun shouldShowPatientNotice(provider: Provider): Boolean {
        return if (!provider.patientNotice.isNullOrEmpty()) {
            if (provider.patientNoticeExpirationDate.isNullOrEmpty()) {
                true
            } else {
                val currentDate = LocalDate.now()
                val expirationDate = try {
                    LocalDate.parse(provider.patientNoticeExpirationDate, DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                } catch (e: Exception) {
                    null
                }
                expirationDate?.isAfter(currentDate) == true
            }
        } else {
            false
        }
    }

    /**
     * Every failure is logged and swallowed here. Callers continue, and the rating flows keep
     * their previous values.
     */
    private suspend fun getRating(page: Int, showComments: Boolean) {
        try {
            val ratingResult = repo.getRating(npi, page, showComments)
            val ratingEntity = ratingResult?.entities?.firstOrNull()

            // Only page 1 carries the header and per-question ratings. Missing counts and score
            // become 0.
            if (page == 1) {
                val ratingHeaderData = HeaderRatingItem(
                    ratingEntity?.totalCommentCount ?: 0,
                    ratingEntity?.totalRatingCount ?: 0,
                    ratingEntity?.overallRating?.value?.toFloat() ?: 0.0f
                )

                // let is applied to a possibly null list, so RatingTabTopData is always built,
                // with a null list when no question ratings exist.
                val ratingTabTopData = ratingEntity?.overallRating?.questionRatings?.map { questionRating ->
                    TopListItem(questionRating.name, questionRating.value)
                }.let {
                    RatingTabTopData(
                        ratingHeaderData,
                        it
                    )
                }

                _providerRatingHeader.value = ratingHeaderData
                _providerRatingTabTopListData.value = ratingTabTopData
            }

            // Each call replaces the bottom list with the comments of the requested page. Their
            // mention times are formatted through DateFormatter.
            if (showComments) {
                val ratingTabBottomData = RatingTabBottomData(
                    ratingEntity?.comments?.map { comment ->
                        BottomListItem(comment.comment, DateFormatter.formatDate(comment.mentionTime))
                    }
                )

                _providerRatingTabBottomListData.value = ratingTabBottomData
            }
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }
}
