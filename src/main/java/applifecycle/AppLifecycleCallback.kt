/*
 * Declares the one listener type for app-wide events: activity stages, activity and permission
 * results, process foreground and background moves, back presses and fragment stages. An
 * implementation can also take other roles, as a class may implement this next to another
 * interface.
 */
package applifecycle

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Hears app-wide activity, fragment and process events. Every method is empty by default, so an
 * app overrides only what it needs.
 */
interface AppLifecycleCallback {
    fun onActivityCreated(activity: Activity) {}

    fun onActivityStarted(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onActivityPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onActivityDestroyed(activity: Activity) {}

    fun onActivitySaveInstanceState(activity: Activity) {}

    /**
     * data is nullable because an activity result may come back without an Intent.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * grantResults lines up index for index with permissions, as in Android's permission result.
     */
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {}

    /**
     * The foreground and background moves are process-wide, so they carry no Activity.
     */
    fun onMoveToForeground() {}

    fun onMoveToBackground() {}

    fun onBackPressed() {}

    fun onFragmentCreated(fragment: Fragment) {}

    fun onFragmentResumed(fragment: Fragment) {}

    fun onFragmentPaused(fragment: Fragment) {}

    fun onFragmentDestroyed(fragment: Fragment) {}
}
