/*
 * Requests fine and coarse location through a shared dialog helper whose explanation names the
 * feature that needs it, and reports the outcome through a Boolean callback. If the helper reports
 * a denial with its flag set, a second dialog is shown whose confirm action opens the app's
 * permission settings page through XXPermissions.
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

object LocationRequestUtil {

    /**
     * This is a getter, so each access builds a new list.
     */
    private val mPermissions: MutableList<String>
        get() = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * 请求位置权限
     * @param activity
     */
    @JvmStatic
    fun requestLocation(activity: AppCompatActivity, funStr: String, callback: (granted: Boolean) -> Unit) {

        val substringTitle =
            getString(R.string.permission_location) + getString(R.string.permission_introduce)
        val substringMessage = R.string.permission_introduces_user.formatSpecial(funStr)
        activity.requestWithDia({ permissions = mPermissions
                                 // The message line is sized 15 and grayed, then every occurrence
                                 // of funStr is colored red so the feature stands out.
                                 desc = Spanner.from("$substringTitle\n$substringMessage").all(substringMessage).size(15).textColor(
            Color.GRAY).all(funStr).textColor(Color.RED)
                                 onGranted = { _, granted ->
                                     if (granted) callback.invoke(true)
                                     else callback.invoke(false)
                                 }
                                 // The caller receives false before any settings dialog appears.
                                 onDenied = { permissions, denied ->
                                     callback.invoke(false)
                                     if (denied) {
                                         setDia(activity, permissions, funStr)
                                     }
                                 }
        })
    }

    internal fun setDia(
        activity: AppCompatActivity,
        permissions: List<String>,
        funStr: String
    ) {
        val substringTitle =
            getString(R.string.permission_location) + getString(R.string.permission_introduce)
        val mShowGoDia = SuperCommonDia(activity) //权限拒绝弹框
        mShowGoDia.setTitle(substringTitle)
        // The message is filled with the feature text, the app name and the location permission
        // label.
        val message = R.string.location_permission_setting.formatSpecial(
            funStr,
            activity.getString(R.string.app_name),
            getString(R.string.permission_location)
        )
        mShowGoDia.setTitleStr(message)
        mShowGoDia.setCancelable(true)
        // The first lambda dismisses the dialog. The trailing one opens the permission page for
        // the given permissions, using the application instance as context.
        mShowGoDia.setOkClickListener({ it.dismiss() }) { //跳转到具体的App权限页面
            XXPermissions.startPermissionActivity(App.getInstance(), permissions)
        }
        mShowGoDia.show()
    }
}
