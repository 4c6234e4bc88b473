package appclose

import android.app.Activity

/**
 * Told when the app closes: by a back press on its last activity, or by the last activity ending
 * otherwise.
 */
interface AppCloseBehaviour {
    fun onBackPressClose(activity: Activity)

    fun onAppClose()
}
