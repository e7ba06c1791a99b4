/*
 * Requests the camera permission behind an explanatory dialog. When the user has permanently
 * denied it, a second dialog leads to the system permission settings. requestCamera builds a
 * description from string resources, shows the formatted line in gray at size 15 with funStr in
 * red, and hands the request to requestWithDia. Its granted and denied handlers report a boolean
 * to the caller, and a denial flagged never then goes on to setDia.
 */
package com.elletor.aidance.utils

import android.Manifest
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.XXPermissions
import com.elletor.aidance.R
import com.elletor.aidance.base.App
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.ext.formatSpecial
import com.elletor.common.ext.getString
import com.elletor.common.ext.requestWithDia
import com.elletor.common.widgets.spanner.Spanner

object CameraPermissionUtil {

    /**
     * The getter builds a fresh list on every access, so each request gets its own list holding
     * only CAMERA.
     */
    private val mPermissions: MutableList<String>
        get() = mutableListOf(Manifest.permission.CAMERA)

    @JvmStatic
    fun requestCamera(activity: AppCompatActivity, funStr:String, callback: (isGranted: Boolean) -> Unit) {
        val title = R.string.permission_camera.getString() + R.string.permission_introduce.getString()
        val format = R.string.permission_introduces_user.formatSpecial(funStr)
        activity.requestWithDia {
            setPermissions(mPermissions)
            setDesc(Spanner.from("$title\n$format")
                .all(format)
                .size(15)
                .textColor(Color.GRAY)
                .all(funStr)
                .textColor(Color.RED))
            // The callback reports true only when every requested permission was granted; a
            // partial grant reports false.
            setOnGranted { permissions, all ->
                if (all) {
                    callback(true)
                }else {
                    callback(false)
                }
            }
            setOnDenied { permissions, never ->
                callback(false)
                // The caller is told false before this settings dialog appears, so a later grant
                // in system settings is not reported through this callback.
                if (never) {
                    setDia(activity, permissions, funStr)
                }
            }
        }

    }

    internal fun setDia(activity: AppCompatActivity, permissions: MutableList<String>, funStr:String) {
        val title = R.string.permission_camera.getString() + R.string.permission_introduce.getString()
        SuperCommonDia(activity).apply {
            setTitle(title)
            // Fills the message from a format string with funStr, the app name and the camera
            // permission label.
            setTitleStr(R.string.location_permission_setting.formatSpecial(funStr, activity.getString(R.string.app_name), R.string.permission_camera.getString()))
            cancelable = true
            setOkClickListener({ it.dismiss() }) {
                // The settings screen is opened with the application instance rather than the
                // activity.
                XXPermissions.startPermissionActivity(App.getInstance(), permissions)
            }

            show()
        }

    }
}
