/*
 * Opens MainActivity as the root of a fresh task and clears the old back stack; NEW_TASK also
 * allows a non-Activity context to start it.
 */
package org.dorredex.elroro.helper

import android.content.Context
import android.content.Intent

import org.dorredex.methodistmobile.home.MainActivity

class NavigationHelper {

    fun navigateToMain(context: Context){
        context.startActivity(Intent(context,MainActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }
}
