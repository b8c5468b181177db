/*
 * Draws a square shortcut button: a rounded ShapeDrawable background, an icon and a label inflated
 * from a layout, with colors derived from a theme, a tone and a priority. Each color setter leads
 * into applyTone, which picks the tone, text and icon colors, and then into applyPriority, which
 * turns those colors into the background fill and tints. The disabled and loading paths override
 * or hide parts of that result. Pressing lightens the fill, drops the elevation and underlines the
 * label. When a RecyclerView is attached, touch events are also forwarded to it in its own
 * coordinates, and a drag past a distance threshold suppresses the click that would follow.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.IPETheme.BrandedColor
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.UiUtil

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.hypot

/**
 * Shortcut Button that is drawn as a square
 */
class SquareShortcutButton : FrameLayout, IButton {

    /**
     * Every constructor inflates before it initializes, because initialize looks up the inflated
     * children. Property initializers such as theme, loadingIndicator and normalElevation have
     * already run by the time either call is made.
     */
    constructor(context: Context) : super(context) {
        inflateLayout()
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
        initialize()
    }

    /**
     * Inflates the layout for this view
     */
    private fun inflateLayout() {
        inflate(getContext(), R.layout.wp_core_square_shortcut_button, this)
        // Lets children, such as the elevated background, draw outside this frame's bounds.
        clipChildren = false
        clipToPadding = false
    }

    private fun initialize() {
        // These lookups must come first. The later assignments to theme, iconSize and cornerRadius
        // run setters that touch these lateinit views, and they would throw
        // UninitializedPropertyAccessException if reached earlier.
        roundedSquareBackground = findViewById<FrameLayout>(R.id.wp_shortcut_background)!!
        iconView = findViewById<ImageLoaderImageView>(R.id.wp_shortcut_icon)!!
        buttonTextView = findViewById<TextView>(R.id.wp_shortcut_text)!!
        containingLinearLayout = findViewById<LinearLayout>(R.id.containing_linear_layout)!!

        // Created before any setter runs, because applyPriority and applyCornerRadius both write
        // into it.
        roundedSquareBackgroundImage = ShapeDrawable()
        // Color the background drawable with the initial background color.
        UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)
        roundedSquareBackground.background = roundedSquareBackgroundImage

