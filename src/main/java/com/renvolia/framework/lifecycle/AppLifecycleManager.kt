/*
 * Acts as a process-wide hub for activity and app lifecycle events, and fans each event out to
 * registered AppLifecycleCallback listeners. For every activity callback it records
 * lifecycleState, updates the ActivityTracker and then notifies listeners. An AppCompatActivity
 * also gets its own FragmentCallbackDispatcher and receives the shared back-press callback, which
 * is attached on resume and detached on pause. On destroy, the tracker's state chooses which close
 * behaviour runs, but only while back-press handling is disabled. The current activity and the
 * last LaunchActivity are held weakly.
 */
package com.renvolia.framework.lifecycle

import activitytracking.ActivityTracker
import activitytracking.FragmentCallbackDispatcher
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import appclose.AppCloseBehaviour
import applifecycle.ActivityLifecycleState
import applifecycle.AppLifecycleApi
import applifecycle.AppLifecycleCallback
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import launch.LaunchActivity
import logging.Logger

object AppLifecycleManager : AppLifecycleApi,
    Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    override val isTrackingStarted: Boolean
        get() = activityTracker.isStarted()

    override val isTrackingStopped: Boolean
        get() = activityTracker.isStopped()

    /**
     * Both flags are kept because defaultBackPressEnabled is reapplied on every resume, and
     * backPressEnabled decides in onActivityDestroyed whether close behaviour runs. While the flag
     * is enabled, back presses are swallowed by the empty handler.
     */
    override fun setBackPressEnabled(
        isEnabled: Boolean
    ) {
        backPressEnabled = isEnabled
        defaultBackPressEnabled = isEnabled
        backPressedCallback.setEnabled(isEnabled)
    }

    /**
     * Holds the most recent event across all activities, not per activity, and stays UNKNOWN until
     * the first callback arrives. Saving instance state does not change it.
     */
    override var lifecycleState: ActivityLifecycleState = ActivityLifecycleState.UNKNOWN
        private set

    /**
     * A copy-on-write list lets a listener add or remove itself during a forEach dispatch without
     * a ConcurrentModificationException, because each loop iterates over a snapshot.
     */
    private val callbacks: MutableList<AppLifecycleCallback> = CopyOnWriteArrayList()
    /**
     * New dispatchers copy this list when an activity is created, so later add and remove calls
     * reach only the dispatcher of lastActivity.
     */
    private val fragmentCallbacks: MutableList<AppLifecycleCallback> = CopyOnWriteArrayList()
    private var activityTracker: ActivityTracker = ActivityTracker()
    private var closeBehaviour: AppCloseBehaviour? = null

    private var backPressEnabled: Boolean = false
    private var defaultBackPressEnabled: Boolean = false

    /**
     * Weak references keep this singleton from holding destroyed activities, so lastActivity
     * becomes null once the activity is collected.
     */
    private var currentActivity: WeakReference<Activity>? = null
    override val lastActivity: Activity?
        get() = currentActivity?.get()

    private var primaryActivity: WeakReference<Activity>? = null
    val lastPrimaryActivity: Activity?
        get() = primaryActivity?.get()

    /**
     * Activities are keys with strong references until onActivityDestroyed removes them. If
     * lastActivity is null, the lookup finds nothing and currentFragment is null.
     */
    private var fragmentsByActivity: HashMap<Activity, FragmentCallbackDispatcher> = HashMap()
    override val currentFragment: Fragment?
        get() = fragmentsByActivity[lastActivity]?.currentFragment()

    /**
     * A single instance is shared by all activities. Its initial state reads backPressEnabled,
     * which is still false at this point in initialisation.
     */
    private val backPressedCallback = object :
        OnBackPressedCallback(backPressEnabled) {
        override fun handleOnBackPressed() {
            // Consumes the back press without further handling.
        }
    }

    override fun addCallback(callback: AppLifecycleCallback) {
        // A callback that is already registered is ignored, so it is never notified twice for the
        // same event.
        if (callbacks.contains(callback)) return
        callbacks.add(callback)
    }

    override fun removeCallback(callback: AppLifecycleCallback) {
        callbacks.remove(callback)
    }

    override fun addFragmentCallback(
        callback: AppLifecycleCallback
    ) {
        if (fragmentCallbacks.contains(callback)) return
        fragmentCallbacks.add(callback)
        // Only the dispatcher of the current activity is updated; any other live activity keeps
        // the snapshot it was created with.
        fragmentsByActivity[lastActivity]?.addCallback(callback)
    }

    override fun removeFragmentCallback(
        callback: AppLifecycleCallback
    ) {
        fragmentCallbacks.remove(callback)
        fragmentsByActivity[lastActivity]?.removeCallback(callback)
    }


    /**
     * Only the listener lists, close behaviour and dispatcher map are cleared; the tracker,
     * lifecycleState, activity references and back-press flags keep their values.
     */
    fun reset() {
        closeBehaviour = null
        callbacks.clear()
        fragmentCallbacks.clear()
        fragmentsByActivity.clear()
    }

    override fun setCloseBehaviour(
        appCloseBehaviour: AppCloseBehaviour
    ) {
        closeBehaviour = appCloseBehaviour
    }

    /**
     * Forwards an activity result to all registered callbacks.
     */
    fun dispatchActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        Logger.debug(
            this,
            "onActivityResult :- activity: " + Logger.describe(activity) + " requestCode: " + requestCode + " resultCode: " + resultCode + " data: " + data
        )
        // This method is not part of ActivityLifecycleCallbacks, so it runs only when an activity
        // forwards its result here.
        callbacks.let {
            it.forEach { c: AppLifecycleCallback ->
                c.onActivityResult(
                    activity,
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        Logger.debug(this, "onActivityCreated : " + Logger.describe(activity))

        lifecycleState = ActivityLifecycleState.ON_CREATE

        // Passing true to registerFragmentLifecycleCallbacks also reports nested child fragments.
        // The dispatcher gets its own copy of fragmentCallbacks as they are at creation.
        if (activity is AppCompatActivity) {
            val dispatcher: FragmentCallbackDispatcher =
                FragmentCallbackDispatcher(
                    CopyOnWriteArrayList(fragmentCallbacks)
                )
            fragmentsByActivity[activity] = dispatcher
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                dispatcher,
                true
            )
        }

        // The tracker and currentActivity are updated before listeners run, so a listener that
        // reads lastActivity sees the new activity.
        activityTracker.onActivityCreated()
        currentActivity = WeakReference(activity)

        // Only save activities that implement LaunchActivity as primary activity
        if (activity is LaunchActivity) primaryActivity =
            WeakReference(activity)

        callbacks.let { it.forEach { c: AppLifecycleCallback -> c.onActivityCreated(activity) } }
    }

    override fun onActivityDestroyed(
        activity: Activity
    ) {
        Logger.debug(this, "onActivityDestroyed : " + Logger.describe(activity))

        lifecycleState = ActivityLifecycleState.ON_DESTROY

        activityTracker.onActivityDestroyed()

        callbacks.let { it.forEach { c: AppLifecycleCallback -> c.onActivityDestroyed(activity) } }

        // The cases are checked in order: a close via back press calls onBackPressClose, otherwise
        // destroying the last activity calls onAppClose, and otherwise nothing happens. A null
        // closeBehaviour skips both.
        if (!backPressEnabled) {
            if (activityTracker.isClosedViaBackPress()) {
                closeBehaviour?.onBackPressClose(activity)
            } else if (activityTracker.isLastActivity(activity)) {
                closeBehaviour?.onAppClose()
            }
        }

        // The dispatcher's callbacks are cleared and its entry dropped, so the map never outlives
        // the activity.
        fragmentsByActivity[activity]?.clear()
        fragmentsByActivity.remove(
            activity
        )
    }

    override fun onActivityPaused(
        activity: Activity
    ) {
        Logger.debug(this, "onActivityPaused : " + Logger.describe(activity))

        lifecycleState = ActivityLifecycleState.ON_PAUSE

        callbacks.let { it.forEach { c: AppLifecycleCallback -> c.onActivityPaused(activity) } }

        // Detaching here lets the same callback instance be attached to whichever activity resumes
        // next.
        backPressedCallback.remove()
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.debug(this, "onActivityResumed : " + Logger.describe(activity))

        lifecycleState = ActivityLifecycleState.ON_RESUME

        // Resume also updates the references, because returning to an earlier activity does not
        // create it again.
        currentActivity = WeakReference(activity)
        // Only save activities that implement LaunchActivity as primary activity
        if (activity is LaunchActivity) primaryActivity =
            WeakReference(activity)

        callbacks.let { it.forEach { c: AppLifecycleCallback -> c.onActivityResumed(activity) } }

        if (activity !is AppCompatActivity) return

        // Each resume applies defaultBackPressEnabled, the last value given to setBackPressEnabled.
        backPressedCallback.setEnabled(defaultBackPressEnabled)
        // Because the activity is passed as the owner, the dispatcher ties the callback to that
        // activity's lifecycle.
        activity.onBackPressedDispatcher.addCallback(activity, backPressedCallback)
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
        Logger.debug(this, "onActivitySaveInstanceState : " + Logger.describe(activity))

        // Unlike the other activity callbacks, this one leaves lifecycleState unchanged.
        callbacks.let { it.forEach { c: AppLifecycleCallback -> c.onActivitySaveInstanceState(activity) } }
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.debug(this, "onActivityStarted : " + Logger.describe(activity))

        lifecycleState = ActivityLifecycleState.ON_START

        activityTracker.onActivityStarted()

        callbacks.let { it.forEach { c: AppLifecycleCallback -> c.onActivityStarted(activity) } }
    }

    override fun onActivityStopped(
        activity: Activity
    ) {
        Logger.debug(this, "onActivityStopped : " + Logger.describe(activity))

        lifecycleState = ActivityLifecycleState.ON_STOP

        activityTracker.onActivityStopped()

        callbacks.let { it.forEach { c: AppLifecycleCallback -> c.onActivityStopped(activity) } }
    }

    /**
     * These two handlers run only for a Lifecycle this object observes. They track whole-app
     * foreground state separately from the per-activity start and stop counts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        Logger.debug(this, "onMoveToBackground()")
        activityTracker.setForeground(
            false
        )

        callbacks.let { it.forEach { c: AppLifecycleCallback -> c.onMoveToBackground() } }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Logger.debug(this, "onMoveToForeground()")
        activityTracker.setForeground(
            true
        )

        callbacks.let { it.forEach { c: AppLifecycleCallback -> c.onMoveToForeground() } }
    }

    /**
     * This must be called explicitly; the tracker records the press before any listener is
     * notified.
     */
    fun dispatchBackPressed() {
        Logger.debug(this, "onBackPressed")
        activityTracker.onBackPressed()

        callbacks.let { it.forEach { c: AppLifecycleCallback -> c.onBackPressed() } }
    }

    fun dispatchRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Logger.debug(
            this,
            "onRequestPermissionsResult:- activity: " + Logger.describe(activity) + " requestCode: " + requestCode + " permissions: " + permissions.joinToString(
                ","
            ) + " grantResults: " + grantResults.joinToString(",")
        )
        callbacks.let {
            it.forEach { c: AppLifecycleCallback ->
                c.onRequestPermissionsResult(
                    activity,
                    requestCode,
                    permissions,
                    grantResults
                )
            }
        }
    }
}
