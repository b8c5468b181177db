/*
 * Builds a circular icon button with a text label by inflating a layout and wiring up its circle,
 * icon, label and a loading spinner placed inside the circle. Each IButton property stores its
 * value and then runs one apply method, which writes colors, sizes or child order directly into
 * those child views. applyTone reads tone colors from the theme, and its assignments flow through
 * setters into applyPriority, which paints the circle and tints the label, icon and spinner. The
 * disabled and loading states override these colors and the enabled flags. Touches are handled on
 * the circle itself: a press inside it lightens and lowers the circle, and a release inside it
 * fires the click listeners.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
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
import com.brivitra.patientengagement.core.utilities.UiUtil

/**
 * A shortcut button: an icon inside a tinted circle, with a text label placed before or after it.
 */
class ShortcutButton : FrameLayout, IButton {
    override lateinit var iconView: ImageLoaderImageView
    override lateinit var buttonTextView: TextView
    /**
     * Holds the circle and the label; the order of its two children decides whether the icon
     * appears before or after the text.
     */
    private lateinit var containingLinearLayout: LinearLayout
    private lateinit var circleBackground: FrameLayout

    /**
     * Every color change passes this one drawable to UiUtil.colorifyDrawable; it is assigned as
     * the circle's background only once, in the constructors.
     */
    private var circleBackgroundImage: Drawable? = null
    /**
     * Resting circle color; the touch listener blends from it on press and restores it on release,
     * so every color path has to keep it current.
     */
    private var circleBackgroundColor = Color.WHITE

    /**
     * Created during property initialization, before any constructor body runs, so applyPriority
     * can tint it even before it is added to the circle.
     */
    private var loadingIndicator = ProgressBar(context)

    private val innerPadding: Int = resources.getDimensionPixelSize(R.dimen.wp_general_padding_half)
    private val iconPadding = resources.getDimensionPixelSize(R.dimen.wp_general_padding)
    private val normalCircleElevation = resources.getDimension(R.dimen.wp_shortcut_button_elevation)
    /**
     * Raw pixel value used while pressed; View.elevation takes pixels, so unlike
     * normalCircleElevation it does not scale with screen density.
     */
    private val pressedCircleElevation = 3.0F

    override var isDisabled = false
        set(value) {
            field = value
            setButtonDisabled()
        }

    override var iconColor: Int? = null
        set(value) {
            field = value
            applyPriority()
        }

    override var isLoading = false
        set(value) {
            field = value
            setIsLoading()
        }

    override var logStatementLock: Boolean = false

    override var putIconAfterText = false
        set(value) {
            field = value
            applyPutIconAfterText()
        }

    override var buttonOrientation = ButtonOrientation.VERTICAL
        set(value) {
            field = value
            applyButtonOrientation()
        }

    override var buttonTone: ButtonTone = ButtonTone.POSITIVE
        set(value) {
            field = value
            applyTone()
        }

    override var buttonPriority: ButtonPriority = ButtonPriority.PRIMARY
        set(value) {
            field = value
            // TERTIARY is stored and logged as invalid, but applyTone is skipped, so the circle
            // keeps the colors produced by the previous priority.
            if(field == ButtonPriority.TERTIARY) {
                CoreButtonUtils.logInvalidConfig(logStatementLock,"ButtonType SHORTCUT does not support TERTIARY priority.")
                return
            }
            applyTone()
        }

    override var toneColor: Int = Color.WHITE
        set(value) {
            field = value
            applyPriority()
        }
    override var textColor: Int = Color.WHITE
        set(value) {
            field = value
            applyPriority()
        }

    /**
     * This initial assignment bypasses the setter; the constructors fall back to the application's
     * default theme when it is null, and that later assignment does run applyTone.
     */
    override var theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
        set(value) {
            field = value
            applyTone()
        }

    /**
     * Reads back the icon's layout width, so it reflects the last applyIconSize call;
     * setTextViewConstraint relies on this getter.
     */
    override var iconSize: Int
        get() = iconView.layoutParams.width
        set(value) = applyIconSize(value)

    override var buttonText: String
        get() = buttonTextView.text.toString()
        set(value) {buttonTextView.text = value}

