/*
 * Draws a tappable button as a LinearLayout whose fill, outline, shadow lip and pressed look are
 * painted by hand in onDraw from a few stored colors. It can collapse from full width into an
 * icon-only circle when a list or scroll view it watches is scrolled down. Tone and priority
 * setters feed colors through applyTone into applyPriority, which stores the fill color and paint
 * colors that onDraw reads later. One animationProgress value, from 0 (collapsed) to 1 (expanded),
 * drives updateButtonSize, which recomputes buttonBounds and buttonRounding. The clipping outline
 * and the touch handling both use those bounds, and the disabled and loading states switch colors
 * and isEnabled.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Property
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil
import com.brivitra.patientengagement.core.utilities.UiUtil

/**
 * The custom two-piece button control, made up of the button [Drawable] and the button [TextView]
 */
class StandardButton(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle), IButton {

    /**
     * Constructor for the [StandardButton]
     */
    constructor(context: Context) : this(context, null, 0)

    /**
     * Constructor for the [StandardButton]
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    //--- variables ---

    private val clickTranslationY = 2f
    /**
     * Stroke widths in pixels for the SECONDARY outline; the wider one is swapped in while a press
     * is held and swapped back on release or cancel.
     */
    private val normalOutlineWidth = UiUtil.convertDPtoPX(getContext(), 2f)
    private val pressedOutlineWidth = UiUtil.convertDPtoPX(getContext(), 3f)
    /**
     * Timing for each collapse or expand: it starts after a 50 ms delay and runs 300 ms, so a full
     * switch takes about 350 ms.
     */
    private val animationDurationMilliseconds: Long = 300
    private val animationDelayMilliseconds: Long = 50

    /** Whether or not the statement is hidden from the Log */
    override var logStatementLock: Boolean = false

    /** The [ViewTreeObserver.OnScrollChangedListener] */
    private var onScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Runs from 0, an icon-sized circle, to 1, the full measured width; it is changed only through
     * setAnimation, so bounds and rounding stay in step with it.
     */
    private var animationProgress: Float = 0f
    /**
     * Corner radius for both the clipping outline and the drawn outline stroke; updateButtonSize
     * derives it from animationProgress.
     */
    private var buttonRounding: Float = 0f
    /**
     * Kept so a new animation can cancel one still running instead of both writing the progress at
     * once.
     */
    private var currentAnimator: ObjectAnimator? = null
    /**
     * Decides which edge the button stays anchored to while it shrinks; read once from a resource
     * in init.
     */
    private var isRtl: Boolean = false
    private var buttonBackgroundColor: Int = Color.WHITE
    /**
     * Flipped before the animation starts, so it tells the target state rather than the current
     * shape.
     */
    private var expanded: Boolean = true
    /**
     * Created in code, not inflated, and added as the last child in init; shown only while
     * isLoading is true.
     */
    private val loadingIndicator: ProgressBar = ProgressBar(getContext())
    private val innerPadding: Int = resources.getDimensionPixelSize(R.dimen.wp_general_padding_half)
    private val padding: Int = resources.getDimensionPixelSize(R.dimen.wp_general_padding_double)

    // Empty rect to hold the bounds of the button that are drawn
    private val buttonBounds = Rect()

    /**
     * Set before the init block runs; if it is null there, init falls back to the application
     * component's default theme.
     */
    override var theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
        set(value) {
            field = value
            applyTone()
        }

    // Used to create a drop shadow effect in the primary state
    private val shadowPaint: Paint = Paint()
    /**
     * Stroke paint for the SECONDARY and TERTIARY outlines; PRIMARY never sets its color and draws
     * the shadow lip instead.
     */
    private val outlinePaint: Paint = Paint()

    // The containing LinearLayout
    private val containingLinearLayout: LinearLayout
    // The buttonTextView of the button
    override val buttonTextView: TextView
    /**
     * Hidden until configureIcon finds a drawable, and shrinking is refused while it has none.
     */
    override val iconView: ImageLoaderImageView

