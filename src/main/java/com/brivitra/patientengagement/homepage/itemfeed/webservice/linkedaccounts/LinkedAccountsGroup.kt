package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.itemfeed.webservice.Subject
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem

class LinkedAccountsGroup() : AbstractFeedItem() {
    internal var groups: List<LinkedAccountItem> = listOf()

    override fun shouldShowSideBar(): Boolean {
        return false
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.wp_hmp_linked_accounts_group
    }

    constructor(orgList: List<LinkedAccountItem>) : this() {
        groups = orgList
    }

    private class LinkedAccountsComparator(
        private val favoritedOrgs: List<IAuthenticationComponentAPI.IPhonebookEntry>,
        private val items: List<LinkedAccountItem>
    ): Comparator<LinkedAccountItem> {
        /**
         * Compute comparator value for a single organization item.
         * Rules:
         * - Favorite with a linked organization: comparator = [org position in favoritedOrgs]
         * - Favorite without a linked organization: comparator = 1000 + [org position in favoritedOrgs]
         * - Not favorite: comparator = 10000 + [org position in items list]
         */
        override fun compare(a: LinkedAccountItem, b: LinkedAccountItem): Int {
            // Ranks: a favorite with a linked organization gets its favorites index, a favorite
            // with no linked organization gets 1000 + that index, and anything else gets 10000 +
            // its position in items. For example, favorite #2 linked gives 2, favorite #2 unlinked
            // gives 1002, and a non-favorite at position 5 gives 10005. The bands stay apart only
            // while there are fewer than 1000 favorites.
            var aVal = favoritedOrgs.indexOfFirst { it.orgId == a.orgId }
            val aPos = items.indexOf(a)
            aVal = if (aVal != -1) {
                if (a.organization == null) {
                    aVal + 1000
                } else {
                    aVal
                }
            } else {
                aPos + 10000
            }

            var bVal = favoritedOrgs.indexOfFirst { it.orgId == b.orgId }
            val bPos = items.indexOf(b)
            bVal = if (bVal != -1) {
                if (b.organization == null) {
                    bVal + 1000
                } else {
                    bVal
                }
            } else {
                bPos + 10000
            }
            return compareValues(aVal, bVal)
        }
    }

    companion object {

        /**
         * Creates a view model class (LinkedAccountsGroup) which represents all linked organizations
         * that the user can select which account (organization or community) they want to switch to.
         *
         * @param subjects the list of Subjects whose linked accounts should be shown
         * @return the group, or null if there is no organization to show
         */
        fun fromSubjects(context: android.content.Context, subjects: List<Subject>): LinkedAccountsGroup? {
            //Brand guard
            val appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            guard(!(appAPI != null && appAPI.isBrandedApp))?.let { return null }

            val orgList = mutableListOf<LinkedAccountItem>()

            // Prepare FAVORITED list
            val favoritedOrgs = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)?.favoritedOrgs?: mutableListOf()
            // Favorites are added first so that later active or failed links for the same dxoId
            // merge into them rather than creating a duplicate.
            for (favoritedOrg in favoritedOrgs) {
                if (favoritedOrg.orgId != ContextProvider.get().context?.organization?.identifier) { // skip active org
                    orgList.add(LinkedAccountItem(favoritedOrg, context))
                }
            }

            // Only active or failed links clear this flag. Favorites alone still count as empty
            // here.
            var isEmpty = true
            // Prepare ACTIVE linked accounts
            for (subject in subjects) {
                val links = subject.linkedAccounts?.activeLinks
                if (links != null) {
                    for (link in links) {
                        // Links are matched to existing items by ceLocationId. This gives one item
                        // per organization across all subjects, and their subject ids accumulate
                        // on that item.
                        val orgPos = indexOfOrganization(link.organization, orgList)
                        if (orgPos != -1) {
                            orgList[orgPos].mergeActiveLink(link, subject.accountId)
                        } else {
                            orgList.add(LinkedAccountItem(link, subject.accountId))
                        }
                        isEmpty = false
                    }
                }
            }

            //Order list so the favorited organizations are at top
            if (orgList.size > 1) {
                // Sorting happens before failed links are added. Organizations that only have
                // failed links therefore stay after all sorted items, in the order they are first
                // met.
                orgList.sortWith(LinkedAccountsComparator(favoritedOrgs, orgList.toList()))
            }

            // Prepare FAILED linked accounts
            for (subject in subjects) {
                val failedLinks = subject.linkedAccounts?.failedLinks
                if (failedLinks != null) {
                    for (link in failedLinks) {
                        val orgPos = indexOfOrganization(link.organization, orgList)
                        if (orgPos != -1) {
                            orgList[orgPos].mergeFailedLink(context, link, subject.accountId)
                        } else {
                            orgList.add(LinkedAccountItem(context, link, subject.accountId))
                        }
                        isEmpty = false
                    }
                }
            }


            // (If no linked accounts were found) launch welcome wizard for unlinked flow
            if (isEmpty) {
                val contextProvider = ContextProvider.get()
                // The unlinked welcome wizard is requested only when the current organization has
                // MYCHART_CENTRAL but not MYCHART_CENTRAL_DTC. It can fire even when favorites
                // make orgList non-empty.
                if (contextProvider.context?.organization != null &&
                    contextProvider.context?.organization?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) == true
                    ) {
                    if (contextProvider.context?.organization == null ||
                        contextProvider.context?.organization?.isFeatureAvailable(
                            SupportedFeature.MYCHART_CENTRAL_DTC
                        ) != true
                    ) {
                        BroadcastManager.sendLocalBroadcast(
                            context,
                            "com.brivitra.patientengagement.homepage.broadcast.HomePageComponentAPI#ACTION_SHOULD_LAUNCH_WELCOME_WIZARD_FOR_UNLINKED"
                        )
                    }
                }
            }

            // A list of favorites alone still produces a group. Null is returned only when there
            // are no favorites, no active links and no failed links.
            return if (orgList.size > 0) {
                LinkedAccountsGroup(orgList)
            } else {
                null
            }
        }

        /**
         * @return the index of the first item inside the list whose dxoId matches the organization, or -1
         */
        private fun indexOfOrganization(organization: LinkedOrganization, list: List<LinkedAccountItem>): Int =
            list.fold(-1) { acc, oldItem ->
                if (oldItem.dxoId == organization.ceLocationId) {
                    // Every match yields the same value, the first index with that dxoId. So the
                    // fold returns the first matching position, or -1 when nothing matches.
                    return@fold list.indexOfFirst { it.dxoId == oldItem.dxoId }
                }
                acc
            }
    }
}
