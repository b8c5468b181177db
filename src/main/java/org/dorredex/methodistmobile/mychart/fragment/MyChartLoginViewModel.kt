/*
 * Holds the MyChart username: init loads a saved one from PreferenceStore into LiveData, and
 * saveUsername stores or removes it under the same key.
 */
package org.dorredex.methodistmobile.mychart.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.Lazy
import org.dorredex.methodistmobile.common.PreferenceStore
import org.koin.java.KoinJavaComponent.inject

class MyChartLoginViewModel(
        application: Application
) : AndroidViewModel(application) {

    private val prefs: Lazy<PreferenceStore> = inject(PreferenceStore::class.java)
    private val pref get() = prefs.value

    private val username = MutableLiveData<String>()

    fun getUsername(): LiveData<String> = username

    fun saveUsername(userName: String,remember: Boolean){
        if(remember){
            pref?.putString("key.mychart_username", userName)

        }else {
            pref?.remove("key.mychart_username")
        }
    }

    /**
     * Runs after the property initializers above, so prefs and username already exist here;
     * postValue delivers the saved name later on the main thread, and an empty or missing name is
     * not posted.
     */
    init {
        if(!pref?.getString("key.mychart_username", "").isNullOrEmpty()){
            username.postValue(pref?.getString("key.mychart_username", ""))
        }
    }
}
