/*
 * Supplies the app's version as a fixed string for VersionProvider.
 */
package org.dorredex.methodistmobile.base

import org.dorredex.methodistmobile.common.VersionProvider

internal class AppVersionProvider : VersionProvider {
    override val version: String
        get() = "2.5.2"
}
