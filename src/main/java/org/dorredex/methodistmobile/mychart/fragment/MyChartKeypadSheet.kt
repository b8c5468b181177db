/*
 * Shows a bottom sheet with forgot-password and forgot-username links and reports each tap to the
 * parent fragment through MyChartLoginCallbacks. A tap runs the click listener, then the matching
 * private handler, then the getter of a notify property, which makes the callback. The binding
 * lives from onCreateView to onDestroyView, and show and dismissIfShown both use TAG so they find
 * the same sheet.
 */
package org.dorredex.methodistmobile.mychart.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.dorredex.methodistmobile.mychart.MyChartLoginCallbacks
import org.dorredex.methodistmobile.mychart.databinding.FragmentMychartLoginBottomsheetBinding

class MyChartKeypadSheet : BottomSheetDialogFragment() {
    private var views: FragmentMychartLoginBottomsheetBinding? = null

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, so read it
     * only while the view exists.
     */
    val binding: FragmentMychartLoginBottomsheetBinding
        get() = views!!

    /**
     * Each read of this property calls onForgotPassword on the parent. With no parent fragment nothing
     * happens, and a parent without MyChartLoginCallbacks throws ClassCastException.
     */
    private val notifyForgotPassword: Unit
        get() {
            if (parentFragment != null) {
                (parentFragment as MyChartLoginCallbacks).onForgotPassword()
            }
        }

    /**
     * Same pattern as notifyForgotPassword, but each read calls onForgotUsername.
     */
    private val notifyForgotUsername: Unit
        get() {
            if (parentFragment != null) {
                (parentFragment as MyChartLoginCallbacks).onForgotUsername()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        views = FragmentMychartLoginBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the sheet holds no views after they are destroyed; later reads of
        // binding throw.
        views = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set here, after onCreateView has filled views, so binding is non-null at
        // this point.
        binding.forgotPasswordText.setOnClickListener { v: View? -> onForgotPasswordClick(v) }

        binding.forgotUsernameText.setOnClickListener { v: View? -> onForgotUsernameClick(v) }
    }

    private fun onForgotPasswordClick(view: View?) {
        // Reading the property is what runs its getter and so the callback.
        notifyForgotPassword
    }

    private fun onForgotUsernameClick(view: View?) {
        notifyForgotUsername
    }


    companion object {
        val TAG: String = MyChartKeypadSheet::class.java.getSimpleName()

        @JvmStatic
        fun dismissIfShown(fragmentManager: FragmentManager) {
            val fragment: Fragment? = fragmentManager.findFragmentByTag(TAG)
            // Does nothing when no fragment has TAG or when that fragment is of another type.
            if (fragment is MyChartKeypadSheet) {
                fragment.dismiss()
            }
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            MyChartKeypadSheet().show(fragmentManager, TAG)
        }
    }
}
