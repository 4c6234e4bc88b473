package activitytracking

import android.app.Activity

/**
 * Counts the live activities and keeps the foreground state and the last back press.
 */
class ActivityTracker {
    private var liveActivities = 0

    /**
     * Null until the process has first moved to the foreground or background.
     */
    private var foreground: Boolean? = null

    /**
     * Set by a back press, cleared when an activity starts, as the one shown again after it does.
     */
    private var backPressed = false

    fun onActivityCreated() {
        liveActivities++
    }

    fun onActivityDestroyed() {
        if (liveActivities > 0) liveActivities--
    }

    fun onActivityStarted() {
        backPressed = false
    }

    /**
     * Nothing to keep: the foreground state comes from the process lifecycle.
     */
    fun onActivityStopped() {
    }

    fun onBackPressed() {
        backPressed = true
    }

    fun setForeground(isForeground: Boolean) {
        foreground = isForeground
    }

    fun isStarted(): Boolean = foreground == true

    fun isStopped(): Boolean = foreground == false

    fun isClosedViaBackPress(): Boolean = backPressed && liveActivities == 0

    /**
     * Whether the destroyed activity was the last one, not one recreated for a configuration
     * change.
     */
    fun isLastActivity(activity: Activity): Boolean =
        liveActivities == 0 && !activity.isChangingConfigurations
}
