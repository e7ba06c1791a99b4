/*
 * Screen for adding friends. Back closes it, the search entry opens SearchFriendsAct, and the scan
 * entry first requests the camera permission through XXPermissions and opens ScanAct only after it
 * is granted. Each action is wired to a view in initView and starts another activity without
 * extras.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.elletor.aidance.databinding.ActAddFriendsBinding
import kotlin.Pair

class AddFriendsAct : BaseActivity<BaseVM, ActAddFriendsBinding>() {
    override fun isBlack(): Boolean {
        return true
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }

        mBind.layoutScan.onClick {
            toScanAct()
        }

        mBind.tvSearch.onClick {
            val context: Context = this@AddFriendsAct
            // The pairs array is empty, so withArguments is skipped. The context is this activity,
            // so the newTask branch is skipped too.
            val pairs = arrayOf<Pair<String, Any?>>()
            val intent = Intent(context, SearchFriendsAct::class.java)
            if (pairs.isNotEmpty()) {
                intent.withArguments(*pairs)
            }
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }

    }

    private fun toScanAct() {
        // Only CAMERA is requested, and ScanAct is started only from onGranted, so a denial never
        // reaches the scan screen.
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A grant that is not complete is treated like a denial and shows the same
                    // toast as onDenied.
                    if (allGranted) {
                        val context: Context = this@AddFriendsAct
                        val pairs = arrayOf<Pair<String, Any?>>()
                        val intent = Intent(context, ScanAct::class.java)
                        if (pairs.isNotEmpty()) {
                            intent.withArguments(*pairs)
                        }
                        if (context !is Activity) {
                            intent.newTask()
                        }
                        context.startActivity(intent)
                    } else {
                        showToast("权限被拒绝")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // doNotAskAgain is not inspected, so a permanent denial shows the same toast
                    // as a one-time one.
                    super.onDenied(permissions, doNotAskAgain)
                    showToast("权限被拒绝")
                }

            })
    }


}
