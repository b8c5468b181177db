/*
 * Base RecyclerView adapter that turns a list of observable view models into rows. Each distinct
 * item class gets a view type. onCreateViewHolder maps that type back to the class and builds an
 * instance only so the subclass can pick a binding. onBindViewHolder then hands the real item to
 * the holder as its binding variable.
 */
package org.elroro.services.virtualvisit.video.fragment.uiviews.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass
import org.koin.ext.getFullName

internal abstract class ViewModelAdapter<T : BaseObservable>(items: MutableList<T>) : RecyclerView.Adapter<ViewModelHolder<*>>() {
    private val viewModelClasses = mutableListOf<KClass<out BaseObservable>>()
    private val itemTypes = mutableListOf<Int>()
    /**
     * Replacing the list redraws every row, but changing the current list in place does not notify
     * the view by itself.
     */
    var items: MutableList<T> = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    abstract fun getViewDataBinding(
        objectInstance: BaseObservable,
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean = false
    ): ViewDataBinding?

    override fun getItemCount(): Int {
        return items.size
    }

    // The view type is the index of the item's class, registered on first use.
    override fun getItemViewType(position: Int): Int {
        val viewModelClass = items[position].javaClass.kotlin
        // Classes are matched by full name. For example, a first remote item gets type 0, a then
        // local one gets 1, and a later remote one gets 0 again.
        var index = viewModelClasses.indexOfFirst { it.getFullName() == viewModelClass.getFullName() }
        if (index == -1) {
            viewModelClasses.add(viewModelClass)
            index = viewModelClasses.size - 1
        }
        return index
    }

    override fun onBindViewHolder(holder: ViewModelHolder<*>, position: Int) {
        holder.onBind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewModelHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        val viewModelClass = viewModelClasses[viewType]

        // A Kotlin object is reused as is; any other class needs a no-argument constructor, or
        // newInstance throws.
        val viewModel = viewModelClass.objectInstance
            ?: viewModelClass.java.newInstance()

        val viewBinding = getViewDataBinding(viewModel, inflater, parent)
            ?: throw Exception("Unknown view model: ${viewModelClass.getFullName()}")

        return ViewModelHolder(viewBinding)
    }
}
