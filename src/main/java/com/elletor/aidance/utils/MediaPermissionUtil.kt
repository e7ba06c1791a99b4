/*
 * Requests the video-media read permission through a dialog-wrapped request and reports the
 * outcome to a boolean callback. When the user denies with do-not-ask-again, it shows a second
 * dialog that can open the system permission settings. The feature text passed as funStr is
 * highlighted red inside the gray description, and the same text is inserted into the settings
 * dialog's message.
 */
package com.elletor.aidance.utils

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.elletor.aidance.R
import com.elletor.aidance.base.App
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.ext.formatSpecial
import com.elletor.common.ext.getString
import com.elletor.common.ext.requestWithDia
import com.elletor.common.widgets.spanner.Spanner
import kotlin.jvm.JvmStatic

object MediaPermissionUtil {
    private fun getMPermissions(): MutableList<String> {
        return mutableListOf(
            Permission.READ_MEDIA_VIDEO
        )
    }

    @JvmStatic
    fun requestMedia(
        activity: AppCompatActivity,
        funStr: String,
        callback: (Boolean) -> Unit
    ) {
        val titleStr =
            getString(R.string.permission_media) + getString(R.string.permission_introduce)
        val descStr =
            formatSpecial(R.string.permission_introduces_user, funStr)
        activity.requestWithDia {
            permissions = getMPermissions()
            // Styling is applied in order: the whole description gets size 15 and gray, then
            // occurrences of funStr are recoloured red on top.
            desc = Spanner.from(titleStr + "\n" + descStr)
                .all(descStr)
                .size(15)
                .textColor(Color.GRAY)
                .all(funStr)
                .textColor(Color.RED)
            // The callback receives exactly allGranted, so a partial grant reports false.
            onGranted = { permissions, allGranted ->
                if (allGranted) {
                    callback(true)
                } else {
                    callback(false)
                }
            }
            // The caller hears false immediately; whatever the user later does in the settings
            // page is never reported through this callback.
            onDenied = { permissions, doNotAskAgain ->
                callback(false)
                if (doNotAskAgain) {
                    setDia(activity, permissions, funStr)
                }
            }
        }
    }

    fun setDia(
        activity: AppCompatActivity,
        permissions: List<String>,
        funStr: String
    ) {
        val titleStr = getString(R.string.permission_media) +
                getString(R.string.permission_introduce)
        SuperCommonDia(activity).let {
            it.setTitle(titleStr)
            // The message template is filled with the feature text, the app name and the media
            // permission name, in that order.
            it.setTitleStr(
                formatSpecial(
                    R.string.location_permission_setting, *arrayOf(
                        funStr, activity.getString(R.string.app_name),
                        getString(R.string.permission_media)
                    )
                )
            )
            it.setCancelable(true)
            // Of the two lambdas, one only dismisses the dialog and the other opens the settings
            // page for the denied permissions.
            it.setOkClickListener({
                it.dismiss()
            }) {

                XXPermissions.startPermissionActivity(App.getInstance(), permissions)

            }
            it.show()
        }
    }
}
