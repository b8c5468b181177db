/*
 * A TextureView that can be given a width-to-height ratio and then measures itself to the largest
 * size with that ratio that fits the space its parent offers; with no ratio set, it takes the full
 * offered size.
 */
package org.elroro.services.virtualvisit.video.fragment.uiviews

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class AutoFitTextureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    private var aspectWidth: Int = 0
    private var aspectHeight: Int = 0

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val width = MeasureSpec.getSize(widthSpec)
        val height = MeasureSpec.getSize(heightSpec)

        if (0 == aspectWidth || 0 == aspectHeight) {
            setMeasuredDimension(width, height)
        } else {
            // Example: a 3:4 ratio inside 1080x1920 gives 1920*3/4=1440; 1080 is smaller, so width
            // is the limit and the view measures 1080x1440. Integer division truncates.
            if (width < height * aspectWidth / aspectHeight) {
                setMeasuredDimension(width, width * aspectHeight / aspectWidth)
            } else {
                setMeasuredDimension(height * aspectWidth / aspectHeight, height)
            }
        }
    }

    fun setAspectRatio(width: Int, height: Int) {
        // Zero is allowed and sends measurement back to the full offered size.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        aspectWidth = width
        aspectHeight = height
        requestLayout()
    }
}
