/*
 * Drives AppLifecycleManager through Robolectric activity controllers and checks which events it
 * forwards, and in what order. The checks go through a Recorder that serves as both the callback
 * and the close behaviour. The manager is a single shared object, so each test registers it with
 * the application first and turns back press off and resets it afterwards. The last test checks
 * ActivityTracker's rules directly, without the manager.
 */
package com.renvolia.framework.lifecycle

import activitytracking.ActivityTracker
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import appclose.AppCloseBehaviour
import applifecycle.ActivityLifecycleState
import applifecycle.AppLifecycleCallback
import java.time.Duration
import launch.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Reports each back press to the manager before the default handling runs, which would otherwise
 * finish the activity.
 */
open class TrackedActivity : AppCompatActivity() {
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        AppLifecycleManager.dispatchBackPressed()
        super.onBackPressed()
    }
}

/**
 * Only MainActivity is a LaunchActivity, so it is the one expected as lastPrimaryActivity.
 */
class MainActivity : TrackedActivity(), LaunchActivity

class OtherActivity : TrackedActivity()

/**
 * Writes down what it hears, one line an event.
 */
class Recorder : AppLifecycleCallback, AppCloseBehaviour {
    /**
     * Each line is an event name, followed for activity events by the activity's simple class name
     * (for example "created MainActivity"), so tests compare whole sequences as string lists.
     */
    val events = mutableListOf<String>()

    private fun add(event: String, activity: Activity) {
        events += event + " " + activity.javaClass.simpleName
    }

    override fun onActivityCreated(activity: Activity) = add("created", activity)
    override fun onActivityStarted(activity: Activity) = add("started", activity)
    override fun onActivityResumed(activity: Activity) = add("resumed", activity)
    override fun onActivityPaused(activity: Activity) = add("paused", activity)
    override fun onActivityStopped(activity: Activity) = add("stopped", activity)
    override fun onActivityDestroyed(activity: Activity) = add("destroyed", activity)
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) =
        add("result $requestCode $resultCode", activity)
    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) =
        add("permissions $requestCode ${permissions.toList()} ${grantResults.toList()}", activity)
    override fun onMoveToForeground() { events += "foreground" }
    override fun onMoveToBackground() { events += "background" }
    override fun onBackPressed() { events += "back" }
    override fun onFragmentResumed(fragment: Fragment) { events += "fragment resumed" }
    override fun onBackPressClose(activity: Activity) = add("closed by back", activity)
    override fun onAppClose() { events += "app closed" }
}

@RunWith(RobolectricTestRunner::class)
class AppLifecycleManagerTest {
    private val recorder = Recorder()

    @Before
    fun register() {
        // The manager is an object, so what it holds carries over between tests until the reset in
        // unregister.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(AppLifecycleManager)
        AppLifecycleManager.addCallback(recorder)
        AppLifecycleManager.setCloseBehaviour(recorder)
    }

    @After
    fun unregister() {
        AppLifecycleManager.setBackPressEnabled(false)
        AppLifecycleManager.reset()
    }

    /**
     * Ends a resumed activity in lifecycle order: pause, stop, destroy.
     */
    private fun <T : Activity> ActivityController<T>.end() = pause().stop().destroy()

    @Test
    fun tracksActivitiesAndTheProcess() {
        // Starting InitializationProvider runs the androidx.startup initializers that set up
        // ProcessLifecycleOwner. Only then does observing it deliver the process foreground and
        // background moves.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleManager)

        val main = Robolectric.buildActivity(MainActivity::class.java).create().start().resume()
        assertTrue(AppLifecycleManager.isTrackingStarted)
        assertEquals(ActivityLifecycleState.ON_RESUME, AppLifecycleManager.lifecycleState)
        // Main pauses before OtherActivity is created and stops only after it resumes, as when one
        // activity opens another.
        main.pause()
        val other = Robolectric.buildActivity(OtherActivity::class.java).create().start().resume()
        main.stop()
        // The state follows the latest event from any activity: main's stop, even though other is
        // resumed.
        assertEquals(ActivityLifecycleState.ON_STOP, AppLifecycleManager.lifecycleState)
        // lastActivity stays other after main's later stop, while lastPrimaryActivity is main, the
        // LaunchActivity.
        assertSame(other.get(), AppLifecycleManager.lastActivity)
        assertSame(main.get(), AppLifecycleManager.lastPrimaryActivity)

        other.pause()
        // restart() starts main again, which is why "started MainActivity" appears a second time
        // in the list.
        main.restart().resume()
        other.stop().destroy()
        main.end()
        assertEquals(ActivityLifecycleState.ON_DESTROY, AppLifecycleManager.lifecycleState)
        // The process lifecycle reports its stop only after a delay on the main looper, so the
        // clock is moved a second ahead before isTrackingStopped is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(AppLifecycleManager.isTrackingStopped)
        // In this order, foreground comes between main's first start and its first resume. App
        // closed follows main's destroy, and background arrives last, after the delayed process
        // stop.
        assertEquals(listOf("created MainActivity", "started MainActivity", "foreground", "resumed MainActivity",
            "paused MainActivity", "created OtherActivity", "started OtherActivity", "resumed OtherActivity",
            "stopped MainActivity", "paused OtherActivity", "started MainActivity", "resumed MainActivity",
            "stopped OtherActivity", "destroyed OtherActivity", "paused MainActivity", "stopped MainActivity",
            "destroyed MainActivity", "app closed", "background"), recorder.events)
    }

