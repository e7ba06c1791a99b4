/*
 * Bottom dialog that offers ways to share a video: copy a fixed link, share a web page to WeChat
 * friends or the WeChat timeline, or delete the video when the current user uploaded it. Each icon
 * forwards its click to the matching text row, so the icon and its label share one handler.
 * Deleting calls the server and, when the response code is 0, runs the caller-supplied onDelete
 * callback before closing.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.ViewGroup
import com.blankj.utilcode.util.ClipboardUtils
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.databinding.DiaSelectShareMethodBinding
import com.elletor.aidance.utils.WxLoginUtils
import com.elletor.common.bean.BaseBean
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.pay.WxSharePageType
import com.elletor.common.utils.ToastUtils
import rxhttp.toAwait

class SelectShareMethodDia(context: Context, var item: MainVideoBean?) : BaseDia<DiaSelectShareMethodBinding>(context) {
    /**
     * Defaults to a no-op, so if the caller never sets it a successful delete only closes the
     * dialog.
     */
    var onDelete: (() -> Unit) = {}

    override fun initView() {
        mBind.ivClose.onClick {
            dismiss()
        }
        mBind.tvCopyLink.onClick {
            ClipboardUtils.copyText("https://www.shareapp.example/game/share/aidance/")
            ToastUtils.showDefaultToast("复制成功")
            dismiss()
        }
        // performClick reuses the text row's handler, so copying is defined in one place.
        mBind.ivCopyLink.onClick {
            mBind.tvCopyLink.performClick()
        }
        // The delete row is shown only when the item's uploader id equals the logged-in uid.
        mBind.tvDelete.show(item?.uploadUserId == LoginManager.uid)
        mBind.tvWechat.onClick {
            //判断是否安装微信
            val isInstallWx = WxLoginUtils.isInstallWx()
            // Without WeChat installed, a tip toast is shown instead of sharing, and the dialog
            // closes in both cases.
            if (isInstallWx) {
                WxLoginUtils.shareWeb(
                    "https://www.shareapp.example/game/share/aidance/",
                    WxSharePageType.Friend,
                    "花开成舞",
                    "欢迎来到花开成舞",
                    BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                )
            } else {
                ToastUtils.showDefaultToast(context.getString(R.string.login_install_wechat_tips))
            }
            dismiss()
        }
        mBind.ivWechat.onClick {
            mBind.tvWechat.performClick()
        }
        mBind.tvMoment.onClick {
            //判断是否安装微信
            val isInstallWx = WxLoginUtils.isInstallWx()
            if (isInstallWx) {
                // Same share as the friend button, but the target is WxSharePageType.Timeline.
                WxLoginUtils.shareWeb(
                    "https://www.shareapp.example/game/share/aidance/",
                    WxSharePageType.Timeline,
                    "花开成舞",
                    "欢迎来到花开成舞",
                    BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                )
            } else {
                ToastUtils.showDefaultToast(context.getString(R.string.login_install_wechat_tips))
            }
            dismiss()
        }
        mBind.ivMoment.onClick {
            mBind.tvMoment.performClick()
        }
        mBind.tvDelete.onClick {
            scopeLife {
                val await = RequestRepository.deleteMyVideo(item!!.id).toAwait<BaseBean<Any>>()
                // Only the await is wrapped, so a network error or timeout goes to onFailure
                // rather than crashing the coroutine.
                runCatching {
                    await.await()
                }.onSuccess {
                    // A code of 0 counts as success; any other code shows a generic delete-failed
                    // toast.
                    if (it.code == 0) {
                        onDelete.invoke()
                        dismiss()
                    } else {
                        ToastUtils.showDefaultToast("删除失败,请稍后重试")
                        dismiss()
                    }
                }.onFailure {
                    ToastUtils.showDefaultToast("连接超时，请稍后重试")
                    dismiss()
                }
            }
        }
    }

    /**
     * Together with height and gravity, the dialog fills the screen width, wraps its content and
     * sits at the bottom.
     */
    override fun width(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun height(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
