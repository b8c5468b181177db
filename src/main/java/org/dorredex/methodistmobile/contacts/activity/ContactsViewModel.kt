package org.dorredex.methodistmobile.contacts.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlin.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.dorredex.methodistmobile.common.livedata.Event
import org.dorredex.methodistmobile.common.model.ElroroSupportNumberModel
import org.dorredex.methodistmobile.contacts.database.Contact
import org.dorredex.methodistmobile.contacts.model.ContactEntry
import org.dorredex.methodistmobile.contacts.model.ContactGroup
import org.dorredex.methodistmobile.contacts.model.ContactGroupEntry
import org.dorredex.methodistmobile.contacts.model.ExpandStatus
import org.dorredex.methodistmobile.io.repository.ContactDataSource
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class ContactsViewModel(private val app: Application) : AndroidViewModel(app) {
    private val launchDarkly: FeatureFlagService = KoinJavaComponent.get(FeatureFlagService::class.java)
    private val defaultSupportNumber = "555.555.0100"
    private val supportNumberKey = "elroro_support_number"

    private val groups = ArrayList<ContactGroup>()
    /**
     * Starts at the default so the urgent care group can be built before the feature flags are
     * ready.
     */
    private var phoneNumber = MutableStateFlow(defaultSupportNumber)

    private val contactRepository: Lazy<ContactDataSource> = KoinJavaComponent.inject(ContactDataSource::class.java)
    private val repositoryInstance: ContactDataSource get() = contactRepository.value

    private val expandedGroupPosition = MutableStateFlow(value = 0)

    private val loadingLiveData = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>>
          get() = loadingLiveData

    init {
        viewModelScope.launch {
            launchDarkly.observeReady().collect(SupportNumberCollector(this@ContactsViewModel))
        }

        viewModelScope.launch {
            try {
                // The server fetch runs only when isRefreshed() returns false. The repository is
                // resolved lazily on this first access.
                if (!repositoryInstance.isRefreshed()){
                    repositoryInstance.getContacts()
                    Timber.d("refresh contact data from server every session. It will update the room database")
                }
            }catch (t: Throwable){
                Timber.e(t)

                // When refreshing fails and the local database has no contacts, signal the UI
                try {
                    // This nested try keeps a failing count query from escaping the coroutine. It
                    // is only logged.
                    if (repositoryInstance.getContactCount() == 0) {
                        loadingLiveData.value = Event(true)
                    }
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        }
    }

    private inner class SupportNumberCollector(val viewModel: ContactsViewModel): FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            updateSupportNumber(value)
        }

        private suspend fun updateSupportNumber(ready: Boolean) {
            // The number changes only on a true emission. Until then, or if the flags never become
            // ready, the default stays.
            if (ready) {
                phoneNumber.value = getSupportNumber()
            }
        }
    }

    /**
     * Builds a flow of Contact Group Entry's that will be displayed as a single list
     */
    fun contactListFlow(): Flow<List<ContactGroupEntry>> {
        // Nothing is emitted until both sources have emitted once. Because expandedGroupPosition
        // starts at 0, the first group is open on the first list.
        return combine(expandedGroupPosition, combineContactGroups(), this::buildContactList)
    }

    /**
     * Combines three contact groups into one data model so that they can all be displayed in the
     * same list
     */
    private fun combineContactGroups(): Flow<List<ContactGroup>> {
        val vucNumberFlow = phoneNumber
        // Area 2 feeds the hospital group and area 3 the emergency group, matching the argument
        // order of buildContactGroups.
        val hospitalContactsFlow = NonEmptyContactsFlow(getContactsFlow(2)).distinctUntilChanged()
        val emergencyContactsFlow = NonEmptyContactsFlowB(getContactsFlow(3)).distinctUntilChanged()

        // phoneNumber already holds the default, so the first group never delays the combined
        // emission.
        return combine(vucNumberFlow, hospitalContactsFlow, emergencyContactsFlow, this::buildContactGroups)
    }

    private class NonEmptyContactsFlow(private val upstream: Flow<List<Contact>>) : Flow<List<Contact>> {
        override suspend fun collect(collector: FlowCollector<List<Contact>>) {
            upstream.collect(NonEmptyContactsCollector(collector))
        }
    }

    private class NonEmptyContactsCollector(private val downstream: FlowCollector<List<Contact>>) : FlowCollector<List<Contact>> {
        override suspend fun emit(value: List<Contact>) {
            // Empty lists are dropped, so combine waits until area 2 has at least one contact. If
            // the area later becomes empty, the previous non-empty list stays on screen.
            if (value.size > 0){
                downstream.emit(value)
            }
        }
    }

    private class NonEmptyContactsFlowB(private val upstream: Flow<List<Contact>>) : Flow<List<Contact>> {
        override suspend fun collect(collector: FlowCollector<List<Contact>>) {
            upstream.collect(NonEmptyContactsCollectorB(collector))
        }
    }

    private class NonEmptyContactsCollectorB(private val downstream: FlowCollector<List<Contact>>) : FlowCollector<List<Contact>> {
        override suspend fun emit(value: List<Contact>) {
            // Same rule for area 3: the emergency group holds back the whole list until it has
            // contacts.
            if (value.size > 0){
                downstream.emit(value)
            }
        }
    }

    private fun getContactsFlow(areaId: Int) = repositoryInstance.getContactsByArea(areaId)

    /**
     * This function collapses the group at the given position if it is the expanded one
     */
    fun collapseGroup(position: Int) {
        // If the clicked group is already expanded, collapse all the groups
        if (expandedGroupPosition.value == position) {
            // -1 matches none of the positions 0, 1 or 2, so every group renders without its
            // entries.
            expandedGroupPosition.value = -1
        }
    }

    /**
     * This function expands the group at the given position
     */
    fun expandGroup(position: Int) {
        expandedGroupPosition.value = position
    }

    /**
     * This function creates a flat list of the group headers, each followed by the entries of
     * the group when that group is the expanded one
     */
    private fun buildContactList(expandedPosition: Int, groups: List<ContactGroup>): List<ContactGroupEntry> {
        Timber.d("build the contact list")
        val entries = mutableListOf<ContactGroupEntry>()

        groups.forEach { item ->
            // Copies existing ContactGroup
            val contactItem = item.copy()

            // The group at the expanded position is marked Collapsed, all others Expanded
            contactItem.expandStatus = if (item.position == expandedPosition) ExpandStatus.Collapsed
            else ExpandStatus.Expanded

            // Adds the header row for the group
            entries.add(ContactGroupEntry(0, contactItem, null))

            // Adds each entry of the group marked Collapsed
            if (contactItem.expandStatus == ExpandStatus.Collapsed) {
                // Header rows use type 0 and entry rows type 1. For example, if position 1 is
                // expanded and there are 3 hospitals, the list has 3 headers plus 3 rows, 6
                // entries in all.
                contactItem.contactItems.forEach {
                    entries.add(ContactGroupEntry(1, contactItem, it))
                }
            }
        }

        return entries
    }

    /**
     * This function creates the three contact groups as well as the order that they will appear in
     */
    private fun buildContactGroups(
        vucNumber: String,
        hospitals: List<Contact>,
        emergency: List<Contact>,
    ): List<ContactGroup> {
        Timber.d("build the contact group")
        // The same list instance is reused on every emission. Clearing it first keeps it at
        // exactly three groups.
        groups.clear()
        groups.add(createVucGroup(vucNumber))
        groups.add(createHospitalGroup(hospitals))
        groups.add(createEmergencyGroup(emergency))
        return groups
    }

    /**
     * Each group's position must equal its index in groups, since expandGroup and collapseGroup
     * compare against it.
     */
    private fun createVucGroup(vucNumber: String): ContactGroup {
        return ContactGroup(
            groupName =  app.getString(R.string.urgent_care),
            displayColor = app.getColor(org.dorredex.elroro.R.color.green500),
            groupIcon = R.drawable.ic_uc_green,
            contactItems = listOf(
                ContactEntry(
                    app.getString(R.string.contacts_uc_details),
                    vucNumber,
                ),
                ContactEntry(
                    app.getString(R.string.contacts_additional_information),
                    app.getString(R.string.contacts_additional_information_link),
                ),
            ),
            expandStatus = ExpandStatus.Expanded,
            // this group is the first group
            position = 0,
        )
    }

    private fun createHospitalGroup(hospitals: List<Contact>): ContactGroup {
        return ContactGroup(
            groupName = app.getString(R.string.hospitals),
            displayColor = app.getColor(R.color.cobalt),
            groupIcon = R.drawable.ic_h_cobalt,
            contactItems = hospitals.map{
                // Missing names or phones become empty strings, so every contact still gets a row.
                ContactEntry(
                    it.name ?: "",
                    it.phone ?: ""
                )
            },
            expandStatus = ExpandStatus.Expanded,
            // this group is the second group
            position = 1,
        )
    }

    private fun createEmergencyGroup(emergency: List<Contact>): ContactGroup {
        return ContactGroup(
            groupName =  app.getString(R.string.emergency_department),
            displayColor = app.getColor(org.dorredex.elroro.R.color.red500),
            groupIcon = R.drawable.ic_ed_red,
            contactItems = emergency.map{
                ContactEntry(
                    it.name ?: "",
                    it.phone ?: ""
                )
            },
            expandStatus = ExpandStatus.Expanded,
            // this group is the third group
            position = 2,
        )
    }

    private fun getSupportNumber(): String {
        return try {
            val supportNumber = launchDarkly.getStringFlag(supportNumberKey, "")
            // Malformed JSON throws here and is handled by the catch, which returns the default.
            val elroroSupportNumber = Gson().fromJson(supportNumber, ElroroSupportNumberModel::class.java)

            // Send default value as support number string if Gson unable to parse properly
            if (elroroSupportNumber == null) {
                defaultSupportNumber
            } else {
                // The flag's content is used only when it is enabled and not blank. A disabled
                // flag or blank content gives the default number.
                if (elroroSupportNumber.isEnabled && !elroroSupportNumber.content.isNullOrBlank()) elroroSupportNumber.content!! else defaultSupportNumber
            }
        } catch (e: java.lang.Exception) {
            Timber.e(e)
            defaultSupportNumber
        }
    }
}
