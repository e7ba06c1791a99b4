package com.elletor.common.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * PictureSelector asks for its permissions through XXPermissions.
 */
class PermissionsInterceptListener : OnPermissionsInterceptListener {
    override fun requestPermission(fragment: Fragment, permissionArray: Array<String>, call: OnRequestPermissionListener) {
        XXPermissions.with(fragment.requireContext()).unchecked().permission(permissionArray.toList())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) call.onCall(permissionArray, true)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    call.onCall(permissionArray, false)
                }
            })
    }

    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean =
        XXPermissions.isGranted(fragment.requireContext(), permissionArray.toList())
}

/**
 * Hands the path of the first picked image (the cropped one when cropping) to [url].
 */
class ResultListener(private val isCrop: Boolean, private val url: (String) -> Unit, private val activity: Activity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        val media = result?.firstOrNull() ?: return
        if (activity.isFinishing) return
        url(if (isCrop && media.isCut) media.cutPath else media.availablePath)
    }

    override fun onCancel() {}
}
