/*
 * Holds one IWXAPI created by init, which must run before any other call because api is lateinit.
 * wechatLogin stores a single pending listener that setSuccess or setError calls once and then
 * clears. A second login before the answer replaces the first listener, so only the latest caller
 * hears back.
 */
package com.elletor.aidance.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.elletor.aidance.wxapi.WeChatUserInfo
import com.elletor.common.pay.WxSharePageType
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录与分享: WXEntryActivity reports the login result back through setSuccess/setError.
 */
object WxLoginUtils {
    const val WX_APP_ID = "YOUR_WX_APP_ID"
    const val WX_SECRET = "YOUR_WX_SECRET"

    lateinit var api: IWXAPI
        private set

    private var listener: OnWeChatLoginListener? = null

    fun init(context: Context) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true)
        api.registerApp(WX_APP_ID)
    }

    fun isInstallWx(): Boolean = api.isWXAppInstalled

    fun wechatLogin(activity: Activity, listener: OnWeChatLoginListener) {
        this.listener = listener
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // WeChat returns the state unchanged with the auth response, so the callback can match
            // it to this app.
            state = activity.packageName
        })
    }

    fun setSuccess(info: WeChatUserInfo) {
        listener?.success(info)
        listener = null
    }

    fun setError(code: Int) {
        listener?.error(code)
        listener = null
    }

    fun shareWeb(url: String, type: WxSharePageType, title: String, description: String, thumb: Bitmap) {
        val msg = WXMediaMessage(WXWebpageObject(url))
        msg.title = title
        msg.description = description
        msg.setThumbImage(thumb)
        api.sendReq(SendMessageToWX.Req().apply {
            // The millisecond timestamp keeps each share's transaction id distinct.
            transaction = "webpage${System.currentTimeMillis()}"
            message = msg
            // Friend sends the page to a chat session; any other type posts it to the Moments
            // timeline.
            scene = if (type == WxSharePageType.Friend) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        })
    }
}
