package com.brivitra.patientengagement.core.ui.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView

open class LinkButton: LinearLayout, IButton {
    override lateinit var buttonTextView: TextView
    override lateinit var iconView: ImageLoaderImageView

    override var isDisabled = false
        set(value) {
            field = value
            setButtonDisabled()
        }
    override var isLoading = false
        set(value) {
            field = value
            setIsLoading()
        }

    override var logStatementLock = false
    override var putIconAfterText = false
        set(value) {
            field = value
            CoreButtonUtils.applyIcon(iconView, containingLinearLayout, buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
        }
    override var buttonOrientation = ButtonOrientation.HORIZONTAL
        set(value) {
            field = value
            CoreButtonUtils.applyOrientation(containingLinearLayout, buttonOrientation, buttonTextView, iconView.drawable != null, putIconAfterText, innerPadding)
        }
    override var buttonTone = ButtonTone.NEUTRAL
    override var buttonPriority: ButtonPriority
        get() = ButtonPriority.TERTIARY
        set(value)   {
            // Priority is fixed at TERTIARY; setting it only logs and changes nothing.
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType LINK does not support changing priority.")
        }
    override var toneColor = Color.WHITE
        set(value) {
            field = value
            textColor = value
            iconColor = value
        }
    override var textColor = Color.WHITE
        set(value) {
            field = value
            applyColors()
        }
    override var buttonText: String
        get() = buttonTextView.text.toString()
        set(value) {
            buttonTextView.text = value
        }
    override var buttonTextSize: Float
        get() = buttonTextView.textSize
        set(value) {
            // buttonTextSize is in pixels both ways, matching TextView.textSize and the
            // getDimension value used in the constructor.
            buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }
    override var cornerRadius: Float
        get() = 0f
        set(_) {
            // The corner radius is always 0; setting it only logs.
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType LINK does not support setting corner radius.")
        }
    override var iconColor: Int? = null
        set(value) {
            field = value
            applyColors()
        }
    override var iconSize: Int
        get() = iconView.layoutParams.width
        set(value) {
            // The icon is kept square; the getter reports only the width.
            iconView.layoutParams.width = value
            iconView.layoutParams.height = value
        }
    override var theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
        set(value) {
            if (value != null) {
                field = value
                // A null theme is ignored, so the previous theme and colors stay.
                toneColor = value.getBrandedColor(context, IPETheme.BrandedColor.LINK_COLOR)
            }
        }

    override val textIsEllipsized: Boolean
        get() {
            if (buttonTextView.layout == null) return false
            // Only the last line is checked, since that is where a truncating ellipsis appears.
            return buttonTextView.layout.getEllipsisCount(buttonTextView.lineCount - 1) > 0
        }
    override val textIsMultiline: Boolean
        get() = buttonTextView.lineCount > 1

    private val loadingIndicator = ProgressBar(context)
    private val innerPadding = resources.getDimensionPixelSize(R.dimen.wp_general_padding_half)
    lateinit var containingLinearLayout: LinearLayout

    /**
     * Constructor to create a LinkButton programmatically.
     * @param context The application context.
     */
    constructor(context: Context) : this(context, null, 0, R.layout.wp_core_link_button)

    /**
     * Constructor that inflates the given layout resource into the button.
     * @param context The application context.
     * @param attrs The XML attrs specified for the Button.
     * @param defStyle The applied style for the button.
     * @param layoutResource The resource that will be inflated into the view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, layoutResource: Int)
            : super(context, attrs, defStyle) {
        // The layout must be inflated before the findViewById calls, and the views must be looked
        // up before any color setter runs, because applyColors reads buttonTextView.
        View.inflate(context, layoutResource, this)

        containingLinearLayout = this.findViewById<LinearLayout>(R.id.containing_linear_layout)!!
        buttonTextView = findViewById<TextView>(R.id.button_text_view)!!
        iconView = findViewById<ImageLoaderImageView>(R.id.icon_view)!!

        // The organization theme can be null here, so the application component's default theme is
        // the fallback. The theme setter ignores null, so a missing default leaves theme null and
        // the color falls back to white below.
        if (theme == null) {
            val componentProvider = ComponentAPIProvider.getComponentAPIProvider()
            val appComponentApi = componentProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            if (appComponentApi != null) {
                theme = appComponentApi.getDefaultTheme()
            }
        }

        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)
        addView(loadingIndicator)

        iconView.visibility = View.GONE
        iconSize = resources.getDimensionPixelSize(R.dimen.wp_link_button_image_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_link_button_text_size)
        // Setting toneColor also sets textColor and iconColor, so the icon gets tinted with the
        // link color as well.
        toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.LINK_COLOR)
            ?: Color.WHITE
        setupClickBehavior()
    }

    /**
     * This method is used to configure whether or not the button's icon should show.
     */
    override fun configureIcon(shouldTintIcon: Boolean) {
        // The LinkButton icon should hide if it has nothing to show.
        if (iconView.drawable == null) {
            // With no drawable, tinting and inner padding are skipped.
            iconView.visibility = View.GONE
            //Skip tint color and constraint if no image is loaded
            return
        } else {
            iconView.visibility = View.VISIBLE
        }
        if (shouldTintIcon)
            applyColors()
        CoreButtonUtils.applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
    }

    /**
     * Set the text color of the button and tint the icon and loading indicator. If an icon color
     * has been provided then that will be used for the loading indicator instead of the text color.
     */
    private fun applyColors(){
        // While disabled, the disabled gray is kept; setButtonDisabled calls this again when the
        // button is re-enabled.
        if (isDisabled) return
        if (isInEditMode) {
            buttonTextView.setTextColor(Color.parseColor("#00a1db")) // Default color for a hyperlink for links within the app for layout editor
        } else {
            buttonTextView.setTextColor(textColor)
        }
        if (iconView.drawable != null && iconColor != null) {
            val icon = iconView.drawable
            DrawableCompat.setTint(icon, iconColor!!)
        }
        // The spinner uses iconColor when one is set, otherwise textColor.
        loadingIndicator.indeterminateDrawable.setTint(iconColor ?: textColor)
    }

    /**
     * Determine if a motion was within the view or not.
     * @param view the View that the motion happened on.
     * @param event the MotionEvent.
     */
    private fun isInside(view: View, event: MotionEvent): Boolean {
        // Coordinates are relative to the view, and points exactly on an edge count as inside.
        return !(event.x < 0 || event.y < 0 || event.x > view.measuredWidth || event.y > view.measuredHeight)
    }

    /**
     * Sets the button to be disabled. This disables clicks and event triggering and is colored differently.
     */
    private fun setButtonDisabled() {
        isEnabled = !isDisabled
        if (isDisabled) {
            val color = ContextCompat.getColor(context, R.color.wp_DisabledButtonTextColor)
            buttonTextView.setTextColor(color)
            iconView.drawable?.let {
                DrawableCompat.setTint(it, color)
            }
            loadingIndicator.indeterminateDrawable.setTint(color)
        } else {
            applyColors()
        }
    }

    private fun setIsLoading() {
        // While loading, the content is hidden and replaced by the spinner, and clicks are
        // disabled.
        this.containingLinearLayout.visibility = if (this.isLoading) View.GONE else View.VISIBLE
        isEnabled = !this.isLoading
        if (isLoading) {
            CoreButtonUtils.layoutLoadingIndicator(loadingIndicator, containingLinearLayout)
            invalidate()
        }
        loadingIndicator.visibility = if (!this.isLoading) View.GONE else View.VISIBLE
    }

    /**
     * This method sets the behavior for when button touch events are detected.
     * Sets highlight on click and defaultlevel when click is lifted depending on if the touch is still inside the view.
     */
    private fun setupClickBehavior() {
        this.setOnTouchListener { view: View, event: MotionEvent ->
            when (event.action) {
               MotionEvent.ACTION_DOWN -> {
                    if (isInside(view, event)) {
                        onTouchDown()
                        invalidate()
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    onTouchUp()
                    // A cancel restores the normal look but never counts as a click.
                    if (isInside(view, event) && event.action != MotionEvent.ACTION_CANCEL) {
                        view.performClick()
                    }
                    invalidate()
                }
            }
            // The event is consumed only when its point lies within the view bounds.
            isInside(view, event)
        }
    }

    /**
     * Handle ACTION_DOWN (onTouchDown) touch events.
     */
    open fun onTouchDown() {
        // Blends 20% toward black; for example, white 0xFFFFFFFF becomes 0xFFCCCCCC.
        val pressedTextColor = ColorUtils.blendARGB(textColor, Color.BLACK, 0.2f)
        // With no iconColor, the pressed icon tint is darkened white, not darkened text color.
        val pressedIconColor = ColorUtils.blendARGB(iconColor ?: Color.WHITE, Color.BLACK, 0.2f)
        buttonTextView.setTextColor(pressedTextColor)
        iconView.drawable?.let {
            DrawableCompat.setTint(it, pressedIconColor)
        }
        // The underline shows only while pressed; onTouchUp clears just this flag and leaves the
        // other paint flags alone.
        buttonTextView.paintFlags = buttonTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Handle ACTION_UP (onTouchUp) touch events.
     */
    open fun onTouchUp() {
        buttonTextView.setTextColor(textColor)
        if (iconColor != null) {
            iconView.drawable?.let {
                DrawableCompat.setTint(it, iconColor!!)
            }
        } else {
            iconView.drawable?.let {
                // Without an iconColor, removing the tint returns the drawable to its own colors.
                DrawableCompat.setTintList(it, null)
            }
        }
        buttonTextView.paintFlags = buttonTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
