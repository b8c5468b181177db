/*
 * Holds one inflated data binding and, on bind, sets the item as its viewModel variable so the
 * layout reads from it.
 */
package org.elroro.services.virtualvisit.video.fragment.uiviews.recyclerview

import androidx.databinding.BaseObservable
import androidx.databinding.ViewDataBinding
import org.elroro.BR
import androidx.recyclerview.widget.RecyclerView

internal class ViewModelHolder<out T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(viewModel: BaseObservable) {
        binding.setVariable(BR.viewModel, viewModel)
    }
}
