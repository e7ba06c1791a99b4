/*
 * A single callbacks object, registered with the Application, records created activities in a
 * file-level list and counts started ones. When the started count moves between 0 and 1 it reports
 * foreground or background. The top-level functions finish activities from that list and look up
 * the process name.
 */
package com.elletor.common.base

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle

/**
 * Shared by every instance and by the functions below, in creation order.
 */
private val activities = mutableListOf<Activity>()

/**
 * Keeps the stack of living activities and reports when the app comes to the front (true) or goes
 * to the back (false).
 */
class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private var started = 0
    private var onActive: (Boolean) -> Unit = {}

    fun setAppActivice(block: (Boolean) -> Unit) {
        onActive = block
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // A started (0→1) reports true; B started (1→2) and then A stopped (2→1) report nothing,
        // because a new activity starts before the old one stops.
        if (started++ == 0) onActive(true)
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) onActive(false)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}

/**
 * Finishes every living activity of class [cls].
 */
fun removeActivity(cls: Class<out Activity>) {
    // Matches the exact class only, not subclasses.
    activities.filter { it.javaClass == cls }.forEach { it.finish() }
}

fun removeAllActivity() {
    // Finishes from a copy, since onActivityDestroyed removes entries from the list.
    activities.toList().forEach { it.finish() }
}

fun currentProcessName(context: Context): String? {
    // On API 28+ the name comes directly; otherwise the running process with this pid is searched
    // for, giving null if none is found.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName()?.let { return it }
    val pid = android.os.Process.myPid()
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    return am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
}
