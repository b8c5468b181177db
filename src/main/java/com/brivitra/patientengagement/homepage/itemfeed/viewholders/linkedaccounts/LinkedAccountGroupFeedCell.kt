/*
 * Provides a paged feed cell for linked accounts, with one page per group in a
 * LinkedAccountsGroup and a fixed title and icon. The cell acts as the listener for its
 * LinkedAccountViewHolders. Each bind, and each tapped action, records its LinkedAccountItem in a
 * weak reference, and openLink reads it later to resolve the person for account links. openLink sends
 * logout and sign-up through the application component API and passes account links to the
 * container's listener. handleAction performs the default action and then may log an audit metric
 * chosen from the action's URI.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders.linkedaccounts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.LocalImageDataSource
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.OrganizationContext
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.AuditUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.homepage.FeatureSelectionListener
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.PagerFeedCell
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.PagerFeedCell.PagerItem
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.PagerFeedCell.PagerViewHolder
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.Action
import com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts.LinkedAccountItem
import com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts.LinkedAccountsGroup
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem
import java.lang.ref.WeakReference

internal class LinkedAccountGroupFeedCell : PagerFeedCell, FeatureSelectionListener {
    /**
     * A weak reference does not keep the item alive, so get() can return null once the item is
     * collected.
     */
    private var pendingItemRef: WeakReference<PagerItem>? = null //hold the linked account item whose action was tapped (else the most recently bound), in case we need to resolve its person

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    //region Overrides
    override fun handleAction(item: FeedActionButtonsControl.ActionableItem?, action: Action?) {
        // The FeatureSelectionListener implementation runs first, so the action is carried out
        // whether or not it is audited. The tapped page's item, not the last one bound (the pager
        // binds its neighbours too), resolves the person in openLink.
        (item?.item as? LinkedAccountItem)?.let { pendingItemRef = WeakReference(it) }
        super<FeatureSelectionListener>.handleAction(item, action)

        //only audit when there is an action and feature usage logging is available
        val orgContext: OrganizationContext? = ContextProvider.get().getContext(ContextProvider.get().context!!.getOrganization()!!, ContextProvider.get().context!!.getUsers()!![0])
        val handleValues = booleanArrayOf(action != null, orgContext!!.getOrganization()!!.isFeatureAvailable(SupportedFeature.FEATURE_USAGE_LOGGING))
        if (guard(*handleValues) != null) {
            return
        }

        //determine which action was sent and log the matching audit based of the uri (other actions are not logged)
        var trackingMetric: AuditUtil.FeatureTrackingMetric = AuditUtil.FeatureTrackingMetric.UNKNOWN
        // Comparison is scheme-insensitive. A logout URI gives MOBILE_GO_TO_LOGIN_PAGE, a sign-up
        // URI gives MOBILE_GO_TO_SIGNUP and the account-home URI gives MOBILE_JUMP_TO_ACCOUNT; any
        // other URI, or a null action, keeps UNKNOWN.
        trackingMetric = if (StringUtils.schemeInsensitiveCompare(action?.uri, DeepLinkFeatureIdentifier.LOGOUT.featureString)) {
            AuditUtil.FeatureTrackingMetric.MOBILE_GO_TO_LOGIN_PAGE
        } else if (StringUtils.schemeInsensitiveCompare(action?.uri, DeepLinkFeatureIdentifier.GOTO_SIGNUP.featureString)) {
            AuditUtil.FeatureTrackingMetric.MOBILE_GO_TO_SIGNUP
        } else if (StringUtils.schemeInsensitiveCompare(action?.uri, DeepLinkFeatureIdentifier.MYCHART_HOME.featureString)) {
            AuditUtil.FeatureTrackingMetric.MOBILE_JUMP_TO_ACCOUNT
        } else {
            trackingMetric
        }

        //pass along the audit
        if (trackingMetric !== AuditUtil.FeatureTrackingMetric.UNKNOWN) {
            AuditUtil.logFeatureUse(trackingMetric)
        }
    }

    /**
     * The cast requires a LinkedAccountsGroup. Two groups yield two pages.
     */
    override fun getPageCount(feedItem: AbstractFeedItem?): Int {
        return (feedItem as LinkedAccountsGroup).groups.size
    }

    override fun getItems(feedItem: AbstractFeedItem?): List<*> {
        return (feedItem as LinkedAccountsGroup).groups
    }

    /**
     * The title and icon do not depend on the feed item.
     */
    override fun getTitle(feedItem: AbstractFeedItem?): String {
        return context.resources.getString(R.string.wp_switch_accounts_title)
    }

    override fun getTitleImageSource(feedItem: AbstractFeedItem?): IImageDataSource {
        return LocalImageDataSource(context, R.drawable.wp_switch_org_icon)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.wp_hmp_linked_account_item
    }

    override fun bindItem(itemViewHolder: PagerViewHolder, itemData: PagerItem) {
        //store a reference to the bound linked account item - used to resolve the person when opening account links
        if (itemData is LinkedAccountItem) {
            // Items of any other type leave the previous reference in place, so the reference
            // always names the last LinkedAccountItem bound or tapped.
            pendingItemRef = WeakReference(itemData)
        }
        (itemViewHolder as LinkedAccountViewHolder).bind(itemData, containerViewHolder?.person)
    }

    override fun createViewHolder(itemView: View): PagerViewHolder {
        // Passing this cell in makes link taps on each page come back to openLink here.
        return LinkedAccountViewHolder(itemView, this)
    }

    override fun openFeature(context: Context?, person: IPEPerson?, feature: HomePageMenuItem?) {
        containerViewHolder!!.featureSelectionListener.openFeature(context, person, feature)
    }

    override fun openLink(context: Context?, person: IPEPerson?, link: String?, organizationId: String?) {
        //check the supported deeplinks in early-out blocks

        //handle Logout
        if (StringUtils.schemeInsensitiveCompare(link, DeepLinkFeatureIdentifier.LOGOUT.featureString)) {
            // If no application component API is registered, the safe call skips the logout and
            // the link is still treated as handled. The view's own context is used, not the
            // context parameter.
            val applicationAPI: IApplicationComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            applicationAPI?.logout(this.context, organizationId, false, false)
            return
        }

        //handle SignUp
        if (StringUtils.schemeInsensitiveCompare(link, DeepLinkFeatureIdentifier.GOTO_SIGNUP.featureString)) {
            val applicationAPI: IApplicationComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            // Sign-up uses the same logout call as the logout branch, but with both flags set to
            // true.
            applicationAPI?.logout(this.context, organizationId, true, true)
            return
        }

        //any other link is ignored
        if (!(StringUtils.schemeInsensitiveCompare(link, DeepLinkFeatureIdentifier.MYCHART_HOME.featureString) || StringUtils.schemeInsensitiveCompare(link, DeepLinkFeatureIdentifier.COMMUNITY_MANAGE_LINKED.featureString))) {
            // Only the account-home and manage-linked links continue past this point; every other
            // link ends here without being forwarded.
            return
        }

        //handle account links
        if (StringUtils.schemeInsensitiveCompare(link, DeepLinkFeatureIdentifier.MYCHART_HOME.featureString) || StringUtils.schemeInsensitiveCompare(link, DeepLinkFeatureIdentifier.COMMUNITY_MANAGE_LINKED.featureString)) {
            //resolve the linked account's person from the tapped item
            val resolveValues = booleanArrayOf(pendingItemRef != null, pendingItemRef?.get() != null)
            guard(*resolveValues)?.let { return }
            val concreteItem: LinkedAccountItem = pendingItemRef!!.get()!! as LinkedAccountItem
            // The person returned by resolvePerson, which is given the incoming person, is what
            // the container listener receives, not the caller's person.
            val resolvedPerson: IPEPerson? = concreteItem.resolvePerson(person)
            containerViewHolder!!.featureSelectionListener.openLink(context, resolvedPerson, link, organizationId)
            return
        }

        //forward along the unmodified link
        containerViewHolder!!.featureSelectionListener.openLink(context, person, link, organizationId)
    }
}
