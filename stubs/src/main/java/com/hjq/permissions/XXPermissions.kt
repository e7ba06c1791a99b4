// Stand-in for XXPermissions (not served here): asks through the Activity permission API, so the system (or Robolectric's shadow) grants or denies.
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/**
 * startPermissionActivity ignores any permissions it is given and always opens the app's details
 * page, while the library picks a settings page that fits those permissions. Each request
 * registers a fresh launcher under a key numbered by the shared counter and unregisters it once
 * the result arrives.
 */
class XXPermissions private constructor(private val context: Context) {
    private val permissions = LinkedHashSet<String>()

    fun permission(vararg permissions: String) = apply { this.permissions += permissions }

    fun permission(permissions: List<String>) = apply { this.permissions += permissions }

    /** The manifest checks of the library are not made here. */
    fun unchecked() = this

    /**
     * Asks through the activity's ActivityResultRegistry. Denied permissions come to onDenied
     * first, then granted ones (if any) to onGranted with allGranted false.
     */
    fun request(callback: OnPermissionCallback) {
        val wanted = permissions.toList()
        if (isGranted(context, wanted)) {
            callback.onGranted(wanted.toMutableList(), true)
            return
        }
        val activity = findActivity(context) as? ComponentActivity
            ?: throw IllegalArgumentException("XXPermissions needs a ComponentActivity, got $context")
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "XXPermissions#" + seq.incrementAndGet(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val granted = wanted.filter { result[it] == true }
            val denied = wanted.filter { result[it] != true }
            if (denied.isEmpty()) {
                callback.onGranted(granted.toMutableList(), true)
            } else {
                callback.onDenied(denied.toMutableList(), isDoNotAskAgainPermissions(activity, denied))
                if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), false)
            }
        }
        launcher.launch(wanted.toTypedArray())
    }

    companion object {
        private val seq = AtomicInteger()

        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        @JvmStatic
        fun with(fragment: Fragment) = XXPermissions(fragment.requireActivity())

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String) = isGranted(context, permissions.asList())

        @JvmStatic
        fun isGranted(context: Context, permissions: List<String>) = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        /** True when one of the permissions is denied and the system would not explain it again. */
        @JvmStatic
        fun isDoNotAskAgainPermissions(activity: Activity, vararg permissions: String) =
            isDoNotAskAgainPermissions(activity, permissions.asList())

        private fun isDoNotAskAgainPermissions(activity: Activity, permissions: List<String>) = permissions.any {
            !isGranted(activity, it) && !activity.shouldShowRequestPermissionRationale(it)
        }

        /** Opens the app's page in the system settings, where permissions are switched on. */
        @JvmStatic
        fun startPermissionActivity(context: Context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startPermissionActivity(context: Context, vararg permissions: String) = startPermissionActivity(context)

        @JvmStatic
        fun startPermissionActivity(context: Context, permissions: List<String>) = startPermissionActivity(context)

        private fun findActivity(context: Context): Activity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}
