/*
 * Relays one FragmentManager's fragment lifecycle events to a list of AppLifecycleCallback and
 * remembers the fragment resumed most recently. The callback list is the caller's own object: add,
 * remove and clear change it in place, so whoever passed it sees every change. Only resume and
 * destroy touch the remembered fragment, and both do so before the callbacks run. clear drops the
 * callbacks and the remembered fragment together.
 */
package activitytracking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import applifecycle.AppLifecycleCallback
import java.lang.ref.WeakReference

/**
 * Forwards one activity's fragment events to its callbacks and keeps the fragment last resumed.
 */
class FragmentCallbackDispatcher(
    private val callbacks: MutableList<AppLifecycleCallback>
) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Weak, so remembering a fragment does not keep it alive; once it is collected, get() returns
     * null.
     */
    private var current: WeakReference<Fragment>? = null

    fun addCallback(callback: AppLifecycleCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: AppLifecycleCallback) {
        callbacks.remove(callback)
    }

    fun clear() {
        callbacks.clear()
        current = null
    }

    /**
     * The fragment last resumed, until it is destroyed.
     */
    fun currentFragment(): Fragment? = current?.get()

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        callbacks.forEach { it.onFragmentCreated(f) }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        current = WeakReference(f)
        callbacks.forEach { it.onFragmentResumed(f) }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        callbacks.forEach { it.onFragmentPaused(f) }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // Identity check: destroying any fragment other than the remembered one leaves current as
        // it was.
        if (current?.get() === f) current = null
        callbacks.forEach { it.onFragmentDestroyed(f) }
    }
}
