/*
 * A sandbox screen that shows five CoreButton kinds side by side and lets each control change all
 * of them at once. onViewCreated gathers the five buttons into buttonArray. Switches there push
 * icon position, disabled state, loading and orientation to every button in the list, and a tap on
 * any of them moves priority and tone along one step. Four more buttons swap their own label for a
 * long text to show how a button set wraps. onDestroyView drops the binding and the list together,
 * so the buttons are touched only while the view exists.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.databinding.WpCoreButtonSandboxBinding

class ButtonSandboxFragment : Fragment() {
    private var _binding: WpCoreButtonSandboxBinding? = null
    /**
     * These are indexes into ButtonPriority.values() and ButtonTone.values(), shared by all five
     * buttons, so they always show the same style.
     */
    private var priorityIndex = 0
    private var toneIndex = 0
    private val buttonArray: ArrayList<CoreButton> = arrayListOf()

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Tone is the inner counter and priority the outer one. With four tones, toneIndex runs 0, 1,
     * 2, then returns to 0 while priorityIndex moves up one, and priority wraps back to 0 after
     * its last value.
     */
    fun buttonClicked() {
        toneIndex++
        if (toneIndex == ButtonTone.values().size - 1) {
            toneIndex = 0
            priorityIndex++
            if (priorityIndex == ButtonPriority.values().size) priorityIndex = 0
        }

        buttonArray.forEach {
            it.priority = ButtonPriority.values()[priorityIndex]
            it.tone = ButtonTone.values()[toneIndex]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = WpCoreButtonSandboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // onViewCreated adds the buttons again each time a view is made, so the list is emptied
        // here to drop the old views.
        buttonArray.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonArray.add(binding.standardButton)
        buttonArray.add(binding.shortcutButton)
        buttonArray.add(binding.linkButton)
        buttonArray.add(binding.floatingButton)
        buttonArray.add(binding.actionStripButton)

        buttonArray.forEach {
            it.setOnClickListener {
               buttonClicked()
            }
        }

        binding.iconSwitch.setOnCheckedChangeListener { _, isChecked ->
            buttonArray.forEach {
                it.putIconAfterText = isChecked
            }
        }

        binding.disabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            buttonArray.forEach {
                it.isDisabled = isChecked
            }
        }

        binding.loadingSwitch.setOnCheckedChangeListener { _, isChecked ->
            buttonArray.forEach {
                if (isChecked) {
                    // The same sample announcement text is given to every button.
                    it.startLoading("Example developer set loading accessibility announcement")
                } else {
                    it.stopLoading()
                }
            }
        }

        binding.orientationSwitch.setOnCheckedChangeListener { _, isChecked ->
            buttonArray.forEach {
                it.orientation = if (isChecked) ButtonOrientation.VERTICAL else ButtonOrientation.HORIZONTAL
            }
        }

        val longText = "This is a long string that will force the button set to be vertical"

        binding.wrapButtonOne.setOnClickListener {
            // Each tap swaps the label between the long text and this short label.
            binding.wrapButtonOne.text = if (binding.wrapButtonOne.text == longText) "Button" else longText
        }

        binding.wrapButtonTwo.setOnClickListener {
            binding.wrapButtonTwo.text = if (binding.wrapButtonTwo.text == longText) "Second Button" else longText
        }

        binding.matchButtonOne.setOnClickListener {
            binding.matchButtonOne.text = if (binding.matchButtonOne.text == longText) "Button One" else longText
        }

        binding.matchButtonTwo.setOnClickListener {
            binding.matchButtonTwo.text = if (binding.matchButtonTwo.text == longText) "Button Two" else longText
        }

        binding.floatingButton.setScrollView(binding.scrollView)

        // The host toolbar is collapsed and then expanded again. Other hosts are left alone.
        if(context is IComponentHost) {
            (context as IComponentHost).setToolBarExpanded(false)
            (context as IComponentHost).setToolBarExpanded(true)
        }
    }
}