    /** The orientation of the icon and text within this button */
    override var buttonOrientation: ButtonOrientation = ButtonOrientation.HORIZONTAL
        set(value) {
            field = value
            CoreButtonUtils.applyOrientation(containingLinearLayout, buttonOrientation, buttonTextView, iconView.drawable != null, putIconAfterText, innerPadding)
        }

    /** The priority (primary, secondary, tertiary) of this button */
    override var buttonPriority: ButtonPriority = ButtonPriority.PRIMARY
        set(value) {
            field = value
            // Priority changes the text color (PRIMARY takes the theme's text color, the others
            // reuse the tone color), so the whole tone is recomputed, not just applyPriority.
            applyTone()
        }

    /**
     * Picks which branded colors applyTone loads; CUSTOM leaves toneColor and textColor to the
     * caller.
     */
    override var buttonTone: ButtonTone = ButtonTone.POSITIVE
        set(value) {
            field = value
            applyTone()
        }
    /**
     * Each color setter runs applyPriority, so assigning several colors in a row recomputes the
     * paints once per assignment.
     */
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
     * Becomes buttonRounding only when the size is next updated with animationProgress at or above
     * 0.95.
     */
    override var cornerRadius: Float = resources.getDimension(R.dimen.wp_general_button_corner_radius)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Null means the icon keeps its own colors; the loading indicator then takes textColor
     * instead.
     */
    override var iconColor: Int? = null
        set(value) {
            field = value
            applyPriority()
        }

    /**
     * Reads and writes the icon's layout params directly, so width and height stay equal; onDraw
     * also uses this size to center the icon when collapsed.
     */
    override var iconSize: Int
        get() = iconView.layoutParams.width
        set(value) {
            iconView.layoutParams.width = value
            iconView.layoutParams.height = value
        }

