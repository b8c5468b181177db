/*
 * Shows the problems recorded for one encounter in a scrolling list. `newInstance` stores the
 * encounter context and title in the arguments, and `onCreate` caches the encounter context from
 * them. `onCreateView` inflates the layout and applies the organization's theme. It then calls
 * `setupList`, which fetches problems through the component API registered under
 * `ComponentAPIKey.MyChartNow` and hands them to `ProblemListAdapter`. `onResume` sends the title
 * to the component host, or to the activity when there is no host.
 */
package com.brivitra.patientengagement.problemlist.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.IPETheme.BrandedColor
import com.brivitra.patientengagement.problemlist.R
import com.brivitra.patientengagement.problemlist.viewadapters.ProblemListAdapter

/**
 * Displays a list of problems based on encounter
 */
class ProblemListFragment : Fragment() {

    /**
     * Set once in onCreate from the arguments and read later in onCreateView and setupList, so
     * onCreate must run before the view is built.
     */
    private var encounterContext: EncounterContext? = null
    private var adapter: ProblemListAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var emptyListView: View? = null
    /**
     * Stays null when no component API is registered; the adapter then receives a null list and
     * shows no rows, not even the header.
     */
    private var problems: ArrayList<Any?>? = null

    /**
     * Returns null when there are no arguments or the key is absent; requireArguments is reached
     * only after arguments is known to be non-null, so it does not throw here.
     */
    private val encounterContextArgument: EncounterContext?
        get() {
            var ec: EncounterContext? = null
            if (arguments != null
                && requireArguments().containsKey(KEY_ENCOUNTER_CONTEXT)
            ) {
                ec = requireArguments().getParcelable(KEY_ENCOUNTER_CONTEXT)
            }
            return ec
        }

    /**
     * Returns null without arguments; getString also yields null when no title was stored.
     */
    private val activityTitleArgument: String?
        get() {
            var at: String? = null
            if (arguments != null
                && requireArguments().containsKey(KEY_ENCOUNTER_CONTEXT)
            ) {
                at = requireArguments().getString(KEY_ACTIVITY_TITLE)
            }
            return at
        }

    /**
     * A parent fragment that implements IComponentHost takes precedence over the hosting context;
     * null when neither implements it, which makes updateTitle fall back to the activity.
     */
    private val componentHost: IComponentHost?
        get() =
            if (parentFragment is IComponentHost) {
                parentFragment as? IComponentHost
            } else if (context is IComponentHost) {
                context as? IComponentHost
            } else {
                null
            }

    /**
     * When the fragment has no host and is not attached to an activity, the title is left
     * unchanged.
     */
    private fun updateTitle() {
        if (componentHost != null) {
            componentHost?.setComponentTitle(activityTitleArgument)
        } else if (activity != null) {
            requireActivity().title = activityTitleArgument
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        encounterContext = encounterContextArgument
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.wp_problemlist_edproblem_fragment, container, false)
        var theme: IPETheme? = null
        // theme remains null when the organization is missing, and setupList then leaves the list
        // background unchanged.
        if (encounterContext != null
            && encounterContext?.organization != null
        ) {
            theme = encounterContext?.organization?.theme
            theme?.run {
                view.setBackgroundColor(
                    getBrandedColor(context, BrandedColor.BACKGROUND_COLOR)
                )
            }
        }
        recyclerView = view.findViewById(R.id.wp_problemlist_recyclerview)
        // The list is hidden while setupList attaches its layout manager and adapter, then shown
        // again in the same call.
        recyclerView?.visibility = View.GONE
        setupList(theme)
        recyclerView?.visibility = View.VISIBLE
        emptyListView = view.findViewById(R.id.wp_problemlist_emptylist_textview)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is reapplied each time the fragment returns to the
        // foreground.
        updateTitle()
    }

    private fun setupList(theme: IPETheme?) {
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // a full relayout.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Yields null when nothing is registered under this key; problems then keeps its previous
        // value.
        val myChartNowComponentAPI: IMyChartNowComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(
            ComponentAPIKey.MyChartNow,
            IMyChartNowComponentAPI::class.java
        )
        if (myChartNowComponentAPI != null) {
            problems = myChartNowComponentAPI.getListOfProblems(encounterContextArgument?.encounter)
        }


        // The adapter uses the context to build its header row; a null context leaves the list
        // without a header.
        adapter = ProblemListAdapter(
            context, encounterContext,
            problems, theme
        )
        recyclerView?.adapter = adapter
        if (theme != null) {
            // The non-null assertion relies on onCreateView having assigned recyclerView before
            // calling setupList.
            recyclerView!!.setBackgroundColor(
                theme.getBrandedColor(context, BrandedColor.BACKGROUND_COLOR)
            )
        }

    }

    companion object {

        /**
         * The class-path prefix keeps these keys distinct from other entries in the same Bundle.
         */
        private const val KEY_ENCOUNTER_CONTEXT = "com.brivitra.patientengagement.problemlist.ed.ProblemListFragment.KEY_ENCOUNTER_CONTEXT"
        private const val KEY_ACTIVITY_TITLE = "com.brivitra.patientengagement.problemlist.ed.ProblemListFragment.KEY_ACTIVITY_TITLE"

        @JvmStatic
        fun newInstance(ec: EncounterContext?, activityTitle: String?): ProblemListFragment {
            val fragment = ProblemListFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_ENCOUNTER_CONTEXT, ec)
            bundle.putString(KEY_ACTIVITY_TITLE, activityTitle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