    /**
     * Size is written in pixels to match the pixel value the getter returns; the constructors pass
     * getDimension output, which is already in pixels.
     */
    override var buttonTextSize: Float
        get() = buttonTextView.textSize
        set(value) {buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)}

    /**
     * Always reads 0; a write only logs an invalid configuration and the value is dropped.
     */
    override var cornerRadius: Float
        get() = 0F  // Shortcut buttons do not support changing the corner radius.
        set(value) {
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType SHORTCUT does not support setting corner radius.")
        }

    /**
     * The description is kept on the circle, the view that receives touches and clicks, rather
     * than on this outer layout.
     */
    @SuppressLint("GetContentDescriptionOverride")
    override fun getContentDescription(): CharSequence {
        return circleBackground.contentDescription
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        circleBackground.contentDescription = contentDescription
    }

    override val textIsEllipsized: Boolean
        get() {
            // The layout is null until the text has been laid out, so this reports false before
            // the first layout pass; after that only the last line's ellipsis count is checked.
            if (buttonTextView.layout == null) return false
            return buttonTextView.layout.getEllipsisCount(buttonTextView.lineCount - 1) > 0
        }

    override val textIsMultiline: Boolean get() = buttonTextView.lineCount > 1

    /**
     * Order matters: the child views and circle drawable must exist before the theme fallback,
     * because the theme setter runs applyTone, which touches all of them.
     */
    constructor(context: Context) : super(context, null, 0) {
        View.inflate(context, R.layout.wp_core_shortcut_button, this)
        circleBackground = findViewById<FrameLayout>(R.id.wp_shortcut_circle)!!
        iconView = findViewById<ImageLoaderImageView>(R.id.wp_shortcut_icon)!!
        buttonTextView = findViewById<TextView>(R.id.wp_shortcut_text)!!
        containingLinearLayout = findViewById<LinearLayout>(R.id.containing_linear_layout)!!
        circleBackgroundImage = ContextCompat.getDrawable(context, R.drawable.wp_core_circle_background)
        UiUtil.colorifyDrawable(circleBackgroundImage, circleBackgroundColor)
        circleBackground.background = circleBackgroundImage

        if(theme == null) {
            val componentAPIProvider = ComponentAPIProvider.getComponentAPIProvider()
            val applicationComponentAPI: IApplicationComponentAPI? =
                    componentAPIProvider.get(ComponentAPIKey.MyChartRef, IApplicationComponentAPI::class.java)
            if (applicationComponentAPI != null) theme = applicationComponentAPI.getDefaultTheme()
        }

        // The spinner is a child of the circle, so it takes the icon's place when setIsLoading
        // hides the icon.
        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)
        circleBackground.addView(loadingIndicator)

        // Setting iconSize sizes the icon and the circle, and also fixes the label's width or
        // height through setTextViewConstraint.
        iconSize = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_shortcut_button_text_size)
        applyTone()
        setupClickBehavior()
    }

    /**
     * Same setup as the single-argument constructor; this is the form used when the view is
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        View.inflate(context, R.layout.wp_core_shortcut_button, this)
        circleBackground = findViewById<FrameLayout>(R.id.wp_shortcut_circle)!!
        iconView = findViewById<ImageLoaderImageView>(R.id.wp_shortcut_icon)!!
        buttonTextView = findViewById<TextView>(R.id.wp_shortcut_text)!!
        containingLinearLayout = findViewById<LinearLayout>(R.id.containing_linear_layout)!!
        circleBackgroundImage = ContextCompat.getDrawable(context, R.drawable.wp_core_circle_background)
        UiUtil.colorifyDrawable(circleBackgroundImage, circleBackgroundColor)
        circleBackground.background = circleBackgroundImage

        if(theme == null) {
            val componentAPIProvider = ComponentAPIProvider.getComponentAPIProvider()
            val applicationComponentAPI: IApplicationComponentAPI? =
                    componentAPIProvider.get(ComponentAPIKey.MyChartRef, IApplicationComponentAPI::class.java)
            if (applicationComponentAPI != null) theme = applicationComponentAPI.getDefaultTheme()
        }

        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)
        circleBackground.addView(loadingIndicator)

        iconSize = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_shortcut_button_text_size)
        applyTone()
        setupClickBehavior()
    }

    /**
     * Same setup again, passing the style attribute through to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.wp_core_shortcut_button, this)
        circleBackground = findViewById<FrameLayout>(R.id.wp_shortcut_circle)!!
        iconView = findViewById<ImageLoaderImageView>(R.id.wp_shortcut_icon)!!
        buttonTextView = findViewById<TextView>(R.id.wp_shortcut_text)!!
        containingLinearLayout = findViewById<LinearLayout>(R.id.containing_linear_layout)!!
        circleBackgroundImage = ContextCompat.getDrawable(context, R.drawable.wp_core_circle_background)
        UiUtil.colorifyDrawable(circleBackgroundImage, circleBackgroundColor)
        circleBackground.background = circleBackgroundImage

        if(theme == null) {
            val componentAPIProvider = ComponentAPIProvider.getComponentAPIProvider()
            val applicationComponentAPI: IApplicationComponentAPI? =
                    componentAPIProvider.get(ComponentAPIKey.MyChartRef, IApplicationComponentAPI::class.java)
            if (applicationComponentAPI != null) theme = applicationComponentAPI.getDefaultTheme()
        }

        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)
        circleBackground.addView(loadingIndicator)

        iconSize = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_shortcut_button_text_size)
        applyTone()
        setupClickBehavior()
    }

    /**
     * Tells CoreButtonUtils whether an icon drawable is present, then resizes the label, because
     * which of its dimensions is fixed depends on the orientation.
     */
    private fun applyButtonOrientation() {
        CoreButtonUtils.applyOrientation(containingLinearLayout, buttonOrientation, buttonTextView, iconView.drawable != null,
            putIconAfterText, innerPadding)
        setTextViewConstraint()
    }

    /**
     * The circle is the icon plus iconPadding on each axis; for example, a 40px icon with 16px
     * padding gives a 56px circle.
     */
    private fun applyIconSize(iconSize: Int) {
        iconView.layoutParams.width = iconSize
        iconView.layoutParams.height = iconSize
        circleBackground.layoutParams.width = iconPadding + iconSize
        circleBackground.layoutParams.height = iconSize + iconPadding
        setTextViewConstraint()
    }

    /**
     * Picks the circle background color based on the priority, then applies the text and icon colors to the label,
     * the icon and the loading indicator.
     */
    private fun applyPriority() {
        // For TERTIARY the circle color is left as it is; setButtonDisabled sets it to transparent
        // before calling this method.
        when(buttonPriority) {
            ButtonPriority.PRIMARY -> circleBackgroundColor = toneColor
            ButtonPriority.SECONDARY -> circleBackgroundColor = Color.WHITE
            ButtonPriority.TERTIARY -> { } //No-op
        }
        UiUtil.colorifyDrawable(circleBackgroundImage, circleBackgroundColor)
        buttonTextView.setTextColor(textColor)

        // The icon is tinted only when both a drawable and an icon color exist, so with a CUSTOM
        // tone (iconColor null) it keeps its own colors; the spinner falls back to the text color.
        if(iconView.drawable != null && iconColor != null) DrawableCompat.setTint(iconView.drawable!!, iconColor!!)
        loadingIndicator.indeterminateDrawable.setTint(iconColor ?: textColor)
    }

    /**
     * Change icon to appear before/after the text label in the button.
     */
    private fun applyPutIconAfterText() {
        // Removing and re-adding both children is what reorders them, since LinearLayout lays
        // children out in the order they were added; the spinner moves along with the circle.
        containingLinearLayout.removeAllViews()
        if (putIconAfterText) {
            // place icon after button text
            containingLinearLayout.addView(buttonTextView)
            containingLinearLayout.addView(circleBackground)
        } else {
            // place icon before button text
            containingLinearLayout.addView(circleBackground)
            containingLinearLayout.addView(buttonTextView)
        }

        // Padding is applied again because the side of the label that gets it depends on the new
        // order.
        CoreButtonUtils.applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
        invalidate()
    }

    /**
     * Apply a color to the button text and color the icon to match the unique tone of the button.
     */
    private fun applyTone() {
        // While disabled this returns before touching any color, so a tone, priority or theme
        // change made in that state does not update toneColor, textColor or iconColor.
        if (isDisabled) return
        when(buttonTone) {
            ButtonTone.POSITIVE -> {
                // Each of these assignments goes through a setter that runs applyPriority. With
                // PRIMARY the circle takes the tone color and the icon takes the theme's matching
                // text color. With SECONDARY the circle is white and the icon takes the tone
                // color.
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR)!!
                textColor = Color.BLACK
                iconColor = if(buttonPriority == ButtonPriority.PRIMARY)
                    theme?.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR)!!
                else toneColor
            }
            ButtonTone.NEGATIVE -> {
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR) ?: Color.WHITE
                textColor = Color.BLACK
                iconColor = if(buttonPriority == ButtonPriority.PRIMARY)
                    theme?.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_TEXT_COLOR)!!
                else toneColor
            }
            ButtonTone.NEUTRAL -> {
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR)!!
                textColor = Color.BLACK
                iconColor = if(buttonPriority == ButtonPriority.PRIMARY)
                    theme?.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR)!!
                else toneColor
            }
            // toneColor and textColor are left as the caller set them, and any icon tint is
            // removed, so a custom look comes entirely from those two properties.
            ButtonTone.CUSTOM -> {
                iconColor = null
                iconView.drawable?.setTintList(null)
            }
        }

        applyPriority()
    }

    private fun setButtonDisabled() {
        circleBackground.isEnabled = !isDisabled && !isLoading
        // The outer view's enabled state follows isLoading, while the circle's follows both isDisabled and isLoading.
        isEnabled = !isLoading
        // Disabled colors come from fixed resources and ignore the theme: the label, icon and
        // spinner share one text color, and the circle takes the disabled button color.
        if (isDisabled) {
            val textColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonTextColor)
            circleBackgroundColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonColor)
            UiUtil.colorifyDrawable(circleBackgroundImage, circleBackgroundColor)
            buttonTextView.setTextColor(textColor)
            iconView.drawable?.let { DrawableCompat.setTint(it, textColor) }
            loadingIndicator.indeterminateDrawable.setTint(textColor)
        } else {
            // TRANSPARENT survives for TERTIARY because applyPriority leaves the circle color
            // alone for that priority; for the other two priorities applyPriority computes the
            // same value again.
            circleBackgroundColor = when (buttonPriority) {
                ButtonPriority.PRIMARY -> toneColor
                ButtonPriority.SECONDARY -> Color.WHITE
                ButtonPriority.TERTIARY -> Color.TRANSPARENT
            }

            // Clearing the disabled tint first means the icon ends up untinted when iconColor is
            // null and tinted again otherwise.
            iconView.drawable?.setTintList(null)
            applyPriority()
        }
    }

    /**
     * Toggles the loading indicator on/off, as well as the iconView on/off.
     */
    private fun setIsLoading() {
        // Computes both enabled flags the same way setButtonDisabled does, so the two setters give
        // the same result whichever runs last.
        circleBackground.isEnabled = !isLoading && !isDisabled
        isEnabled = !isLoading

        // GONE rather than INVISIBLE, so the icon takes no space and the spinner fills the circle
        // alone.
        iconView.visibility = if (isLoading) View.GONE else View.VISIBLE
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        invalidate()
    }

    private fun setTextViewConstraint() {
        // The label's fixed side is 1.2 times the icon size; a 40px icon gives 48. That is the
        // width when vertical and the height when horizontal, and the other side wraps its
        // content.
        val buttonTextViewWidth = (iconSize * 1.2).toInt()
        buttonTextView.layoutParams.width = if(buttonOrientation == ButtonOrientation.VERTICAL) buttonTextViewWidth else LayoutParams.WRAP_CONTENT
        buttonTextView.layoutParams.height = if(buttonOrientation == ButtonOrientation.HORIZONTAL) buttonTextViewWidth else LayoutParams.WRAP_CONTENT
    }

    /**
     * Sets the onTouchListener belonging to circleBackground, so that the action on the button (pressed, unpressed)
     * updates the background colors of the inner circle and the button's text. This also allows us to support onClick
     * separately, without interfering with the colors for the pressed action.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickBehavior() {
        circleBackground.setOnTouchListener(OnTouchListener { view, event ->
            val visibleCircleRect = Rect(circleBackground.left, circleBackground.top, circleBackground.right, circleBackground.bottom)
            circleBackground.getHitRect(visibleCircleRect)
            visibleCircleRect.offset(-circleBackground.left, -circleBackground.top)
            // For example, a 56px circle at left 40 and top 10 gives a hit rect of (40,10,96,66),
            // offset to (0,0,56,56); a touch at local (60,20) falls outside it.
            val didContainMotion = visibleCircleRect.contains(event.x.toInt(), event.y.toInt())
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if(didContainMotion) {
                        // Moves each channel 10% toward white; a black circle, 0xFF000000, becomes
                        // about 0xFF191919 while pressed.
                        val pressedCircleColor = ColorUtils.blendARGB(circleBackgroundColor, Color.WHITE, 0.1F)
                        UiUtil.colorifyDrawable(circleBackgroundImage, pressedCircleColor)
                        circleBackground.elevation = pressedCircleElevation
                        buttonTextView.paintFlags = buttonTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        invalidate()
                    }
                }
                // Up and cancel always restore the resting color, elevation and plain text, even
                // when the finger has left the circle; only an event whose position lies inside
                // the circle fires the clicks.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if(view != null) {
                        UiUtil.colorifyDrawable(circleBackgroundImage, circleBackgroundColor)
                        circleBackground.elevation = normalCircleElevation
                        buttonTextView.paintFlags = buttonTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                        if(didContainMotion) {
                            // performClick runs the circle's click listener, which
                            // setOnClickListener routes listeners to; callOnClick then calls this
                            // outer view's own listener, if one is set on it.
                            view.performClick()
                            callOnClick()
                        }
                    }
                    invalidate()
                }
            }
            // Returning true consumes touches inside the circle, so the circle's default click
            // handling does not fire a second time; touches outside are not consumed.
            return@OnTouchListener didContainMotion
        })
    }

    /**
     * With false nothing changes and the icon keeps its current tint; with true the circle, label,
     * icon and spinner are recolored from the current fields, which covers a drawable loaded after
     * the colors were set.
     */
    override fun configureIcon(shouldTintIcon: Boolean) {
        if (shouldTintIcon) {
            applyPriority()
        }
    }

    /**
     * Listeners are attached to the circle rather than to this layout; the touch listener above
     * invokes them through performClick on release inside the circle.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        circleBackground.setOnClickListener(listener)
    }
}
