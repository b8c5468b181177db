/*
 * Models one switchable account in the linked-accounts pager, built from a linked organization,
 * from a failed link that needs re-authentication or sign-up, or from a favorited phonebook entry.
 * The constructors seed the fields, and the merge methods fold further active or failed links for
 * the same organization into this one item, collecting each subject id. `linkId` and
 * `getSecondaryAction` both read `organizationId`, `isFailedLink`, `canSignUp` and
 * `requiresReauth` to decide between going home, signing up, community linking or logging out.
 * `updateAccountLabel` should run before `getSecondaryAction`, because `accountLabel` starts null
 * and the home action carries it as its label.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.auxiliary.BrandingHelper
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.PagerFeedCell
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.Action

class LinkedAccountItem : PagerFeedCell.PagerItem, FeedActionButtonsControl.ActionProvider {
    var orgId: String? = null
        private set
    var dxoId: String? = null
        private set
    private var organizationId: String? = null
    private var brandName: String? = ""
    private var requiresReauth: Boolean = false
    private var canSignUp: Boolean = false
    private var signUpLabel: String? = null

    internal var isActive: Boolean = false
        set(value) {
            field = value
        }
    private var isFavorite: Boolean = false
    private var isFailedLink: Boolean = false
    private var logoutLabel: String? = null
    private var accountLabel: String? = null
    /**
     * Holds one id per subject whose links were merged into this item; `mergeOrganization` skips
     * ids already present, and each constructor adds at most one.
     */
    var subjectIds = arrayListOf<String>()
        private set
    var organization: LinkedOrganization? = null
        private set

    var logoUrl: String? = null
        private set
    var imageUrl: String? = null
        private set

    val isFailed: Boolean
        get() = isFailedLink

    /**
     * Only `applyFailedLink` sets either flag, so items built from active links or favorites
     * report false unless a failed link is merged later.
     */
    val needsAuthentication: Boolean
        get() = canSignUp  || requiresReauth

    /**
     * A payer-only organization shows its coverage name, which is asserted non-null; otherwise the
     * brand name is used, including for favorites, which have no organization.
     */
    val displayName: String?
        get() {
            organization?.let {
                if (it.hasPayerOnlyDetails()) {
                    return it.payerCvgName!!
                } else {
                    return brandName
                }
            }
            return brandName
        }

    /**
     * The branch order matters: a failed link with `requiresReauth` true and `canSignUp` false
     * yields null even when `organizationId` is set, while a failed link with `canSignUp` true
     * falls through to `orgId`.
     */
    val linkId: String?
        get() {
            return if (!StringUtils.isNullOrWhiteSpace(organizationId) && !isFailedLink) {
                organizationId
            } else if (isFailedLink && !canSignUp && requiresReauth) {
                null
            } else if (!StringUtils.isNullOrWhiteSpace(orgId)) {
                orgId
            } else {
                null
            }
        }

    /**
     * Common initialization from a linked organization
     */
    constructor(organization: LinkedOrganization, subjectId: String?) {
        this.organization = organization
        this.dxoId = organization.ceLocationId
        this.organizationId = organization.organizationID
        this.brandName = organization.organizationName
        this.imageUrl = organization.logoUrl
        subjectId?.let { this.subjectIds.add(it) }

        // `orgId` stays null when no cached phonebook entry matches this organization.
        resolveOrgId(organization)?.let {
            this.orgId = it
        }
    }

    /**
     * Populated with all DxOs where the user needs to re-authenticate to view their record
     */
    constructor(context: android.content.Context, failedLink: FailedLink, subjectId: String?) : this(failedLink.organization, subjectId) {
        this.isActive = false
        this.isFailedLink = true
        applyFailedLink(context, failedLink)
    }

    /**
     * Populated with all DxOs where the user is favorited
     */
    constructor(favoriteOrg: IAuthenticationComponentAPI.IPhonebookEntry, context: android.content.Context) {
        this.orgId = favoriteOrg.orgId
        this.dxoId = favoriteOrg.dxoId
        this.brandName = favoriteOrg.myChartBrandName
        this.isFavorite = true
        this.logoutLabel = context.resources.getString(R.string.wp_switch_accounts_go_to_login)
        this.accountLabel = null
        this.isFailedLink = false
        this.logoUrl = favoriteOrg.getOrgLoginLogoUrl()
        this.isActive = false
    }

    /**
     * Populated with all DxOs where the user can actively view their record
     */
    constructor(activeLink: ActiveLink, subjectId: String?) : this(activeLink.organization, subjectId) {
        this.isActive = activeLink.hasAlerts
        this.isFailedLink = false
    }

    /**
     * Private method to hold common behavior among constructors for failed linked accounts
     */
    private fun applyFailedLink(context: android.content.Context, link: FailedLink) {
        signUpLabel = context.resources.getString(R.string.wp_switch_accounts_go_to_sign_up)
        // `canSignUp` is reset before being recomputed, so a later merge cannot keep a stale true;
        // without `requiresReauth` the method returns early and it stays false.
        requiresReauth = link.isSignupAllowed
        canSignUp = false
        if (!requiresReauth) { return }
        // Populated with all DxOs where the user needs to sign up for an account
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)?.let{ api ->
            api.cachedPhonebookEntries?.let { entries ->
                entries.find { it.orgId == orgId }?.let {
                    // `canSignUp` becomes true only when the matching entry can launch the sign-up
                    // workflow.
                    if (api.canLaunchSignUpWorkflow(it)) {
                        canSignUp = true
                    }
                }
            }
        }
    }

    /**
     * `isActive` is only ever raised here, so one alerting link among several keeps the item
     * active.
     */
    fun mergeActiveLink(link: ActiveLink, subjectId: String?) {
        mergeOrganization(link.organization, subjectId)
        if (link.hasAlerts) {
            isActive = true
        }
    }

    fun mergeFailedLink(context: android.content.Context, link: FailedLink, subjectId: String?) {
        mergeOrganization(link.organization, subjectId)
        // Marking the item failed also applies to an item first built from an active link, which
        // moves its secondary action off the home redirect.
        this.isFailedLink = true
        applyFailedLink(context, link)
    }

    /**
     * Identity fields keep their first non-null value, but `brandName` is overwritten on every
     * merge, so the display name follows the last merged organization.
     */
    private fun mergeOrganization(org: LinkedOrganization, subjectId: String?) {
        if (imageUrl == null) {
            imageUrl = org.logoUrl
        }
        if (dxoId == null) {
            dxoId = org.ceLocationId
        }
        if (organizationId == null) {
            organizationId = org.organizationID
        }
        if (organization == null) {
            organization = org
        }
        subjectId?.let {
            if (!subjectIds.contains(it)) {
                subjectIds.add(it)
            }
        }
        brandName = org.organizationName
    }

    /**
     * Falls back to the current user whenever the given person is null or is not one of this
     * item's subjects.
     */
    fun resolvePerson(person: IPEPerson?): IPEPerson? {
        return if (subjectIds.contains(person?.identifier)) {
            person
        } else {
            BrandingHelper.getCurrentUserContext()?.user
        }
    }

    fun updateAccountLabel(context: android.content.Context, person: IPEPerson?) {
        guard(subjectIds.size > 0)?.let { accountLabel = ""; return }
        val selfId = BrandingHelper.getCurrentUserContext()?.user?.identifier
        accountLabel = context.resources.getString(R.string.wp_switch_accounts_go_to_self_account)
        // With subjects ["A","B"] and self "A", person "B" gets the subject-account label, while
        // person "A" keeps the self label; if self is absent from the subjects, the subject label
        // is always used.
        if ((person != null && subjectIds.contains(person.identifier) && person.identifier != selfId) || !subjectIds.contains(selfId)) {
            accountLabel = context.resources.getString(R.string.wp_switch_accounts_go_to_subject_account)
        }
    }

    override fun getPrimaryAction(): Action? {
        return null
    }

    override fun getSecondaryAction(): Action? {
        // The first branch that fits wins. An active linked organization goes home, a failed link
        // that allows sign-up goes to sign-up, and a failed link that needs re-authentication goes
        // to community linking only when that feature is available. A favorite with an `orgId`
        // logs out. Both failed-link branches show `signUpLabel`.
        if (!StringUtils.isNullOrWhiteSpace(organizationId) && !isFailedLink) {
            return Action("epichttp://home", accountLabel, Action.ActionUriType.REDIRECT)
        } else if (isFailedLink && canSignUp) {
            return Action("epichttp://gotosignup", signUpLabel, Action.ActionUriType.REDIRECT)
        } else if (isFailedLink && requiresReauth) {
            //Only return this action if community Manage My Accounts is available
            val componentApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HappyTogether, IH2GManageMyAccountComponentAPI::class.java)
            return if (componentApi?.isCommunityManageMyAccountsFeatureAvailable == true) {
                Action("epichttp://communitylinked", signUpLabel, Action.ActionUriType.REDIRECT)
            } else { null }
        } else if (!StringUtils.isNullOrWhiteSpace(orgId) && isFavorite) {
            return Action("epichttp://logout", logoutLabel, Action.ActionUriType.REDIRECT)
        } else {
            return null
        }
    }

    override fun getTertiaryAction(): Action? {
        return null
    }

    companion object ItemCompanion {
        /**
         * Looks for the first cached entry whose `dxoId` equals `ceLocationId`, and only if there
         * is none for the first entry matching `fallbackCELocationId`. It returns that entry's
         * `orgId`, or null when the API, the cache or a match is missing.
         */
        fun resolveOrgId(org: LinkedOrganization): String? {
            ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)?.let { api ->
                api.cachedPhonebookEntries?.let { entries ->
                    // Attempt to match the phonebook entry by the ceLocationId; if not found, then match by fallbackCeLocationId
                    val matchedEntry = (entries.indexOfFirst { it.dxoId == org.ceLocationId }
                        .takeIf { it != -1 }
                        ?.let { idx -> entries[idx] }
                        ?: entries.indexOfFirst { it.dxoId == org.fallbackCELocationId }
                            .takeIf { it != -1 }
                            ?.let { idx -> entries[idx] })

                    matchedEntry?.let { return it.orgId }
                }
            }
            return null
        }
    }
}
