/*
 * Returns the orientation of the Configuration captured at construction each time it is called.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.res.Configuration

internal class OrientationLambda(private val configuration: Configuration) : () -> Int {
    override fun invoke(): Int = configuration.orientation
}
