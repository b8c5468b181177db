/*
 * Shows the contact list in a RecyclerView and forwards row actions. onCreate inflates the
 * binding, builds the adapter and only then starts observing, so the adapter exists before any
 * list arrives. While the screen is started, the view model's contact flow feeds the adapter, and
 * its loading LiveData can trigger an error toast. Group taps go back to the view model, and phone
 * taps go to UrlNavigator.
 */
package org.dorredex.methodistmobile.contacts.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.base.BaseActivity
import org.dorredex.methodistmobile.contacts.adapter.ContactActionListener
import org.dorredex.methodistmobile.contacts.adapter.ContactAdapter
import org.dorredex.methodistmobile.databinding.RecyclerListBinding
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class ContactUsActivity : BaseActivity(), ContactActionListener {
    private val viewModel: ContactsViewModel by viewModels()
    private val callHelper: UrlNavigator by inject(UrlNavigator::class.java)
    private lateinit var adapter: ContactAdapter
    /**
     * The binding is set in onCreate; the !! uses below rely on onCreate having run first.
     */
    private var binding: RecyclerListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setupRecyclerView()
        observe()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to the screen records another view.
        get<AnalyticsTracker>().trackScreenView(
                AdobeEvent(
                        screenName = "ContactUs",
                        screenType = "BurgerMenu"
                )
        )
    }

    private fun setupRecyclerView() {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ContactAdapter(this)
        binding!!.recyclerView.adapter = adapter
    }

    private fun observe(){
        // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
        // collection each time it returns to that state. catch logs any upstream error, and that
        // collection then ends.
        viewModel.contactListFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { adapter.submitList(it) }
            .catch { t -> Timber.e(t) }
            .launchIn(lifecycleScope)

        viewModel.loading.observe(
            this,
             Observer {
                // A toast appears only when there is unhandled content and that content is true.
                if (it.hasUnhandledContent()){
                    if (it.getContentIfNotHandled()){
                        Toast.makeText(
                            this,
                            "There was an error loading contact information, please try later.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
    }

    override fun onGroupCollapsed(position: Int) {
        viewModel.expandGroup(position)
    }

    override fun onGroupExpanded(position: Int) {
        viewModel.collapseGroup(position)
    }

    /**
     * Dialing is delegated to the injected UrlNavigator, with this activity as the context.
     */
    override fun onPhoneClick(phone: String) {
        callHelper.dialPhone(this, phone)
    }
}
