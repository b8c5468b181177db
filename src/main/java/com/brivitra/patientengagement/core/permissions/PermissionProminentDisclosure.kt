package com.brivitra.patientengagement.core.permissions

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI

/**
 * Each constant groups the runtime permissions behind one disclosure text, which is shown until
 * that group is marked accepted.
 */
enum class PermissionProminentDisclosure {

    /** Location access; on API level 29 background location is requested as well. */
    LOCATION() {
        override fun getPermissions(): Array<String> {
            // From API 30, background location must be requested separately from foreground
            // location, so it is bundled in only on 29.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                return arrayOf(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }

            return arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }

        // If no application component API is registered, the safe call passes null as the app name
        // argument.
        override fun getProminentDisclosureString(context: Context): String {
            return context.resources.getString(
                R.string.wp_permissions_prominent_disclosures_location,
                ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                    ?.getAppDisplayName(context)
            )
        }
    },

    /** Camera or camera-like functionality, including video capture, etc. */
    CAMERA() {
        override fun getPermissions(): Array<String> {
            return arrayOf(
                Manifest.permission.CAMERA
            )
        }

        override fun getProminentDisclosureString(context: Context): String {
            return context.resources.getString(
                R.string.wp_permissions_prominent_disclosures_camera,
                ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                    ?.getAppDisplayName(context)
            )
        }

    },

    /** Microphone or microphone-like functionality, including recording noises, etc. */
    MICROPHONE() {
        override fun getPermissions(): Array<String> {
            return arrayOf(
                Manifest.permission.RECORD_AUDIO
            )
        }

        override fun getProminentDisclosureString(context: Context): String {
            return context.resources.getString(
                R.string.wp_permissions_prominent_disclosures_microphone,
                ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                    ?.getAppDisplayName(context)
            )
        }
    },

    /** Allow an app to write to the external storage. */
    STORAGE() {
        override fun getPermissions(): Array<String> {
            return arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        override fun getProminentDisclosureString(context: Context): String {
            return context.resources.getString(
                R.string.wp_permissions_prominent_disclosures_storage,
                ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                    ?.getAppDisplayName(context)
            )
        }
    },

    /** Allow an app to initiate a phone call without going through the Dialer user interface for the user to confirm the call. */
    PHONE() {
        override fun getPermissions(): Array<String> {
            return arrayOf(
                Manifest.permission.CALL_PHONE
            )
        }

        override fun getProminentDisclosureString(context: Context): String {
            return context.resources.getString(
                R.string.wp_permissions_prominent_disclosures_call_phone,
                ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                    ?.getAppDisplayName(context)
            )
        }
    },

    /** Bluetooth access; above API level 30 this uses BLUETOOTH_SCAN and BLUETOOTH_CONNECT. */
    BLUETOOTH() {
        override fun getPermissions(): Array<String> {
            // BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist only from API 31 ("> R"). Earlier levels
            // use the single BLUETOOTH permission.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                return arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            }

            return arrayOf(Manifest.permission.BLUETOOTH)
        }

        override fun getProminentDisclosureString(context: Context): String {
            return context.resources.getString(
                R.string.wp_permissions_prominent_disclosures_bluetooth,
                ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                    ?.getAppDisplayName(context)
            )
        }
    },

    /** Allows an app to post notifications. */
    NOTIFICATION() {
        override fun getPermissions(): Array<String> {
            // POST_NOTIFICATIONS exists only from API 33. Below that the group is empty, so a
            // lookup of that permission returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }

            return arrayOf()
        }

        override fun getProminentDisclosureString(context: Context): String {
            return context.resources.getString(
                R.string.wp_permissions_prominent_disclosures_notifications,
                ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                    ?.getAppDisplayName(context)
            )
        }
    };

    companion object {
        /**
         * This is the name of the shared preferences file in which we store whether the prominent disclosure has been shown.
         */
        private const val PD_PREFS_KEY = ""
        private const val PD_PREFS_GROUP_KEY = "Group_"

        /** Returns the first permission disclosure whose permissions contain the given permission. */
        fun getDisclosureForPermission(permissionString: String) : PermissionProminentDisclosure?{
            // Entries are checked in declaration order and the first match wins. The shown groups
            // share no permission, so at most one can match.
            entries.forEach {
                if (it.getPermissions().contains(permissionString)) {
                    return it
                }
            }

            return null
        }
    }

    /** Returns the set of permissions that should have a prominent disclosure for this group of permissions. */
    abstract fun getPermissions(): Array<String>

    /**
     * Gets the prominent disclosure string, if necessary for this group of permissions.
     * If the disclosure has been seen by the user, this will return null.
     * Otherwise, the string to be shown will be returned.
     */
    fun getProminentDisclosure(context: Context) : String?{

        val prefs = context.getSharedPreferences(PD_PREFS_KEY, Context.MODE_PRIVATE)
        // The key is the prefix plus the constant name, e.g. "Group_CAMERA". Renaming a constant
        // orphans its stored flag, so that disclosure shows again.
        val hasShownKey = "$PD_PREFS_GROUP_KEY$this"
        // A group that was never marked defaults to false, so its disclosure is returned.
        if (prefs.getBoolean(hasShownKey, false)) {
            return null
        }

        return getProminentDisclosureString(context)
    }

    /** Marks the prominent disclosure text for this permission group as shown. */
    fun markProminentDisclosureAccepted(context: Context){
        // This must use the same file and key format as getProminentDisclosure, or the flag
        // written here is never read.
        val prefs = context.getSharedPreferences(PD_PREFS_KEY, Context.MODE_PRIVATE)
        val hasShownKey = "$PD_PREFS_GROUP_KEY$this"
        with(prefs.edit()){
            putBoolean(hasShownKey, true)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. A following getProminentDisclosure in this process already sees true.
            apply()
        }
    }

    /**
     * Each constant formats its own string resource with the app display name.
     */
    abstract fun getProminentDisclosureString(context: Context): String
}
