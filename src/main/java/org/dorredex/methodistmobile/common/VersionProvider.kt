/*
 * Supplies the version string of the running app to callers.
 */
package org.dorredex.methodistmobile.common

interface VersionProvider {
    val version: String
}
