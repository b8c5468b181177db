// Stand-in for com.github.tbruyelle:rxpermissions (rxpermissions3), which no registry serves: asks for
// Android runtime permissions through a headless fragment and emits true once every one is granted.
package com.tbruyelle.rxpermissions3

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Checks each permission, asks only for the missing ones through a headless fragment, and emits
 * one boolean; unlike the rxpermissions library, this stub has no requestEach, ensure or isGranted
 * methods.
 */
class RxPermissions private constructor(private val context: Context, fragmentManager: () -> FragmentManager) {

    constructor(activity: FragmentActivity) : this(activity, { activity.supportFragmentManager })
    constructor(fragment: Fragment) : this(fragment.requireContext(), { fragment.childFragmentManager })

    private val fragment by lazy {
        val manager = fragmentManager()
        (manager.findFragmentByTag(TAG) as? PermissionsFragment)
            ?: PermissionsFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
    }

    /** Emits one value: true when all [permissions] are granted, false when any is denied. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) Observable.just(true)
        else Observable.defer { fragment.ask(missing.toTypedArray()) }.subscribeOn(AndroidSchedulers.mainThread())
    }

    class PermissionsFragment : Fragment() {
        private val results = PublishSubject.create<Boolean>()

        fun ask(permissions: Array<String>): Observable<Boolean> =
            results.take(1).doOnSubscribe { @Suppress("DEPRECATION") requestPermissions(permissions, REQUEST_CODE) }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode == REQUEST_CODE) results.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
