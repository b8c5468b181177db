/*
 * Static helpers that push state onto Android views: they toggle buttons, swap a trailing
 * drawable, recolor helper and counter text, set errors and write a visit cost. @JvmStatic makes
 * each one callable from Java as a plain static method on BindingAdapter. Only setVisitCost reads
 * anything beyond its own arguments, because it fetches VisitSessionService from Koin.
 */
package org.dorredex.elroro.helper

import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlin.jvm.JvmStatic

import org.dorredex.elroro.R
import org.dorredex.elroro.service.VisitSessionService
import org.koin.java.KoinJavaComponent.get

object BindingAdapter {
    @JvmStatic
    fun TextInputEditText.onFocusLost(data: MutableLiveData<String>) {
        // The LiveData is reset to "" only when the field loses focus while empty, so non-empty
        // text is never written back here.
        this.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (this.text.toString().isEmpty()) {
                    data.value = ""
                }
            }
        }
    }

    @JvmStatic
    fun setButtonEnable(view: Button, enable: Boolean){
        if(enable) {
            view.isEnabled = true
        } else {
            view.isEnabled = false
        }
    }

    @JvmStatic
    fun setEndDrawable(view: EditText, drawableId: Int?) {
        when(drawableId) {
            // A null id clears all four compound drawables and 0 leaves the current ones
            // untouched. Any other id goes into the right-hand slot and empties the other three.
            null -> view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            0 -> {}
            else -> view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
        }
    }

    @JvmStatic
    fun setMaxCharLimitError(view: TextInputLayout, reachMax: Boolean) {
        if (!reachMax) {
            // Helper text and counter always share one color: gray500 below the limit and red600
            // once it is reached.
            view.setHelperTextColor(view.context.getColorStateList(R.color.gray500))
            view.setCounterTextColor(view.context.getColorStateList(R.color.gray500))
        } else {
            view.setHelperTextColor(view.context.getColorStateList(R.color.red600))
            view.setCounterTextColor(view.context.getColorStateList(R.color.red600))
        }
    }

    @JvmStatic
    fun setTextColor(view: TextView,colorInt: Int?) {
        colorInt?.let {
            view.setTextColor(it)
        }
    }

    @JvmStatic
    fun setVisitCost(view: TextView,serviceKeyValid: Boolean) {
        // The cost is looked up through Koin on every call, so it reflects visitCost at the moment
        // of binding.
        if (!serviceKeyValid) {
            view.text = view.context.getString(
                R.string.service_key_cost,
                get<VisitSessionService>(VisitSessionService::class.java).visitCost
            )
        } else {
            view.text = view.context.getString(R.string.service_key_zero_cost)
        }
    }

    @JvmStatic
    fun setValidationError(view: TextInputLayout,errorMessage: String?) {
        view.error = errorMessage
    }
}
