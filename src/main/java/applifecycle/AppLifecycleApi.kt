package applifecycle

import android.app.Activity
import androidx.fragment.app.Fragment
import appclose.AppCloseBehaviour

interface AppLifecycleApi {
    /**
     * True while the app is in the foreground.
     */
    val isTrackingStarted: Boolean

    /**
     * True once the app has gone to the background.
     */
    val isTrackingStopped: Boolean

    /**
     * While enabled, back presses are swallowed and no close is reported.
     */
    fun setBackPressEnabled(isEnabled: Boolean)

    val lifecycleState: ActivityLifecycleState

    val lastActivity: Activity?

    val currentFragment: Fragment?

    fun addCallback(callback: AppLifecycleCallback)

    fun removeCallback(callback: AppLifecycleCallback)

    fun addFragmentCallback(callback: AppLifecycleCallback)

    fun removeFragmentCallback(callback: AppLifecycleCallback)

    fun setCloseBehaviour(appCloseBehaviour: AppCloseBehaviour)
}