        // theme already holds the current organization's theme from its initializer. The fallback
        // is tried only when that is null, and assigning it runs applyTone through the setter.
        if (theme == null) {
            // Default to the MyChartRef chart's theme, if available.
            val applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IApplicationComponentAPI::class.java)
            if (applicationComponentAPI != null) {
                theme = applicationComponentAPI.defaultTheme
            }
        }

        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)
        // The indicator sits inside the square background, so during loading it appears where the
        // hidden icon was.
        roundedSquareBackground.addView(loadingIndicator)

        // These assignments go through the setters, which size the icon's layout params and set
        // the text size in pixels.
        iconSize = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)
        buttonTextSize =
            resources.getDimension(R.dimen.wp_shortcut_button_text_size)

        // The view outline follows the rounded corners
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Reads the cornerRadius property whenever the outline is built, so the outline
                // uses the radius that was last set.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }

        // Stored in pixels so it can be compared directly with MotionEvent coordinates in
        // onTouchEvent.
        touchEventDistanceToCancelClick =
            UiUtil.convertDPtoPX(getContext(), TouchDistanceToCancelClick)

        // The setter rebuilds the background shape. applyTone then colors the default POSITIVE,
        // PRIMARY button, so a null theme at this point makes the !! in that branch throw
        // NullPointerException.
        cornerRadius = UiUtil.convertDPtoPX(getContext(), RoundedSquareCornerRadiusDP)
        applyTone()
    }

    private fun applyCornerRadius(cornerRadius: Float) {
        // RoundRectShape takes eight radii, an x and y pair for each of the four corners, so one
        // value rounds every corner equally. The null inset and inner radii give a solid fill.
        val roundings = floatArrayOf(
            cornerRadius, cornerRadius, cornerRadius, cornerRadius,
            cornerRadius, cornerRadius, cornerRadius, cornerRadius
        )
        val roundedCorners = RoundRectShape(roundings, null, null)
        roundedSquareBackgroundImage.shape = roundedCorners
    }

    private fun applyIconSize(iconSize: Int) {
        // Mutates the icon's existing layout params in place, so the inflated icon view must
        // already have them.
        iconView.layoutParams.width = iconSize
        iconView.layoutParams.height = iconSize
    }

    private fun applyPriority() {
        // PRIMARY fills with the tone color and SECONDARY with white. TERTIARY keeps the previous
        // fill, such as the transparent value from setButtonDisabled. For example, POSITIVE with
        // SECONDARY gives a white fill with an icon in the theme's positive color.
        when (buttonPriority) {
            ButtonPriority.PRIMARY -> roundedSquareBackgroundColor = toneColor
            ButtonPriority.SECONDARY -> roundedSquareBackgroundColor = Color.WHITE
            ButtonPriority.TERTIARY -> {} // do nothing
            else -> {} // do nothing
        }
        UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)
        buttonTextView.setTextColor(textColor)

        // No tint is applied while iconColor is null, as after a CUSTOM tone, or while no icon
        // drawable is loaded yet.
        if (iconView.drawable != null && iconColor != null) {
            val drawable = iconView.drawable
            DrawableCompat.setTint(
                drawable,
                (iconColor)!!
            )
        }
        val loadingIndicatorDrawable = loadingIndicator.indeterminateDrawable
        // The indicator follows the icon color and falls back to the text color when there is
        // none.
        loadingIndicatorDrawable.setTint(iconColor ?: textColor)
    }

    private fun applyPutIconAfterText() {
        // Padding is computed from the current orientation and placement flag. Changing
        // buttonOrientation alone does not redo the padding; only the putIconAfterText setter
        // reaches this method.
        CoreButtonUtils.applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
        invalidate()
    }

    private fun applyTone() {
        // While the button is disabled, tone colors are not recomputed, so the palette that
        // setButtonDisabled wrote stays in place.
        if (isDisabled) return

        when (buttonTone) {
            ButtonTone.POSITIVE -> {
                // The toneColor, textColor and iconColor setters each call applyPriority, so the
                // fill is repainted several times with half-updated colors until the final call
                // settles it. POSITIVE and NEUTRAL need a non-null theme; NEGATIVE falls back to
                // white.
                toneColor = theme?.getBrandedColor(context, BrandedColor.POSITIVE_BUTTON_COLOR)!!
                textColor = Color.BLACK
                // PRIMARY draws the icon in the branded text color on a tone-colored fill. Other
                // priorities draw it in the tone color on white.
                iconColor = when (buttonPriority) {
                    ButtonPriority.PRIMARY -> theme?.getBrandedColor(
                        context,
                        BrandedColor.POSITIVE_BUTTON_TEXT_COLOR
                    )!!

                    else -> toneColor
                }
            }
            ButtonTone.NEGATIVE -> {
                toneColor = theme?.getBrandedColor(context, BrandedColor.NEGATIVE_BUTTON_COLOR) ?: Color.WHITE
                textColor = Color.BLACK
                iconColor = when (buttonPriority) {
                    ButtonPriority.PRIMARY -> theme?.getBrandedColor(
                        context,
                        BrandedColor.NEGATIVE_BUTTON_TEXT_COLOR
                    )!!

                    else -> toneColor
                }
            }
            ButtonTone.NEUTRAL -> {
                toneColor = theme?.getBrandedColor(context, BrandedColor.NEUTRAL_BUTTON_COLOR)!!
                textColor = Color.BLACK
                iconColor = when (buttonPriority) {
                    ButtonPriority.PRIMARY -> theme?.getBrandedColor(
                        context,
                        BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR
                    )!!

                    else -> toneColor
                }
            }
            ButtonTone.CUSTOM -> {
                // Custom tone clears the icon tint
                iconColor = null
                // CUSTOM leaves toneColor and textColor unchanged, so callers set those
                // themselves.
                val iconDrawable = iconView.drawable
                iconDrawable?.setTintList(null)
            }
            else -> {}
        }

        applyPriority()
    }

    override var buttonTextSize: Float
        get() = buttonTextView.textSize
        set(textSizePixels) {
            buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixels)
        }

    override var buttonText: String
        get() = buttonTextView.text.toString()
        set(text) {
            buttonTextView.text = text
        }

    override val textIsEllipsized: Boolean
        get() {
            val layout = buttonTextView.layout ?: return false

            // Before the first layout pass there is no Layout, so the result is false. After that,
            // only the last line's ellipsis count is checked.
            return layout.getEllipsisCount(buttonTextView.lineCount - 1) > 0
        }

    override val textIsMultiline: Boolean
        get() = buttonTextView.lineCount > 1

    override var cornerRadius: Float = 0f
        set(cornerRadius) {
            field = cornerRadius
            applyCornerRadius(cornerRadius)
            invalidate()
        }

    override var buttonOrientation: ButtonOrientation = ButtonOrientation.VERTICAL
        set(value) {
            field = value

            // HORIZONTAL is logged as unsupported but still stored, and applyPutIconAfterText
            // later passes it on.
            if (field == ButtonOrientation.HORIZONTAL) {
                CoreButtonUtils.logInvalidConfig(
                    logStatementLock,
                    LOG_RECTANGLE_SHORTCUT_HORIZONTAL_ERROR
                )
            }
        }

    override var iconColor: Int? = null
        set(iconColor) {
            field = iconColor
            applyPriority()
        }

    override var iconSize = 0
        set(value) {
            field = value
            applyIconSize(value)
        }

    override var buttonTone: ButtonTone = ButtonTone.POSITIVE
        set(value) {
            field = value
            applyTone()
        }

    override var buttonPriority: ButtonPriority = ButtonPriority.PRIMARY
        set(value) {
            field = value

            // TERTIARY is stored, but colors are not recomputed, so the button keeps its previous
            // fill and tints until it is disabled and re-enabled.
            if (field == ButtonPriority.TERTIARY) {
                CoreButtonUtils.logInvalidConfig(
                    logStatementLock,
                    LOG_SQUARE_SHORTCUT_TERTIARY_ERROR
                )
                return
            }

            applyTone()
        }

    override var isDisabled: Boolean = false
        set(value) {
            field = value
            setButtonDisabled()
        }

    override var isLoading: Boolean = false
        set(value) {
            field = value
            setIsLoading()
        }

    override lateinit var iconView: ImageLoaderImageView

    /**
     * Passed to each logInvalidConfig call this class makes.
     */
    override var logStatementLock = false

    override lateinit var buttonTextView: TextView

    /**
     * Whether the icon should be placed after the text. Not supported by this button type.
     */
    override var putIconAfterText: Boolean = false
        set(putIconAfterText) {
            field = putIconAfterText

            // true is logged as unsupported but is still applied through the padding helper.
            if (field) {
                CoreButtonUtils.logInvalidConfig(
                    logStatementLock,
                    LOG_RECTANGLE_SHORTCUT_ICON_AFTER_TEXT_ERROR
                )
            }

            applyPutIconAfterText()
        }

    /**
     * The theme that will be used by this button
     */
    override var theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
        set(theme) {
            // Assigning a theme recomputes every tone color.
            field = theme
            applyTone()
        }

    override var textColor = Color.WHITE
        set(textColor) {
            field = textColor
            applyPriority()
        }

    override var toneColor: Int = Color.WHITE
        set(value) {
            field = value
            applyPriority()
        }

    /**
     * The color of the background of the button itself. It is derived from the tone color and the button priority
     * in applyPriority().
     */
    private var roundedSquareBackgroundColor: Int = Color.WHITE
    private lateinit var roundedSquareBackground: FrameLayout
    private lateinit var containingLinearLayout: LinearLayout
    private lateinit var roundedSquareBackgroundImage: ShapeDrawable
    /**
     * A property initializer runs after the superclass constructor, so resources is available
     * here. This is the elevation restored when a press ends.
     */
    private val normalElevation: Float =
        resources.getDimension(R.dimen.wp_square_shortcut_button_elevation)
    /**
     * The elevation used while pressed; at zero the pressed square loses its shadow.
     */
    private var pressedElevation: Float = 0.0f
    private var innerPadding: Int = 0
    private var loadingIndicator: ProgressBar = ProgressBar(context)

    /**
     * The distance allowed before click is canceled
     */
    private var touchEventDistanceToCancelClick = 0f
    /**
     * The touch-down position in this view's coordinates, which is the origin for the drag
     * distance.
     */
    private var touchEventDownX = 0f
    private var touchEventDownY = 0f

    /**
     * Set by a drag past the threshold and consumed by the next performClick.
     */
    private var ignoreNextClick = false
    /**
     * Held weakly, so this button does not keep the list from being collected. An empty reference
     * means touches are handled normally.
     */
    private var delegateRecyclerView: WeakReference<RecyclerView> = WeakReference(null)

    /**
     * Sets the RecyclerView that should also receive the touch events of this view.
     */
    fun setRecyclerView(recyclerView: RecyclerView?) {
        // Passing null restores plain touch handling in onTouchEvent.
        delegateRecyclerView = WeakReference(recyclerView)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (pressed) {
            val overlayColor = Color.WHITE
            val opacityToDarken = 0.10f
            // Blends 10% toward white, so the pressed fill gets lighter. For example, 0xFF000000
            // becomes 0xFF191919, since each channel is 0 * 0.9 + 255 * 0.1 = 25.5, truncated to
            // 25.
            val newColor = ColorUtils.blendARGB(
                roundedSquareBackgroundColor,
                overlayColor,
                opacityToDarken
            )
            UiUtil.colorifyDrawable(roundedSquareBackgroundImage, newColor)
            roundedSquareBackground.elevation = pressedElevation
            buttonTextView.paintFlags = buttonTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            invalidate()
        } else {
            // Release restores the stored fill, which is the disabled color while disabled, along
            // with the normal elevation.
            UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)
            roundedSquareBackground.elevation = normalElevation
            buttonTextView.paintFlags = buttonTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            invalidate()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val recyclerView = delegateRecyclerView.get()
        // Without a RecyclerView, default View handling applies and drags never suppress clicks.
        if (recyclerView == null) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each new gesture starts with clicks allowed.
                ignoreNextClick = false
                touchEventDownX = event.x
                touchEventDownY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - touchEventDownX).toDouble()
                val dy = abs(event.y - touchEventDownY).toDouble()
                val distance = hypot(dx, dy)

                // Example: with a 96 px threshold, a move of 60 px across and 80 px down is 100 px
                // away, so the following click is dropped. Once set, the flag stays for the rest
                // of the gesture even if the finger moves back.
                if (distance > touchEventDistanceToCancelClick) {
                    ignoreNextClick = true
                }
            }
        }

        // Every event, including down and up, also goes to the RecyclerView so it can scroll,
        // while this view still handles the press and the click.
        dispatchTouchEventToRecyclerView(recyclerView, event)
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        // Returns false without running the click listener, and clears the flag so only one click
        // is swallowed.
        if (ignoreNextClick) {
            ignoreNextClick = false
            return false
        }

        return super.performClick()
    }

    private fun dispatchTouchEventToRecyclerView(recyclerView: RecyclerView, event: MotionEvent) {
        val recyclerViewLocation = IntArray(2)
        recyclerView.getLocationOnScreen(recyclerViewLocation)

        val eventLocation = IntArray(2)
        this.getLocationOnScreen(eventLocation)

        // event.x and event.y are local to this view, so adding this view's screen offset from the
        // RecyclerView moves them into the list's frame. Example: a button at screen (100, 500), a
        // list at (0, 200) and a touch at (10, 20) give (110, 320).
        val eventOffsetX = eventLocation[0] - recyclerViewLocation[0]
        val eventOffsetY = eventLocation[1] - recyclerViewLocation[1]
        // The copy is offset instead of the original, so super.onTouchEvent still sees local
        // coordinates. The copy is recycled once it has been dispatched.
        val eventCopy = MotionEvent.obtain(event)
        eventCopy.offsetLocation(eventOffsetX.toFloat(), eventOffsetY.toFloat())
        recyclerView.dispatchTouchEvent(eventCopy)
        eventCopy.recycle()
    }

    private fun setButtonDisabled() {
        // The background follows only the disabled flag, while this view is also disabled during
        // loading.
        this.roundedSquareBackground.isEnabled = !isDisabled
        this.isEnabled = !isDisabled && !isLoading
        if (isDisabled) {
            // Disabled colors are written directly instead of through the color setters, so
            // toneColor, textColor and iconColor keep their values for when the button is
            // re-enabled.
            val textColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonTextColor)
            this.roundedSquareBackgroundColor =
                ContextCompat.getColor(context, R.color.wp_DisabledButtonColor)
            UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)
            buttonTextView.setTextColor(textColor)

            if (iconView.drawable != null) {
                val drawable = iconView.drawable
                DrawableCompat.setTint(drawable, textColor)
            }
            val loadingIndicatorDrawable = loadingIndicator.indeterminateDrawable
            loadingIndicatorDrawable.setTint(textColor)
        } else {
            // Re-enabling rebuilds the fill from the stored tone color and priority. TERTIARY
            // becomes transparent here, and applyPriority then leaves it that way. Clearing the
            // tint first means a null iconColor does not leave the disabled gray on the icon.
            this.roundedSquareBackgroundColor = when (buttonPriority) {
                ButtonPriority.PRIMARY -> toneColor
                ButtonPriority.SECONDARY -> Color.WHITE
                ButtonPriority.TERTIARY -> Color.TRANSPARENT
            }
            iconView.drawable?.setTintList(null)
            applyPriority()
        }
    }

    override fun configureIcon(shouldTintIcon: Boolean) {
        // With false, the current tints are left as they are.
        if (shouldTintIcon) {
            applyPriority()
        }
    }

    private fun setIsLoading() {
        // Loading blocks touches without changing colors. The icon is hidden and the indicator
        // inside the background is shown in its place.
        this.roundedSquareBackground.isEnabled = !isDisabled && !isLoading
        this.isEnabled = !isDisabled && !isLoading
        iconView.visibility = if (isLoading) View.GONE else View.VISIBLE
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        invalidate()
    }

    companion object {
        private const val LOG_RECTANGLE_SHORTCUT_HORIZONTAL_ERROR =
            "ButtonType SQUARE_SHORTCUT does not support ButtonOrientation.HORIZONTAL."
        private const val LOG_RECTANGLE_SHORTCUT_ICON_AFTER_TEXT_ERROR =
            "ButtonType SQUARE_SHORTCUT does not support putIconAfterText=true."
        private const val LOG_SQUARE_SHORTCUT_TERTIARY_ERROR =
            "ButtonType SQUARE_SHORTCUT does not support TERTIARY priority."
        /**
         * Both values are in dp and are converted to pixels in initialize.
         */
        private const val RoundedSquareCornerRadiusDP: Float = 8f
        private const val TouchDistanceToCancelClick = 48f
    }
}
