/*
 * Supplies the host activity's ViewModelStore, so the store outlives this fragment; throws if the
 * fragment is not attached.
 */
package org.dorredex.scheduling.fad

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
