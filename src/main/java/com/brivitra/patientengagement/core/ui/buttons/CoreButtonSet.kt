package com.brivitra.patientengagement.core.ui.buttons

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.brivitra.patientengagement.core.R
import kotlin.math.abs

class CoreButtonSet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var buttonOne: CoreButton? = null
    private var buttonTwo: CoreButton? = null

    var forceVerticalOrientation = false
        set(value) {
            field = value
            layoutButtons()
        }

    var equalWidth = false
        set(value) {
            field = value
            layoutButtons()
        }

    private var shouldCheckHorizontal: Boolean = false
    private var didCheckHorizontal: Boolean = false
    private var equalWidthPending = false

    init {
        // read any styleable attributes from XML
        attrs?.let {
            val t = context.obtainStyledAttributes(it, R.styleable.CoreButtonSet)
            // These setters call layoutButtons, which only resets existing buttons while fewer
            // than two are present.
            forceVerticalOrientation = t.getBoolean(R.styleable.CoreButtonSet_forceVerticalOrientation, false)
            equalWidth = t.getBoolean(R.styleable.CoreButtonSet_equalWidth, false)
            t.recycle()
        }
    }

    // the buttons need more than one line if either has multiline or truncated text, or if their heights differ while not exactly one of them has an icon
    private fun checkMultilineConditions() : Boolean {
        // Without both buttons there is nothing to compare, so a lone button never forces vertical
        // stacking.
        val one = buttonOne ?: return false
        val two = buttonTwo ?: return false

        val textIsMultilineOrEllipsized = one.textIsMultiline() || one.textIsEllipsized() || two.textIsMultiline() || two.textIsEllipsized()
        val oneButtonHasIconButTwoDoesnt = arrayOf(one.icon, two.icon).filterNotNull().size == 1
        // Despite the name, this only compares heights. Equal heights, or exactly one icon, counts
        // as single-line when no text wraps or truncates.
        val bothButtonsHaveIconsButTheyAreDifferentHeights = one.measuredHeight != two.measuredHeight
        val bothButtonsAreOneLine = !textIsMultilineOrEllipsized && (oneButtonHasIconButTwoDoesnt || !bothButtonsHaveIconsButTheyAreDifferentHeights)
        return !bothButtonsAreOneLine
    }

    private fun layoutButtons() {
        var oneWidth = LayoutParams.MATCH_PARENT
        var twoWidth = LayoutParams.MATCH_PARENT
        var weight = 0f

        when {
            // Both buttons must be visible in order for measurement to work properly.
            buttonOne == null || buttonTwo == null || buttonTwo?.visibility != VISIBLE || buttonOne?.visibility != VISIBLE -> {
                // reset any button that exists to full width and wrapped height
                buttonOne?.layoutParams?.width = LayoutParams.MATCH_PARENT
                buttonOne?.layoutParams?.height = LayoutParams.WRAP_CONTENT
                buttonTwo?.layoutParams?.width = LayoutParams.MATCH_PARENT
                buttonTwo?.layoutParams?.height = LayoutParams.WRAP_CONTENT
                return
            }
            // equalWidth is true && we are horizontal
            equalWidth && orientation == HORIZONTAL -> {
                // if we match the parent's width, split it evenly by weight
                if (layoutParams?.width == LayoutParams.MATCH_PARENT) {
                    // Zero width plus equal weight lets LinearLayout split the full width evenly.
                    weight = 1f
                    oneWidth = 0
                    twoWidth = oneWidth
                }
                // else if the two buttons have different widths
                else if (abs(buttonOne!!.width - buttonTwo!!.width) > 1) {
                    // if either view hasn't been measured yet, wrap both for now
                    if (buttonOne!!.width > 0 && buttonTwo!!.width > 0) {
                        // set a flag so that dispatchDraw can check whether the widths came out equal
                        equalWidthPending = true

                        if (buttonOne!!.width > buttonTwo!!.width) {
                            weight = 0f
                            oneWidth = LayoutParams.WRAP_CONTENT
                            twoWidth = buttonOne!!.width // match the width of the wider button
                        } else {
                            weight = 0f
                            twoWidth = LayoutParams.WRAP_CONTENT
                            oneWidth = buttonTwo!!.width // match the width of the wider button
                        }
                    }
                    else {
                        oneWidth = LayoutParams.WRAP_CONTENT
                        twoWidth = oneWidth
                    }
                }
                else {
                    oneWidth = LayoutParams.WRAP_CONTENT
                    twoWidth = oneWidth
                }
            }
            orientation == VERTICAL -> {
                oneWidth = LayoutParams.MATCH_PARENT
                twoWidth = LayoutParams.MATCH_PARENT
            }
            else -> {
                oneWidth = LayoutParams.WRAP_CONTENT
                twoWidth = LayoutParams.WRAP_CONTENT
            }
        }

        (buttonOne!!.layoutParams as LayoutParams).weight = weight
        (buttonOne!!.layoutParams as LayoutParams).width = oneWidth
        (buttonOne!!.layoutParams as LayoutParams).height = if (orientation == HORIZONTAL) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
        (buttonTwo!!.layoutParams as LayoutParams).weight = weight
        (buttonTwo!!.layoutParams as LayoutParams).width = twoWidth
        (buttonTwo!!.layoutParams as LayoutParams).height = if (orientation == HORIZONTAL) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT

        // buttonOne's padding is the gap between the buttons. It goes below buttonOne when
        // vertical, and on the side facing buttonTwo when horizontal (the left in right-to-left
        // layouts). setPadding replaces all four sides.
        val padding = resources.getDimension(R.dimen.wp_general_padding).toInt()
        if (orientation == VERTICAL) {
            buttonOne?.setPadding(0, 0, 0, padding)
        }
        else {
            if (context.resources.getBoolean(R.bool.wp_is_right_to_left)) {
                buttonOne?.setPadding(padding, 0, 0, 0)
            } else {
                buttonOne?.setPadding(0, 0, padding, 0)
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (buttonOne == null ||
            buttonTwo == null ||
            buttonTwo?.visibility != VISIBLE ||
            buttonOne?.visibility != VISIBLE) {

            super.dispatchDraw(canvas)
            return
        }

        if (forceVerticalOrientation) {
            if (orientation != VERTICAL) {
                orientation = VERTICAL
                invalidate()
                requestLayout()
            }
            else {
                super.dispatchDraw(canvas)
            }
            return
        }

        // A changed orientation is not drawn in this pass. The frame is skipped and layout runs
        // again in the new orientation.
        if (orientation == HORIZONTAL && checkMultilineConditions()) {
            shouldCheckHorizontal = true
            orientation = VERTICAL
            invalidate()
            requestLayout()
            return
        }

        // After falling back to vertical, horizontal is retried exactly once. didCheckHorizontal
        // blocks further retries until a frame is actually drawn, which stops endless flipping
        // between the two orientations.
        if (orientation == VERTICAL && !forceVerticalOrientation && shouldCheckHorizontal && !didCheckHorizontal) {
            shouldCheckHorizontal = false
            didCheckHorizontal = true
            orientation = HORIZONTAL
            invalidate()
            requestLayout()
            return
        }

        // when equalWidth is set, lay out again until both measured buttons have the same width
        if (equalWidth) {
            // widths were set explicitly in layoutButtons
            if (equalWidthPending) {
                // if they still differ, clear the flag and lay out again
                if (buttonOne!!.width != buttonTwo!!.width) {
                    equalWidthPending = false
                    invalidate()
                    requestLayout()
                    return
                }
            }
            // if we don't have a width yet, then we can't resize the buttons yet (so we just draw now)
            else if (buttonOne!!.width <= 0 || buttonTwo!!.width <= 0) {
                super.dispatchDraw(canvas)
                didCheckHorizontal = false
                return
            }
            // if the widths are not equal, lay out again so layoutButtons can equalize them
            else if (abs(buttonOne!!.width - buttonTwo!!.width) > 1) {
                invalidate()
                requestLayout()
                return
            }
        }

        super.dispatchDraw(canvas)
        // A successful draw re-arms the single horizontal retry for the next layout change.
        didCheckHorizontal = false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // A layout that changed nothing still arms a horizontal retry, so a set that went vertical
        // can return to horizontal.
        if (!changed && !shouldCheckHorizontal){
            shouldCheckHorizontal = true
        }

        super.onLayout(changed, l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs before super so that the new child layout params take effect in this measure pass.
        layoutButtons()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Only CoreButton children are kept, at most two. Any other child is removed right after
        // it is added.
        if (child !is CoreButton) {
            removeView(child)
        }
        else if (buttonOne == null) {
            buttonOne = child
        }
        else if (buttonTwo == null) {
            buttonTwo = child
            // Sizing starts only once the second button exists, since all rules compare the pair.
            layoutButtons()
        }
        // No more than 2 buttons allowed in a CoreButtonSet
        else {
            removeView(child)
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child === buttonOne) {
            buttonOne = buttonTwo
            buttonTwo = null
        } else if (child === buttonTwo) {
            buttonTwo = null
        }
    }
}
