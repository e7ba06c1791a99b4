/*
 * Wraps the project's dialog-backed permission request. A two-line prompt is built, and every
 * grant or deny outcome is reduced to a single Boolean callback.
 */
package com.elletor.common.utils

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.XXPermissions
import com.elletor.common.base.BaseApp
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.ext.requestWithDia
import com.elletor.common.widgets.spanner.Spanner

object PermissionUtils {
    fun requestPermission(activity: AppCompatActivity, mPermissions: List<String>, permissionStr: String, onGrantedAction: (Boolean) -> Unit) {
        val s = "网页浏览申请${permissionStr}权限"
        val descStr = "允许后，网页浏览中的网页会提供更优质的服务"
        activity.requestWithDia {
            setPermissions(mPermissions)
            // Only the second line, descStr, is restyled to 15 and gray; the first line keeps the
            // default style.
            setDesc(
                Spanner.from("$s\n$descStr").all(descStr).size(15).textColor(Color.GRAY)
            )
            // Passes `all`, so a partial grant reports false.
            setOnGranted { permissions, all ->
                onGrantedAction.invoke(all)
            }
            // Any denial reports false, including a permanent one.
            setOnDenied { permissions, never ->
                onGrantedAction.invoke(false)
            }
        }
    }

    //标题默认显示： 为了使用优质服务，请允许应用拍照权限,您可以通过系统“设置”进行权限管理
    private fun setDia(activity: AppCompatActivity, permissions: List<String>, funStr: String) {
        SuperCommonDia(activity).apply {
            setTitleStr("为了使用优质服务，请允许${funStr}权限,您可以通过系统“设置”进行权限的管理")
            setCancelable(true)
            setOkClickListener({
                it.dismiss()
            }, {
                XXPermissions.startPermissionActivity(
                    BaseApp.getInstance(), permissions
                )
            })
        }.show()
    }
}
