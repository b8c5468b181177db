/*
 * Builds a dialog that lists the people tied to a community organization. newInstance packs the
 * subject ids and organization into the fragment's arguments. onCreateDialog reads them back under
 * the same keys, titles the dialog with the organization, and adds one row per subject id that
 * matches a person in the current user's context. Each row shows the person's nickname and a
 * circular photo that is filled in asynchronously.
 */
package com.brivitra.patientengagement.core.ui

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.DialogFragment
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.UserContext

class ShowSubjectsForH2GOrgFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        if (activity != null) {
            val builder = AlertDialog.Builder(activity)
            val inflater = requireActivity().layoutInflater
            val v = inflater.inflate(R.layout.wp_h2g_datasource_fragment, null)
            val title = v.findViewById<TextView>(R.id.wp_community_datasource_title)!!
            // A null list still yields a titled dialog, but with no rows.
            val subjectIds = arguments?.getStringArrayList(ARG_SUBJECT_IDS)
            arguments?.getParcelableCompat(
                ARG_ORG,
                PEOrganizationInfo::class.java
            )?.let {
                var organizationName = it.organizationName
                // A non-null payer name replaces the organization name in the title.
                it.payerName?.let { payer -> organizationName = payer }
                // The singular title is used only for exactly one id; null, empty or multi-id
                // lists get the plural form.
                if (subjectIds != null && subjectIds.size == 1) {
                    title.text = v.context.resources.getString(
                        R.string.wp_community_information_for_title_single,
                        organizationName
                    )
                } else {
                    title.text = v.context.resources.getString(
                        R.string.wp_community_information_for_title,
                        organizationName
                    )
                }
            }
            val listRoot = v.findViewById<LinearLayout>(R.id.wp_community_datasource_listroot)!!

            // The user context comes from the current context's organization and its first user;
            // if either piece is null, userContext is null and no rows are added.
            val userContext = ContextProvider.get().context?.let { orgContext ->
                orgContext.organization?.let { org ->
                    orgContext.users?.get(0)?.let { user ->
                        ContextProvider.get().getContext(org, user)
                    }
                }
            }

            if (subjectIds != null && userContext != null) {
                // Ids with no matching person are skipped, and a repeated id yields a repeated
                // row.
                for (subjectId in subjectIds) {
                    getPerson(userContext, subjectId)?.let { person ->
                        val row = inflater.inflate(
                            R.layout.wp_h2g_datasource_item,
                            listRoot,
                            false
                        ) as LinearLayout
                        val logoView = row.findViewById<ImageView>(R.id.wp_community_datasource_logo)!!
                        val name = row.findViewById<TextView>(R.id.wp_community_datasource_name)!!
                        val errorIndicator =
                            row.findViewById<ImageView>(R.id.wp_community_datasource_error_indicator)!!

                        // The photo is delivered through the listener, possibly after the row is
                        // shown; on failure the logo keeps whatever the layout set.
                        person.getPhoto(context, true, object : IImageLoaderListener {
                            override fun onImageLoaded(image: BitmapDrawable, fromSource: IImageDataSource) {
                                val roundedBitmapDrawable: RoundedBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(activity.resources, image.bitmap)
                                roundedBitmapDrawable.isCircular = true
                                logoView.setImageDrawable(roundedBitmapDrawable)
                            }

                            override fun onImageLoadFailed(fromSource: IImageDataSource) {}
                        })

                        name.text = person.nickname
                        // The error indicator is hidden on every row this dialog builds.
                        errorIndicator.visibility = View.GONE

                        listRoot.addView(row)
                    }
                }
            }
            builder.setView(v)
            builder.setPositiveButton(R.string.wp_generic_ok) { dialog, _ -> dialog.dismiss() }
            return builder.create()
        }
        // Reached only when the fragment has no activity, since the dialog needs one to build its
        // views.
        throw IllegalStateException("Activity cannot be null")
    }

    /**
     * Returns the first person whose identifier equals the given id, or null when the person list
     * is null or has no match.
     */
    private fun getPerson(userContext: UserContext, identifier: String): IPEPerson? {
        userContext.personList?.let { allPeople ->
            for (person in allPeople) {
                if (person.identifier == identifier) {
                    return person
                }
            }
        }
        return null
    }

    companion object {
        private const val ARG_ORG = "ARG_ORG"
        private const val ARG_SUBJECT_IDS = "ARG_SUBJECT_IDS"

        /**
         * Both arguments go into the Bundle so onCreateDialog can read them, including after the
         * fragment is recreated.
         */
        fun newInstance(
            subjectIds: ArrayList<String>,
            org: PEOrganizationInfo
        ): ShowSubjectsForH2GOrgFragment {
            val frag = ShowSubjectsForH2GOrgFragment()
            val args = Bundle()
            args.putStringArrayList(ARG_SUBJECT_IDS, subjectIds)
            args.putParcelable(ARG_ORG, org)
            frag.arguments = args
            return frag
        }
    }
}
