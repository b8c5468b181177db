/*
 * Wraps one of several inner button views in a FrameLayout and exposes one property API that
 * forwards to whichever inner IButton is current. XML attributes are read in the constructor and
 * pushed through the same setters that callers use. Changing the type removes the inner view,
 * builds a new one for that type and copies the old one's state onto it through setAll. The
 * wrapper hides itself from accessibility and hands clicks, descriptions and accessibility events
 * to the inner view. Color overrides take effect only while the tone is CUSTOM, and some settings
 * are ignored for FLOATING buttons.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.LocalImageDataSource
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil

class CoreButton : FrameLayout {
    constructor(context: Context) : this(context, attrs = null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    @SuppressLint("ResourceType")
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // A placeholder inner button is created first because the setters run below (type, tone,
        // text and others) read `button`, and applyType needs a previous instance to copy state
        // from.
        button = StandardButton(getContext())
        attrs?.let {
            // The platform text and textSize attributes are appended after the styleable entries
            // so one obtainStyledAttributes call reads all of them. The styleable indices stay
            // valid because the list starts with the styleable array in its own order, and the two
            // appended entries are found afterwards with indexOf.
            val attrIDs = R.styleable.CoreButton.toMutableList()
            attrIDs.add(android.R.attr.textSize)
            attrIDs.add(android.R.attr.text)
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, attrIDs.toIntArray())
            // The XML integer is used directly as an index into values(), so 0 maps to STANDARD
            // and 2 to LINK; -1 means the attribute is absent and the default is kept.
            val buttonTypeOrdinal = typedArray.getInt(R.styleable.CoreButton_buttonType, -1)
            if (buttonTypeOrdinal != -1) {
                // Assigning type here already rebuilds the inner button through applyType, before
                // the remaining attributes are applied to the new instance.
                type = ButtonType.values()[buttonTypeOrdinal]
            }

            val toneOrdinal = typedArray.getInt(R.styleable.CoreButton_buttonTone, -1)
            if(toneOrdinal != -1) {
                tone = ButtonTone.values()[toneOrdinal]
            }

            val priorityOrdinal = typedArray.getInt(R.styleable.CoreButton_buttonPriority, -1)
            if(priorityOrdinal != -1) {
                priority = ButtonPriority.values()[priorityOrdinal]
            }

            val buttonTextIndex = attrIDs.indexOf(android.R.attr.text)
            val buttonText = typedArray.getString(buttonTextIndex)
            if (buttonText != null) {
                text = buttonText
            }

            val buttonOrientation = typedArray.getInt(R.styleable.CoreButton_buttonOrientation, -1)
            if(buttonOrientation != -1) {
                orientation = ButtonOrientation.values()[buttonOrientation]
            }

            putIconAfterText = typedArray.getBoolean(R.styleable.CoreButton_putIconAfterText, false)

            // android:src is read from the raw attribute set by namespace, not from the typed
            // array; a result of 0 means the attribute was not given.
            val imageResId = it.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android",
                "src",
                0
            )
            if (imageResId != 0) {
                setIcon(imageResId)
            }

            val toneColorResId = typedArray.getResourceId(R.styleable.CoreButton_toneColorOverride, 0)
            val textColorResId = typedArray.getResourceId(R.styleable.CoreButton_textColorOverride, 0)
            val iconColorResId = typedArray.getResourceId(R.styleable.CoreButton_iconColorOverride, 0)
            if(toneColorResId != 0) {
                toneColorOverride = ContextCompat.getColor(context, toneColorResId)
            }
            if(textColorResId != 0){
                textColorOverride = ContextCompat.getColor(context, textColorResId)
            }
            if(iconColorResId != 0){
                iconColorOverride = ContextCompat.getColor(context, iconColorResId)
            }

            // The default is -1 rather than 0 so that an explicit radius of 0 still counts as an
            // override.
            val cornerRadiusOverrideDimension = typedArray.getDimensionPixelSize(R.styleable.CoreButton_cornerRadiusOverride, -1)
            if(cornerRadiusOverrideDimension >= 0) {
                cornerRadiusOverride = cornerRadiusOverrideDimension.toFloat()
            }

            // A size of 0 means unset; a positive size also raises the flag so later rebuilds of
            // the inner button carry the size across.
            val iconSize = typedArray.getDimensionPixelSize(R.styleable.CoreButton_iconSize, 0)
            if(iconSize > 0) {
                developerSetIconSize = true
                this.iconSize = iconSize
            }

            val textSizeIndex = attrIDs.indexOf(android.R.attr.textSize)
            val textSize = typedArray.getDimensionPixelSize(textSizeIndex, 0)
            if(textSize > 0) {
                developerSetTextSize = true
                this.textSize = textSize.toFloat()
            }

            val controlTypeOrdinal = typedArray.getInt(R.styleable.CoreButton_controlTypeOverride, -1)
            if(controlTypeOrdinal != -1) {
                controlTypeOverride = ControlType.values()[controlTypeOrdinal]
            }

            typedArray.recycle()
        }
        // The wrapper is hidden from accessibility services so only the inner button is announced.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        // Runs even when no type attribute was given, so the inner button is always rebuilt once,
        // with the description and other state copied onto it.
        applyType()
        // Set only if the base constructor routed an android:onClick handler through
        // setOnClickListener while `button` was still uninitialized.
        if (::declaredClickListener.isInitialized) {
            setOnClickListener(declaredClickListener)
        }
    }

    /**
     * These flags decide whether setAll copies icon and text sizes onto a rebuilt inner button;
     * otherwise the new button keeps its own defaults. Both setters raise them.
     */
    private var developerSetIconSize = false
    private var developerSetTextSize = false

    // Not yet set while the base constructor runs, which may call the overrides below.
    private lateinit var button: IButton
    // The android:onClick handler, which the base constructor sets before the inner button exists.
    private lateinit var declaredClickListener: OnClickListener
    /**
     * Every assignment, even of the same value, discards the current inner view and builds a new
     * one.
     */
    var type: ButtonType = ButtonType.STANDARD
        set(value) {
            field = value
            applyType()
        }

    var tone: ButtonTone
        get() = button.buttonTone
        set(value) {
            applyTone(value)
        }

    var textAlpha: Float
        get() = button.buttonTextView.alpha
        set(value) {
            button.buttonTextView.alpha = value
        }

    var textViewVisibility: Int
        get() = button.buttonTextView.visibility
        set(value) {
            button.buttonTextView.visibility = value
        }

    /**
     * The setter reads and writes this backing value rather than a field, so assigning the
     * override also rebuilds the accessibility description.
     */
    private var controlTypeOverrideBacking: ControlType? = null

    var controlTypeOverride: ControlType?
        get() = controlTypeOverrideBacking
        set(value) {
            controlTypeOverrideBacking = value
            setAXContentDescriptionString()
        }

    /**
     * These three colors are stored whatever the tone, but applyCustomTone passes them to the
     * inner button only while the tone is CUSTOM, so switching to CUSTOM later applies values
     * stored earlier.
     */
    var toneColorOverride: Int? = null
        set(value) {
            field = value
            applyCustomTone()
        }
    var textColorOverride: Int? = null
        set(value) {
            field = value
            applyCustomTone()
        }
    var iconColorOverride: Int? = null
        set(value) {
            field = value
            applyCustomTone()
        }
    /**
     * Assigning null leaves the previous radius in place, so the override cannot be cleared
     * through this setter.
     */
    var cornerRadiusOverride: Float? = null
        set(value) {
            if (value != null) {
                field = value
                setCornerRadiusOverride()
            }
        }
    /**
     * Null is ignored in the same way, so the last non-null theme stays and is reapplied on every
     * rebuild.
     */
    var themeOverride: IPETheme? = null
        set(value) {
            if (value != null) {
                field = value
                setThemeOverride()
            }
        }

    var isDisabled: Boolean
        get() = button.isDisabled
        set(disabled) {
            button.isDisabled = disabled
        }

    val icon: Drawable?
        get() = button.iconView.drawable

    var priority: ButtonPriority
        get() { return button.buttonPriority }
        set(priority) {
            applyPriority(priority)
        }

    var orientation: ButtonOrientation
        get() { return button.buttonOrientation }
        set(buttonOrientation) {
            setButtonOrientation(buttonOrientation)
        }

    var text: String?
        get() = button.buttonText
        set(text) {
            applyText(text)
        }

    var textSize: Float
        get() = button.buttonTextSize
        set(textSize) {
            developerSetTextSize = true
            button.buttonTextSize = textSize
        }

    private val isLoading: Boolean
        get() = button.isLoading

    var putIconAfterText: Boolean
        get() = button.putIconAfterText
        set(putIconAfterText) {
            button.putIconAfterText = putIconAfterText
        }

    fun textIsEllipsized(): Boolean {
        return button.textIsEllipsized
    }

    fun textIsMultiline(): Boolean {
        return button.textIsMultiline
    }

    /**
     * Returning false means the wrapper never handles a touch that its inner button left
     * unconsumed, so that touch passes on to the parent.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    private fun applyCustomTone() {
        if (tone == ButtonTone.CUSTOM) {
            toneColorOverride?.let { button.toneColor = it }
            textColorOverride?.let { button.textColor = it }
            iconColorOverride?.let { button.iconColor = it }
        }
    }

    private fun applyPriority(priority: ButtonPriority){
        // A FLOATING button ignores a TERTIARY priority and keeps whatever priority it had.
        if (type != ButtonType.FLOATING || priority != ButtonPriority.TERTIARY) {
            button.buttonPriority = priority
            applyCustomTone()
        }
    }

    private fun applyText(text: String?) {
        // Null text is stored as an empty string, and the description is rebuilt from it.
        button.buttonText = text ?: ""
        setAXContentDescriptionString()
    }

    private fun applyTone(tone: ButtonTone) {
        button.buttonTone = tone
        applyCustomTone()
    }

    private fun applyType() {
        val previousButton = button
        // The old inner view is detached before the new one is added, so the layout holds exactly
        // one inner button.
        removeAllViews()
        when(type) {
            ButtonType.STANDARD -> button = StandardButton(context)
            ButtonType.FLOATING -> {
                button = StandardButton(context)
                // FLOATING lifts the wrapper with an elevation from resources; the other branches
                // do not change the elevation.
                elevation = context.resources.getDimension(R.dimen.wp_floating_button_elevation)
            }
            ButtonType.LINK -> button = LinkButton(context)
            ButtonType.SHORTCUT -> button = ShortcutButton(context)
            ButtonType.ACTION_STRIP -> button = ActionStripButton(context)
            ButtonType.SQUARE_SHORTCUT -> {
                button = SquareShortcutButton(context)
                // let the square shortcut draw outside this view's bounds
                clipChildren = false
                clipToPadding = false
            }
        }
        addView(button as View)
        // The lock is held only while state from the previous button is copied across, then
        // released.
        button.logStatementLock = true
        setAll(previousButton)
        button.logStatementLock = false
    }

    private fun setAXContentDescriptionString() {
        // The base is the wrapper's own contentDescription if one is set, otherwise the button
        // text, and a control-type suffix is appended. For example, text "Save", no description,
        // type LINK and no override gives "Save" followed by the link suffix; an override of
        // BUTTON gives the button suffix whatever the type.
        val description =
            (if (contentDescription == null) text else contentDescription.toString()) +
            when (controlTypeOverrideBacking) {
                ControlType.BUTTON -> resources.getString(R.string.wp_core_button_content_description)
                ControlType.LINK -> resources.getString(R.string.wp_core_link_content_description)
                else -> {
                    if (type === ButtonType.LINK)
                        resources.getString(R.string.wp_core_link_content_description)
                    else
                        resources.getString(R.string.wp_core_button_content_description)
                }
            }
        (button as View).contentDescription = description
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        // The description is rebuilt so the inner button reflects the new base text. One set from
        // XML comes before the inner button exists; applyType() passes it on then.
        super.setContentDescription(contentDescription)
        if (::button.isInitialized) {
            setAXContentDescriptionString()
        }
    }

    /**
     * Theme, custom colors and corner radius come from this wrapper's fields, while the rest is
     * read from the previous inner button. The tone is copied after applyCustomTone, and applyTone
     * runs applyCustomTone again, so custom colors hold once the tone is CUSTOM. Priority and
     * orientation go through the FLOATING checks against the new type.
     */
    private fun setAll(previousButton: IButton) {
        setThemeOverride()
        applyCustomTone()
        setCornerRadiusOverride()
        orientation = previousButton.buttonOrientation
        // Assigning the text also rebuilds the accessibility description on the new inner view.
        text = previousButton.buttonText
        setIcon(previousButton.iconView.drawable)

        tone = previousButton.buttonTone
        priority = previousButton.buttonPriority
        putIconAfterText = previousButton.putIconAfterText

        setLoading(previousButton.isLoading)
        isDisabled = previousButton.isDisabled

        if(developerSetIconSize) {
            iconSize = previousButton.iconSize
        }

        if(developerSetTextSize) {
            textSize = previousButton.buttonTextSize
        }
    }

    private fun setButtonOrientation(buttonOrientation: ButtonOrientation) {
        // A FLOATING button ignores VERTICAL orientation and keeps its current one.
        if (buttonOrientation != ButtonOrientation.VERTICAL || type != ButtonType.FLOATING) {
            button.buttonOrientation = buttonOrientation
        }
    }

    var iconSize: Int
        get() {
            return button.iconSize
        }
        set(iconSize) {
            developerSetIconSize = true
            button.iconSize = iconSize
        }

    private fun setCornerRadiusOverride() {
        cornerRadiusOverride?.let { button.cornerRadius = it }
    }

    private fun setThemeOverride() {
        themeOverride?.let { button.theme = it }
    }

    fun setScrollView(scrollView: ScrollView){
        // Only a FLOATING StandardButton receives the scroll view; any other type ignores the
        // call.
        if (button is StandardButton && type == ButtonType.FLOATING) {
            (button as StandardButton).setScrollView(scrollView)
        }
    }

    fun setScrollView(nestedScrollView: NestedScrollView){
        if (button is StandardButton && type == ButtonType.FLOATING) {
            (button as StandardButton).setScrollView(nestedScrollView)
        }
    }

    fun setText(resourceId: Int) {
        text = context.getString(resourceId)
    }

    fun setIcon(imageResId: Int) {
        // mutate() gives this icon its own drawable state, so tinting it does not change other
        // users of the same resource; a missing resource gives a null image.
        val drawable = ContextCompat.getDrawable(context, imageResId)?.mutate()
        button.iconView.setImage(drawable)
        button.configureIcon(true)
        startIconAnimationIfPossible()
    }

    fun setIcon(icon: Drawable?) {
        button.iconView.setImage(icon?.mutate())
        button.configureIcon(true)
        startIconAnimationIfPossible()
    }

    fun setIcon(
        imageDataSource: IImageDataSource?,
        shouldTintIcon: Boolean,
        imageProcessor: ImageLoaderImageView.IImageProcessor?
    ) {
        // Runs the caller's processor, then tints the drawable it returns in place with the
        // button's icon color when requested. Without a processor, the drawable received is used.
        val imageProcessorWrapper =
            ImageLoaderImageView.IImageProcessor { result: BitmapDrawable? ->
                val processed = if (imageProcessor == null) result else imageProcessor.processImage(result)
                if (shouldTintIcon) {
                    val iconColor = button.iconColor
                    iconColor?.let { color -> processed?.let { DrawableCompat.setTint(it, color.toInt()) } }
                }
                processed
            }
        button.iconView.setImage(imageDataSource, null, null, null, imageProcessorWrapper, true)
        // Icons from other data sources are made visible at once, while local sources go through
        // configureIcon with the caller's tint flag.
        if(imageDataSource !is LocalImageDataSource) {
            button.iconView.visibility = VISIBLE
        } else {
            button.configureIcon(shouldTintIcon)
        }
        startIconAnimationIfPossible()
    }

    private fun setLoading(isLoading: Boolean) {
        button.isLoading = isLoading
    }

    private fun startIconAnimationIfPossible() {
        // An animated icon is started only when not already running, so repeated icon calls do not
        // restart it.
        if (button.iconView.drawable is Animatable) {
            val animated = button.iconView.drawable as Animatable
            if (!animated.isRunning) {
                animated.start()
            }
        }
    }

    fun startLoading(accessibilityMessage: String) {
        setLoading(true)
        // The message is announced only while TalkBack is enabled; the loading state is set either
        // way.
        if (AccessibilityUtil.isTalkBackEnabled(context)) {
            AccessibilityUtil.announceWithTalkBack(context, accessibilityMessage)
        }
    }

    fun stopLoading() {
        setLoading(false)
    }

    override fun sendAccessibilityEvent(eventType: Int) {
        // don't call super.sendAccessibilityEvent because AX is handled by the inner button
        (button as View).sendAccessibilityEvent(eventType)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Calls made before the inner button exists are stored for the constructor to apply; a
        // null listener at that point is dropped.
        if (!::button.isInitialized) {
            listener?.let { declaredClickListener = it }
            return
        }
        (button as View).setOnClickListener(listener)
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        // A FLOATING StandardButton and a SquareShortcutButton receive the RecyclerView; other
        // inner buttons ignore it.
        if (button is StandardButton && type == ButtonType.FLOATING) {
            (button as StandardButton).setRecyclerView(recyclerView)
        } else if (button is SquareShortcutButton) {
            (button as SquareShortcutButton).setRecyclerView(recyclerView)
        }
    }

    /**
     * The constructor maps the buttonType XML integer to these constants by position, so their
     * order must match the attribute's integer values.
     */
    enum class ButtonType {
        STANDARD,
        FLOATING,
        LINK,
        SHORTCUT,
        ACTION_STRIP,
        SQUARE_SHORTCUT
    }
}
