/*
 * Requests runtime permissions through XXPermissions and shows a PermissionsDescDia with the
 * caller's description if the system result has not arrived within 300 ms. The Activity and
 * Fragment extensions build a RequestWithDiaParams from a builder lambda and pass it to the
 * top-level function. When every permission is already granted, onGranted runs at once with
 * allGranted true and no dialog. Otherwise both result callbacks cancel the pending dialog,
 * dismiss it if it was shown, then forward to the params' callbacks.
 */
package com.elletor.common.ext

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.elletor.common.dia.PermissionsDescDia

/**
 * Created on first use and shared by all requests, so the delayed dialog always runs on the main
 * thread whatever thread calls requestWithDia.
 */
private val handle: Handler by lazy { Handler(Looper.getMainLooper()) }

fun Activity.requestWithDia(params: RequestWithDiaParams.() -> Unit) {
    val requestWithDiaParams = RequestWithDiaParams().apply(params)
    requestWithDia(this, requestWithDiaParams)
}

fun Fragment.requestWithDia(params: RequestWithDiaParams.() -> Unit) {
    requireActivity().requestWithDia(params)
}

fun requestWithDia(activity: Activity, requestWithDiaParams: RequestWithDiaParams) {
    if (XXPermissions.isGranted(activity as Context, requestWithDiaParams.permissions)) {
        requestWithDiaParams.onGranted(requestWithDiaParams.permissions, true)
    } else {
        var permissionsDescDia: PermissionsDescDia? = null
        // Set only after show() succeeds, so the callbacks never try to dismiss a dialog that
        // never appeared.
        var isDialogShown = false
        val showDialogRunnable = Runnable {
            try {
                // A finishing or destroyed activity can no longer host a dialog window, so showing
                // is skipped.
                if (activity.isFinishing || activity.isDestroyed) return@Runnable
                if (permissionsDescDia == null) {
                    permissionsDescDia = PermissionsDescDia(activity)
                    permissionsDescDia?.setDesc(requestWithDiaParams.desc)
                }
                permissionsDescDia?.show()
                isDialogShown = true
            } catch (e: Exception) {
                logE(e, "PermissionsDescDia show error")
            }
        }
        // A result that arrives within 300 ms removes this runnable first, so quick answers never
        // flash the dialog.
        handle.postDelayed(showDialogRunnable, 300)
        XXPermissions.with(activity as Context).unchecked()
            .permission(requestWithDiaParams.permissions)

            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    handle.removeCallbacks(showDialogRunnable)
                    try {
                        permissionsDescDia?.also {
                            if (isDialogShown && it.isShowing) it.dismiss()
                        }
                    } catch (e: Exception) {
                        logE(e, "PermissionsDescDia dismiss error")
                    }
                    requestWithDiaParams.onGranted(permissions, allGranted)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    handle.removeCallbacks(showDialogRunnable)
                    try {
                        permissionsDescDia?.also {
                            if (isDialogShown && it.isShowing) it.dismiss()
                        }
                    } catch (e: Exception) {
                        logE(e, "PermissionsDescDia dismiss error")
                    }
                    requestWithDiaParams.onDenied(permissions, doNotAskAgain)
                    // The library's default onDenied still runs after the caller's handler.
                    super.onDenied(permissions, doNotAskAgain)
                }

            })
    }
}
