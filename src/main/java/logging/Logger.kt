package logging

import android.app.Activity
import android.util.Log

object Logger {
    /**
     * Logs under the caller's class name as tag.
     */
    fun debug(caller: Any, message: String) {
        Log.d(caller.javaClass.simpleName, message)
    }

    fun describe(activity: Activity): String =
        activity.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(activity))
}