    /** [Boolean] that is true if we want to apply the icon after the text */
    override var putIconAfterText: Boolean = false
        set(value) {
            field = value
            CoreButtonUtils.applyIcon(iconView, containingLinearLayout, buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
        }

    // The value of whether the button is to be disabled or not
    override var isDisabled: Boolean = false
        set(value) {
            field = value
            setButtonDisabled()
        }

    /**
     * While true, the spinner replaces the content row and touches are blocked.
     */
    override var isLoading: Boolean = false
        set(value) {
            field = value
            setIsLoading()
        }

    override var buttonText: String
        get() {
            return buttonTextView.text.toString()
        }
        set(value) { buttonTextView.text = value }

    /**
     * Works in pixels both ways: TextView.textSize returns pixels and the setter passes
     * COMPLEX_UNIT_PX, so a value read here can be written back unchanged.
     */
    override var buttonTextSize: Float
        get() {
            return buttonTextView.textSize
        }
        set(value) {
            buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    /**
     * False until the TextView has a layout; otherwise only the last line is checked, since that
     * is where ellipsizing shows up.
     */
    override val textIsEllipsized : Boolean
        get() {
            buttonTextView.layout ?: return false
            return buttonTextView.layout.getEllipsisCount(buttonTextView.lineCount - 1) > 0
        }

    /**
     * False before the first layout pass, because there is no Layout to count lines on.
     */
    override val textIsMultiline : Boolean
        get() {
            buttonTextView.layout ?: return false
            return buttonTextView.layout.lineCount > 1
        }
    //endregion

    //region Init
    init {
        // Inflate the layout and assign the xml objects to variables
        View.inflate(getContext(), R.layout.wp_core_standard_button, this)
        // These views must be found before any call below, because the color, icon and layout
        // helpers all read them.
        containingLinearLayout = findViewById<LinearLayout>(R.id.containing_linear_layout)!!
        buttonTextView = findViewById<TextView>(R.id.button_text_view)!!
        iconView = findViewById<ImageLoaderImageView>(R.id.icon_view)!!

        // Full padding on the sides and half on top and bottom; onDraw re-applies this whenever
        // the button is expanded.
        setPadding(padding, padding / 2, padding, padding / 2)

        // setTheme also runs applyTone, so a fallback theme applies its colors here as well.
        if (theme == null) {
            ComponentAPIProvider.getComponentAPIProvider()[ComponentAPIKey.Application, IApplicationComponentAPI::class.java]?.run {
                theme = defaultTheme
            }
        }

        // Setup the LoadingIndicator, which will spin when enabled
        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)

        // Add the loading indicator to this view
        addView(loadingIndicator)

        // Set the initial Visibility to GONE
        iconView.visibility = View.GONE
        // Initial property values such as buttonTone are stored without running their setters,
        // which is why sizes and colors are pushed explicitly in this block.
        iconSize = resources.getDimensionPixelSize(R.dimen.wp_standard_button_image_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_standard_button_text_size)

        // Apply the colors
        applyTone()

        // Installs the OnTouchListener that does all press feedback and clicking, since
        // onTouchEvent always returns false.
        setupClickBehavior()

        // Setup default calculated params
        background = GradientDrawable()

        // Get if the app is RTL
        isRtl = getContext().resources.getBoolean(R.bool.wp_is_right_to_left)

        // Set up the outline paint for the button
        outlinePaint.isAntiAlias = true
        // Starts at the normal width; a SECONDARY press swaps in pressedOutlineWidth until
        // release.
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.strokeWidth = normalOutlineWidth

        // Initialize the view outline and make it be the button's bounds, and make it be clip-able
        setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline follows the animated bounds, so as the button shrinks the view is
                // clipped to the shrinking rounded shape.
                outline.setRoundRect(buttonBounds.left, buttonBounds.top, buttonBounds.right, buttonBounds.bottom, buttonRounding)
            }
        })
        // With clipping on, the drawColor fill in onDraw shows only inside the rounded bounds, not
        // across the whole view.
        clipToOutline = true

        // Layout
        expanded = true
        // No invalidate yet: the view is not measured, so both sizes are 0 and buttonBounds stays
        // empty until onMeasure calls updateButtonSize.
        setAnimation(1f,false)
    }

    /**
     * Colors the button text, the button, the image, and the button outline based on the current tone color
     */
    private fun applyPriority() {
        // Only stores the fill color and paint colors; onDraw uses them on the draw requested by
        // the invalidate at the end.
        when (buttonPriority) {
            ButtonPriority.PRIMARY -> {
                // The pressed fill and the shadow lip both use toneColor blended 20% toward black.
                buttonBackgroundColor = toneColor
                // Set the shadow paint color
                shadowPaint.color = ColorUtils.blendARGB(toneColor, Color.BLACK, 0.2f)
            }
            ButtonPriority.SECONDARY -> {
                buttonBackgroundColor = Color.WHITE
                // White fill with a tone-colored stroke around the bounds.
                outlinePaint.color = toneColor
            }
            ButtonPriority.TERTIARY -> {
                // No fill and a transparent stroke at rest; a press shows both.
                buttonBackgroundColor = Color.TRANSPARENT
                // Hide the outline
                outlinePaint.color = Color.TRANSPARENT
            }
            else -> {}
        }

        buttonTextView.setTextColor(textColor)

        // Tints only when iconColor is set; a null iconColor leaves the drawable's current tint,
        // which applyTone clears for CUSTOM.
        iconView.drawable?.run {
            val curIconColor = iconColor
            if (curIconColor != null) {
                DrawableCompat.setTint(this, curIconColor)
            }
        }
        loadingIndicator.indeterminateDrawable.setTint(iconColor ?: textColor)
        invalidate()
    }

    /** Uses the button's tone value to set the color */
    private fun applyTone() {

        // While disabled, the palette from setButtonDisabled must stay, so tone changes are not
        // applied here; re-enabling repaints through applyPriority with the stored colors.
        if (isDisabled) {
            return
        }

        // Take the tone colors from the theme, falling back to the default colors
        when (buttonTone) {
            ButtonTone.POSITIVE -> {
                // Each tone reads its branded color from the theme and falls back to a fixed
                // literal color when there is no theme or no branded color. toneColor is set first
                // because non-PRIMARY text reuses it, e.g. a SECONDARY POSITIVE button gets
                // tone-colored text on a white fill.
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR) ?: Color.parseColor("#09aa71")
                textColor = if (buttonPriority == ButtonPriority.PRIMARY) theme?.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR) ?: Color.parseColor("#ffffff") else toneColor

                // The icon follows the text color; each of these assignments recomputes the paints
                // through its setter.
                iconColor = textColor
            }

            ButtonTone.NEGATIVE -> {
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR) ?: Color.parseColor("#d75e56")
                textColor = if (buttonPriority == ButtonPriority.PRIMARY) theme?.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_TEXT_COLOR) ?: Color.parseColor("#ffffff") else toneColor

                iconColor = textColor
            }

            ButtonTone.NEUTRAL -> {
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR) ?: Color.parseColor("#0091ea")
                textColor = if (buttonPriority == ButtonPriority.PRIMARY) theme?.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR) ?: Color.parseColor("#ffffff") else toneColor

                iconColor = textColor
            }

            ButtonTone.CUSTOM -> {
                // CUSTOM drops any icon tint, so the caller's toneColor, textColor and icon colors
                // are used as set.
                iconColor = null
                iconView.drawable?.setTintList(null)
            }
            else -> {}
        }
        // Applies the colors chosen above; for CUSTOM this is the only repaint.
        applyPriority()
    }

    /**
     * Animate the button
     */
    private fun doAnimation(from: Float, to: Float) {
        // Skips a no-op animation, e.g. expanding when progress is already 1.
        if (from == to) {
            return
        }

        // The new animator begins from the current progress, so a reversal midway continues from
        // the present shape instead of jumping.
        currentAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }

        // Create animation to change height and width of the button
        val animator = ObjectAnimator.ofFloat(this, animationProperty, from, to).apply {
            // ObjectAnimator drives the property named "animation" by calling setAnimation(Float)
            // through animationProperty on each frame.
            duration = animationDurationMilliseconds
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = animationDelayMilliseconds
            start()
        }
        currentAnimator = animator
    }

    /**
     * Expand the button to its normal shape and size
     */
    private fun expandButton() {
        // The guard keeps repeated scroll events from restarting the animation.
        if (expanded) {
            return
        }
        // The flag flips at once, so onDraw and the touch handler treat the button as expanded
        // while it grows.
        expanded = true

        doAnimation(animationProgress, 1f)
    }

    /**
     * Expands or shrinks the button based on the scroll position
     */
    private fun onViewScrolled(changeY : Int, absoluteY : Int) {
        when {
            // At the very top the button always expands, and scrolling down past the dimension
            // threshold shrinks it; anything else leaves the state alone. With a 100 px threshold,
            // a downward scroll at offset 50 does nothing and one at 150 shrinks.
            absoluteY == 0 -> expandButton()

            changeY > 0 && absoluteY > resources.getDimensionPixelSize(R.dimen.wp_general_bottom_button_offset_threshold) -> shrinkButton()
        }
    }

    /**
     * Sets the animation progress
     */
    private fun setAnimation(animate : Float, invalidate : Boolean) {
        // Bounds are recomputed from the new progress before the redraw, so the outline and the
        // drawing match.
        animationProgress = animate
        updateButtonSize()

        if (invalidate) {
            // We are updating the appearance, so we need to invalidate.
            // Otherwise, we're just setting up the ui at the start.
            invalidate()
            // The outline provider reads buttonBounds and buttonRounding, so it must be refreshed
            // for the clip to follow the animation.
            invalidateOutline()
        }
    }

    /**
     * Target of the ObjectAnimator property "animation"; every frame redraws and refreshes the
     * outline.
     */
    @SuppressLint("Unused") // Set through the "animation" property of the ObjectAnimator in doAnimation
    private fun setAnimation(animate : Float) {
        setAnimation(animate,true)
    }

    private val animationProperty = object : Property<StandardButton, Float>(Float::class.java, "animation") {
        override fun get(button: StandardButton): Float = button.animationProgress
        override fun set(button: StandardButton, value: Float) {
            button.setAnimation(value)
        }
    }

    /**
     * Sets if the button is to be disabled or enabled
     */
    private fun setButtonDisabled() {
        // Android passes touches to an OnTouchListener only on an enabled view, so this also stops
        // press feedback and clicks.
        isEnabled = !isDisabled && !isLoading

        // If disabled update the diasbled value
        if (isDisabled) {
            // The disabled look uses fixed resource colors for fill, outline, text, icon and
            // spinner, whatever the tone or priority; onDraw also skips the PRIMARY shadow while
            // disabled.
            val buttonDisabledColorHex = ContextCompat.getColor(context, R.color.wp_DisabledButtonColor)
            val buttonDisabledColorTextHex = ContextCompat.getColor(context, R.color.wp_DisabledButtonTextColor)
            // Update the paintColor to disable the button
            buttonBackgroundColor = buttonDisabledColorHex
            // Update the paintColor to disable the button
            outlinePaint.color = buttonDisabledColorHex
            // Apply the textColor to the TextView
            buttonTextView.setTextColor(buttonDisabledColorTextHex)
            // Tint the icon with the disabled text color
            iconView.drawable?.run {
                DrawableCompat.setTint(this, buttonDisabledColorTextHex)
            }
            // Apply the color to the loading indicator.
            loadingIndicator.indeterminateDrawable.setTint(buttonDisabledColorTextHex)
            invalidate()
        } else {
            // Restores the colors still stored from the last applyTone.
            iconView.drawable?.setTintList(null)
            applyPriority()
        }
    }

    /**
     * Sets the loading indicator
     */
    private fun setIsLoading() {
        // While loading, the text and icon row is gone and the spinner takes its place; isEnabled
        // blocks touches meanwhile.
        containingLinearLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
        isEnabled = !isLoading && !isDisabled

        //if the text is to be loading update the margins to be all equal
        if (isLoading) {
            // Update the margin to be the equal on each side
            CoreButtonUtils.layoutLoadingIndicator(loadingIndicator, containingLinearLayout)
            invalidate()
        }
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    //endregion

    //--- Methods ---
    /**
     * Sets up the OnTouchListener's to respond when the button is clicked or touched
     */
    private fun setupClickBehavior() {
        // Returning whether the touch lies in buttonBounds decides if the event is consumed. A
        // down outside the bounds returns false, so the view gets no more events from that gesture
        // and no click happens. When collapsed, the area outside the circle is outside
        // buttonBounds and cannot be tapped.
        setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Check if pressed was within bounds, touch down can be outside bounds if the user is dragging their finger.
                    if (buttonBounds.contains(event.x.toInt(), event.y.toInt())) {
                        when (buttonPriority) {
                            // A PRIMARY press darkens the fill 20% toward black and, when
                            // expanded, moves the view down clickTranslationY pixels; release
                            // subtracts the same amount.
                            ButtonPriority.PRIMARY -> {
                                //change shadow paint color
                                buttonBackgroundColor = ColorUtils.blendARGB(toneColor, Color.BLACK, 0.2f)
                                // Translate the view y if not collapsed
                                if (expanded) {
                                    translationY = translationY + clickTranslationY
                                }
                            }
                            // A SECONDARY press tints the fill 90% toward white, a light wash of
                            // the tone, and thickens the outline.
                            ButtonPriority.SECONDARY -> {
                                //change paint paintColor
                                buttonBackgroundColor = ColorUtils.blendARGB(toneColor, Color.WHITE, 0.9f)
                                // Change the outline stroke size
                                outlinePaint.strokeWidth = pressedOutlineWidth
                            }
                            // A TERTIARY press shows the tone outline and a light fill and
                            // underlines the text.
                            ButtonPriority.TERTIARY -> {
                                // Update the outline and button background color
                                outlinePaint.color = toneColor
                                buttonBackgroundColor = ColorUtils.blendARGB(toneColor, Color.WHITE, 0.9f)
                                buttonTextView.paintFlags = buttonTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                            else -> {}
                        }

                        invalidate()
                    }
                }

                // Release and cancel both undo the press look, but only ACTION_UP inside the
                // bounds becomes performClick; no built-in click handling runs because
                // onTouchEvent returns false.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {

                    when (buttonPriority) {
                        ButtonPriority.PRIMARY -> {
                            if (expanded) {
                                // Translate the view back to the original position if it is not collapsed
                                translationY = translationY - clickTranslationY
                            }
                            // Set the button back to the normal color
                            buttonBackgroundColor = toneColor
                        }
                        ButtonPriority.SECONDARY -> {
                            // Sets the button back to the normal mode
                            buttonBackgroundColor = Color.WHITE
                            // Change the outline stroke size back to normal
                            outlinePaint.strokeWidth = normalOutlineWidth
                        }
                        ButtonPriority.TERTIARY -> {
                            // Sets the button transparent
                            outlinePaint.color = Color.TRANSPARENT
                            buttonBackgroundColor = Color.TRANSPARENT
                            // Clears just the underline bit and keeps the other paint flags.
                            buttonTextView.paintFlags = buttonTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()

                        }
                        else -> {}
                    }

                    invalidate()
                    // If the touch up is in the bounds, perform a click
                    if (view != null && buttonBounds.contains(event.x.toInt(), event.y.toInt()) && event.action != MotionEvent.ACTION_CANCEL) {
                        view.performClick()
                    }
                }
            }

            // For every action, the listener returns whether the point lies inside buttonBounds.
            buttonBounds.contains(event!!.x.toInt(), event.y.toInt())
        }
    }

    /**
     * Shrink the button to look like a circle
     */
    private fun shrinkButton() {
        // If we aren't able to expand, don't shrink
        if (!expanded || iconView.drawable == null) {
            // Without an icon the collapsed circle would show nothing, so the button stays at full
            // width.
            return
        }

        expanded = false

        doAnimation(animationProgress, 0f)
    }

    /** Updates the size of the button. Called from [onMeasure] and when the animation progress is set */
    private fun updateButtonSize() {
        val h = measuredHeight
        val w = measuredWidth
        // Interpolates the width between a square of side h and the full width, e.g. w = 300, h =
        // 60 and progress 0.5 give 60 + 240 × 0.5 = 180.
        val newWidth = (h + (w - h) * animationProgress).toInt()

        // Keeps the button on its end edge: in LTR the left edge moves (l = 300 − 180 = 120, r =
        // 300); in RTL the left stays at 0 and the right edge moves.
        val l: Int = if (isRtl) {
            0
        } else {
            w - newWidth
        }
        val t = 0
        val r: Int = if (isRtl) {
            newWidth
        } else {
            w
        }
        val b = h

        // Use the computed values to create measured bounds for the button
        buttonBounds.set(l, t, r, b)

        // Add some rounding when the button isn't expanded
        buttonRounding = if (animationProgress < 0.95f) {
            (1 - animationProgress) * (h / 2f)
        } else {
            // At 0.95 or more the configured radius is used; below that the radius is (1 −
            // progress) × h/2, e.g. h = 60 gives 15 at progress 0.5 and 30, a full circle, at 0.
            cornerRadius
        }
    }

    /**
     * Call after the icon's drawable changes: it shows or hides the icon view and optionally
     * re-tints through applyPriority, which tints only when iconColor is set. It then re-applies
     * the spacing between icon and text.
     */
    override fun configureIcon(shouldTintIcon: Boolean) {
        val icon = iconView.drawable
        if (icon == null) {
            iconView.visibility = View.GONE
            return
        }
        iconView.visibility = View.VISIBLE
        if (shouldTintIcon) {
            applyPriority()
        }
        CoreButtonUtils.applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
    }


    //--- Overrides ---
    override fun onDraw(canvas: Canvas) {
        // Calculate the height of the shadow lip

        val shadowWidth = 2f
        // The shadow lip is 2 dp tall, converted to pixels for the current display density.
        val convertShadowWidthToPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, shadowWidth, resources.displayMetrics)

        // Draw the appropriate shadow/outline based on the button state
        canvas.drawColor(buttonBackgroundColor)
        // Only an expanded, enabled PRIMARY button gets the darker strip along the bottom of its
        // bounds; collapsed or disabled ones show a flat fill.
        if (expanded && buttonPriority == ButtonPriority.PRIMARY && !isDisabled) {
            // Draw the bottom rect
            val left = buttonBounds.left.toFloat()
            val top = buttonBounds.top + buttonBounds.height() - convertShadowWidthToPx
            val right = buttonBounds.right.toFloat()
            val bottom = buttonBounds.bottom.toFloat()
            canvas.drawRect(left, top, right, bottom, shadowPaint)
        } else if (buttonPriority == ButtonPriority.SECONDARY || buttonPriority == ButtonPriority.TERTIARY) {
            // Draw the outline around the button bounds
            val radius = buttonRounding
            // The stroke follows the same rounded bounds as the clip outline; the TERTIARY stroke
            // is transparent except while pressed.
            canvas.drawRoundRect(buttonBounds.left.toFloat(), buttonBounds.top.toFloat(), buttonBounds.right.toFloat(), buttonBounds.bottom.toFloat(), radius, radius, outlinePaint)

        }

        // Update our text/icon layout
        if (expanded) {
            // Padding and child positions are adjusted on every draw because they depend on the
            // animated expanded state.
            setPadding(padding, padding / 2, padding, padding / 2)
            buttonTextView.visibility = View.VISIBLE
            if (isLoading) {
                loadingIndicator.left = buttonBounds.left
                loadingIndicator.right = buttonBounds.right
            }
        } else {
            setPadding(padding / 2, padding / 2, padding / 2, padding / 2)
            // Once the shrinking bounds reach the icon, the text is hidden but keeps its space,
            // and the icon and spinner are placed by hand inside the bounds. With bounds 240..300,
            // iconSize 24 and padding 32, the icon's left is 30 + 240 − 12 − 16 = 242.
            if (buttonBounds.left >= iconView.left || buttonBounds.right <= iconView.right) {
                buttonTextView.visibility = View.INVISIBLE

                iconView.left = (buttonBounds.right - buttonBounds.left) / 2 + buttonBounds.left - iconSize / 2 - padding / 2
                iconView.right = buttonBounds.right

                loadingIndicator.left = buttonBounds.left
                loadingIndicator.right = buttonBounds.right
            }
        }

        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Bounds follow every measure pass, so a width change while collapsed keeps the same
        // progress-based shape.
        updateButtonSize()
    }

    /**
     * Always false: the listener from setupClickBehavior handles all touches and calls
     * performClick itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    //--- Listeners ---
    /**
     * Sets the [RecyclerView] that this button should be hidden and shown on scroll
     * @param recyclerView the [RecyclerView] this button should scroll based on
     */
    fun setRecyclerView(recyclerView: RecyclerView?) {
        // Scroll-driven shrinking is skipped while TalkBack is on, so the button stays expanded
        // for screen reader users. The listener passes the scroll delta and the absolute offset.
        if (!AccessibilityUtil.isTalkBackEnabled(context) && recyclerView != null) {
            // Registers scroll listener on this recyclerView
            recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    this@StandardButton.onViewScrolled(dy, recyclerView.computeVerticalScrollOffset())
                }
            })
        }
    }

    /**
     * Sets the [ScrollView] that this button should be hidden and shown on scroll
     * @param scrollView the [ScrollView] that this button should be hidden and shown on scroll
     */
    fun setScrollView(scrollView: ScrollView?) {
        // Only one scroll listener is kept, and the previous one is removed from this scroll
        // view's tree observer before the new one is added. Both arguments are the current
        // scrollY, so any offset past the threshold counts as a downward scroll.
        if (!AccessibilityUtil.isTalkBackEnabled(context) && scrollView != null) {
            onScrollChangedListener?.run {
                scrollView.viewTreeObserver.removeOnScrollChangedListener(this)
            }
            onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onViewScrolled(scrollView.scrollY, scrollView.scrollY) }
            scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
        }
    }

    /**
     * Sets the [NestedScrollView] that this button should be hidden and shown on scroll
     * @param scrollView the [NestedScrollView] that this button should be hidden and shown on scroll
     */
    fun setScrollView(scrollView: NestedScrollView?) {
        // Same as the ScrollView overload, for a NestedScrollView.
        if (!AccessibilityUtil.isTalkBackEnabled(context) && scrollView != null) {
            onScrollChangedListener?.run {
                scrollView.viewTreeObserver.removeOnScrollChangedListener(this)
            }
            onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onViewScrolled(scrollView.scrollY, scrollView.scrollY) }
            scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
        }
    }
    //endregion
}
