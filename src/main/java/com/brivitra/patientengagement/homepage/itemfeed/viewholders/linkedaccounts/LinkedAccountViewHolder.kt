/*
 * Binds a linked-account pager item into a feed card: it picks a logo source, shows or hides the
 * payer-only, alert, failed-link and careEverywhereIcon indicators, and builds the spoken label
 * for the title. Child views are looked up once when the holder is created, and the organization
 * theme is read then too. Each bind sets the visibility of every indicator in both branches, so a
 * recycled view never keeps the previous item's state. Logo bitmaps pass through
 * makeCircularDrawable, which grays them out for failed links. The two nested image sources only
 * hand a URL to the loader, and the companion opens the dialog that lists the subjects at an
 * organization.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders.linkedaccounts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.brivitra.patientengagement.core.images.ICacheableImageDataSource
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.CircularBitmapDrawable
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.ui.ShowSubjectsForH2GOrgFragment
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.UiUtil
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.FeatureSelectionListener
import com.brivitra.patientengagement.homepage.auxiliary.BrandingHelper
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.PagerFeedCell
import com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts.LinkedAccountItem

class LinkedAccountViewHolder(view: View, private val featureListener: FeatureSelectionListener) :
    PagerFeedCell.PagerViewHolder(view) {
    private val orgLogo = view.findViewById<View>(R.id.wp_hmp_linked_account_item_org_logo) as ImageLoaderImageView
    /**
     * Read once per holder, not on each bind, so every item bound here uses the theme that was
     * current when the holder was built.
     */
    private val theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
    private val titleText: TextView = view.findViewById(R.id.wp_hmp_linked_account_item_title)
    private val payerOnlyIcon: ImageView = view.findViewById(R.id.wp_hmp_linked_account_payer_only_org_icon)
    private val payerOnlyText: TextView = view.findViewById(R.id.wp_hmp_linked_account_payer_only_org_text)
    private val actionButtons: FeedActionButtonsControl = view.findViewById(R.id.wp_feed_buttons_control)
    private val careEverywhereIcon: ImageView = view.findViewById(R.id.wp_hmp_linked_account_ce)
    private val alertsIcon: ImageView = view.findViewById(R.id.wp_hmp_linked_account_has_alerts)
    private val failedLinkIcon = view.findViewById<ImageView>(R.id.wp_hmp_linked_account_failed_link)
    private val errorText = view.findViewById<TextView>(R.id.wp_hmp_linked_account_error)

    /**
     * The item must be a LinkedAccountItem, or the cast below throws. person may be null, which
     * only skips the icon tint and is passed on as-is to the label and buttons.
     */
    fun bind(item: PagerFeedCell.PagerItem, person: IPEPerson?) {
        val linkedAccountItem = item as LinkedAccountItem
        orgLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE
        if (linkedAccountItem.organization != null && linkedAccountItem.organization!!.isPayerOnly) {
            payerOnlyIcon.visibility = View.VISIBLE
            payerOnlyText.visibility = View.VISIBLE
        } else {
            payerOnlyIcon.visibility = View.GONE
            payerOnlyText.visibility = View.GONE
        }
        // Logo precedence: payer-only details use the organization's payerLogo bitmap directly;
        // otherwise a non-blank imageUrl is loaded and made circular; otherwise, if logoUrl is
        // also blank, the logo is hidden with INVISIBLE so it keeps its layout space; otherwise
        // logoUrl is loaded as-is. For example, a blank imageUrl with a set logoUrl takes the last
        // branch.
        if (linkedAccountItem.organization != null && linkedAccountItem.organization!!.hasPayerOnlyDetails()) {
            orgLogo.visibility = View.VISIBLE
            orgLogo.setImage(makeCircularDrawable(linkedAccountItem, linkedAccountItem.organization?.payerLogo!!))
        } else if (!StringUtils.isNullOrWhiteSpace(linkedAccountItem.imageUrl)) {
            orgLogo.visibility = View.VISIBLE
            val source: ICacheableImageDataSource = LogoImageSource(linkedAccountItem)
            // The processor runs on whatever the loader returns. A loaded bitmap is made circular
            // and grayed if the link failed, and a null result becomes a white drawable.
            orgLogo.setImage(source, null, null, null, object : ImageLoaderImageView.IImageProcessor {
                override fun processImage(drawable: BitmapDrawable?): Drawable {
                    return if (drawable != null) {
                        makeCircularDrawable(linkedAccountItem, drawable.bitmap)
                    } else {
                        // No image loaded - use a plain white drawable
                        return ColorDrawable(Color.WHITE)
                    }
                }
            })
        } else if (StringUtils.isNullOrWhiteSpace(linkedAccountItem.logoUrl)) {
            // Both were null - just hide
            orgLogo.visibility = View.INVISIBLE
        } else {
            // No specific image URL - use the default logo
            orgLogo.visibility = View.VISIBLE
            // No processor is passed here, so the fallback logo is neither circular nor
            // grayscaled, even for a failed link.
            val source: ICacheableImageDataSource = FallbackImageSource(linkedAccountItem)
            orgLogo.setImage(source, null, null, null, null)
        }
        titleText.text = linkedAccountItem.displayName
        val context: Context = actionButtons.context
        // The item's label is updated for this person before the buttons are refreshed from the
        // same item.
        linkedAccountItem.updateAccountLabel(context, person)
        actionButtons.refresh(linkedAccountItem, linkedAccountItem.linkId, person, featureListener, linkedAccountItem, true)
        // The icon needs both an organization with at least one subject id and a current user
        // context that reports proxy subjects. A missing user context counts as no proxy subjects.
        val hasCareEverywhereOrgs = linkedAccountItem.organization != null && linkedAccountItem.subjectIds.size > 0
        val hasProxyROI = BrandingHelper.getCurrentUserContext()?.hasProxySubjects() ?: false
        if (hasCareEverywhereOrgs && hasProxyROI) {
            careEverywhereIcon.visibility = View.VISIBLE
            if (person != null) {
                // Tint the icon with the person's color
                careEverywhereIcon.setColorFilter(person.getColor(careEverywhereIcon.context))
            }
            careEverywhereIcon.contentDescription = careEverywhereIcon.context.resources.getString(R.string.wp_switch_accounts_ax_show_accounts_at_org)
            // Makes screen readers reach this icon after the title. Each bind installs a fresh
            // delegate in place of any earlier one.
            ViewCompat.setAccessibilityDelegate(careEverywhereIcon, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    info.setTraversalAfter(titleText)
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            })
            // A click can only open the dialog when the view's context is an AppCompatActivity,
            // since the dialog needs its supportFragmentManager. Otherwise the listener is
            // cleared, so a recycled view cannot fire the previous item's dialog.
            val activity = careEverywhereIcon.context as? AppCompatActivity
            if (activity != null) {
                careEverywhereIcon.setOnClickListener { v: View? -> showAccountsDialog(linkedAccountItem, activity, v) }
            } else {
                careEverywhereIcon.setOnClickListener(null)
            }
        } else {
            careEverywhereIcon.visibility = View.GONE
        }
        // Starts as the plain title and may be replaced twice: first by the alerts text, then by a
        // failed-link text. When an item is both active and failed with needsAuthentication, the
        // signup-needed text wins.
        var titleTextAccessibility: CharSequence? = titleText.text
        if (linkedAccountItem.isActive) {
            val alertsDrawable: Drawable = alertsIcon.resources.getDrawable(R.drawable.wp_linked_account_bell)
            UiUtil.colorifyDrawable(alertsDrawable, Color.WHITE)

            // Dynamically generates the background
            val dot = GradientDrawable()
            dot.shape = GradientDrawable.OVAL
            // A themed unread-dot color is used when one is available; with no theme the fixed
            // fallback color fills the oval behind the white bell.
            dot.setColor(theme?.getBrandedColor(alertsIcon.context, IPETheme.BrandedColor.UNREAD_INDICATOR_DOT_COLOR)
                    ?: Color.parseColor("#005ebb"))
            alertsIcon.background = dot
            alertsIcon.setImageDrawable(alertsDrawable)
            alertsIcon.visibility = View.VISIBLE
            titleTextAccessibility = alertsIcon.resources.getString(R.string.wp_switch_accounts_ax_org_name_with_alerts, titleText.text)
        } else {
            alertsIcon.visibility = View.GONE
        }
        if (linkedAccountItem.isFailed) {
            // The error text is shown only when the item has no secondary action, while the
            // failed-link icon is shown for every failed item.
            if (linkedAccountItem.secondaryAction == null) {
                errorText.visibility = View.VISIBLE
            } else {
                errorText.visibility = View.GONE
            }
            failedLinkIcon.visibility = View.VISIBLE
            val icon: Drawable
            // needsAuthentication selects the question icon and signup wording; any other failure
            // gets the warning icon and failed-link wording.
            if (linkedAccountItem.needsAuthentication) {
                icon = errorText.context.resources.getDrawable(R.drawable.wp_question_circle)
                titleTextAccessibility = alertsIcon.resources.getString(R.string.wp_switch_accounts_ax_org_name_signup_needed, titleText.text)
            } else {
                icon = errorText.context.resources.getDrawable(R.drawable.warning_banner_icon)
                titleTextAccessibility = alertsIcon.resources.getString(R.string.wp_switch_accounts_ax_org_name_failed_link, titleText.text)
            }
            failedLinkIcon.setImageDrawable(icon)
        } else {
            errorText.visibility = View.GONE
            failedLinkIcon.visibility = View.GONE
        }

        // Handle accessibility
        titleText.contentDescription = titleTextAccessibility
        // Focus goes to the title and the action buttons instead of the whole card, so the label
        // built above is read on its own.
        titleText.isFocusable = true
        itemView.isFocusable = false

        titleText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        actionButtons.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun makeCircularDrawable(item: LinkedAccountItem, bitmap: Bitmap): Drawable {
        // The bitmap is grayed only for failed links, and the !! throws if toGrayscale returns
        // null.
        val bitmapForDrawable = if (item.isFailed) UiUtil.toGrayscale(bitmap)!! else bitmap
        val defaultBackgroundColor = orgLogo.context.resources.getColor(com.brivitra.patientengagement.core.R.color.wp_portrait_default_background)
        // Wraps the bitmap in a CircularBitmapDrawable over the core module's default portrait
        // background color.
        return CircularBitmapDrawable(
                orgLogo.context,
                bitmapForDrawable,
                ' ',
                defaultBackgroundColor, 1.0f)
    }

    /**
     * Built only in the branch where logoUrl was found not blank, which is what keeps the !! in
     * getImageURL from throwing.
     */
    private class FallbackImageSource internal constructor(private val mItem: LinkedAccountItem) : ICacheableImageDataSource {
        override fun getImageURL() = mItem.logoUrl!!
    }

    /**
     * Built only after imageUrl was checked to be non-blank, so the !! holds on that path.
     */
    private class LogoImageSource internal constructor(private val mItem: LinkedAccountItem) : ICacheableImageDataSource {
        override fun getImageURL() = mItem.imageUrl!!
    }

    companion object {
        /**
         * Requires a non-null organization. The icon that calls this is shown only when
         * organization was non-null at bind time. The fragment shows the item's subject ids
         * through the activity's supportFragmentManager.
         */
        private fun showAccountsDialog(item: LinkedAccountItem, activity: AppCompatActivity, parent: View?) {
            ShowSubjectsForH2GOrgFragment
                    .newInstance(item.subjectIds, item.organization!!)
                    .show(activity.supportFragmentManager, "fordata")
        }
    }
}