    @Test
    fun currentFragmentIsTheOneResumed() {
        val fragmentRecorder = Recorder()
        AppLifecycleManager.addFragmentCallback(fragmentRecorder)
        // setup() runs create, start and resume, so the activity is resumed before the fragment is
        // added.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragment = Fragment()
        // A fragment without a view, committed at once into a resumed host, is resumed right away
        // and becomes current.
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "shown").commitNow()

        assertSame(fragment, AppLifecycleManager.currentFragment)
        // The fragment-only recorder heard exactly one event, so fragment callbacks get no
        // activity events.
        assertEquals(listOf("fragment resumed"), fragmentRecorder.events)
        controller.get().supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Removing the fragment destroys it, which clears the current fragment.
        assertNull(AppLifecycleManager.currentFragment)
        controller.end()
    }

    @Test
    fun backPressIsSwallowedWhileEnabled() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppLifecycleManager.setBackPressEnabled(true)
        // The test expects the press to stop before the default handling, so the activity is not
        // finishing.
        controller.get().onBackPressed()
        assertFalse(controller.get().isFinishing)

        // It stays on for an activity resumed later, as the close checks read it.
        controller.pause()
        val other = Robolectric.buildActivity(OtherActivity::class.java).setup()
        other.get().onBackPressed()
        assertFalse(other.get().isFinishing)

        other.end()
        controller.stop().destroy()
        // With back press enabled, ending every activity reports no close of either kind.
        assertFalse(recorder.events.any { it.contains("close") })
    }

    @Test
    fun closeIsToldOfBackPressOrLastActivityOnly() {
        // Back on the only activity finishes it, and the close is reported as "closed by back"
        // after its destroy, not as "app closed".
        val last = Robolectric.buildActivity(MainActivity::class.java).setup()
        last.get().onBackPressed()
        assertTrue(last.get().isFinishing)
        last.end()
        // Leaves out every stage line except destroyed, so only the back press, the destroy and
        // the close are compared.
        assertEquals(listOf("back", "destroyed MainActivity", "closed by back MainActivity"),
            recorder.events.filter { !it.matches(Regex("(created|started|resumed|paused|stopped) .*")) })

        recorder.events.clear()
        // Two activities end without a back press, and only the destroy of the last one is
        // followed by "app closed".
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val second = Robolectric.buildActivity(OtherActivity::class.java).setup()
        second.get().finish()
        second.end()
        first.get().finish()
        first.end()
        assertEquals(listOf("destroyed OtherActivity", "destroyed MainActivity", "app closed"),
            recorder.events.filter { it.startsWith("destroyed") || it.contains("close") })

        recorder.events.clear()
        // recreate() destroys and re-creates MainActivity for a configuration change. drop(1)
        // removes the first "created" line, and no close appears between the destroy and the new
        // creation.
        val recreated = Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        assertEquals(listOf("destroyed MainActivity", "created MainActivity"),
            recorder.events.filter { it.startsWith("destroyed") || it.contains("close") || it.startsWith("created") }.drop(1))
        recreated.end()
    }

    @Test
    fun resultsReachEachCallbackOnceUntilReset() {
        // get() alone builds the activity without running any lifecycle step, which is enough for
        // a dispatch argument.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // The recorder is added a second time, yet each event below appears once.
        AppLifecycleManager.addCallback(recorder)
        AppLifecycleManager.dispatchActivityResult(activity, 7, Activity.RESULT_OK, null)
        AppLifecycleManager.dispatchRequestPermissionsResult(activity, 8, arrayOf("p"), intArrayOf(0))
        AppLifecycleManager.dispatchBackPressed()
        // -1 is the value of Activity.RESULT_OK.
        assertEquals(listOf("result 7 -1 MainActivity", "permissions 8 [p] [0] MainActivity", "back"), recorder.events)

        AppLifecycleManager.reset()
        AppLifecycleManager.dispatchBackPressed()
        // After reset the recorder no longer hears back presses, so the count stays at 3.
        assertEquals(3, recorder.events.size)
    }

    @Test
    fun trackerRules() {
        val tracker = ActivityTracker()
        // A fresh tracker is neither started nor stopped, because its foreground state starts as
        // null.
        assertFalse(tracker.isStarted() || tracker.isStopped())
        tracker.setForeground(true)
        assertTrue(tracker.isStarted() && !tracker.isStopped())
        tracker.setForeground(false)
        assertTrue(!tracker.isStarted() && tracker.isStopped())

        // Back on the second of two activities shows the first again: its later end is no back close.
        repeat(2) { tracker.onActivityCreated(); tracker.onActivityStarted() }
        tracker.onBackPressed()
        tracker.onActivityStopped(); tracker.onActivityDestroyed()
        assertFalse(tracker.isClosedViaBackPress())
        // This start clears the back-press flag as the first activity shows again, so its later
        // end is no back close even though the count reaches zero.
        tracker.onActivityStarted()
        tracker.onActivityStopped(); tracker.onActivityDestroyed()
        assertFalse(tracker.isClosedViaBackPress())
        // With the count at zero, an activity that is not changing configuration counts as the
        // last one.
        assertTrue(tracker.isLastActivity(Robolectric.buildActivity(MainActivity::class.java).get()))
    }
}
