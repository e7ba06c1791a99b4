/*
 * Sets up the IM SDK and connects the logged-in user. initKey only takes effect if it is called
 * before init, because init passes the key to IMCenter.init once. init also registers RongListener
 * and swaps the group conversation provider for CustomConversationProvider. rongConnect skips the
 * connect call while a connection is in progress or already established. On success it sets the
 * current user info from the login data, and it forwards each outcome to the optional callback.
 */
package com.elletor.aidance.rongcloud

import android.content.Context
import android.net.Uri
import com.elletor.aidance.base.App
import com.elletor.common.ext.logE
import com.elletor.common.login.LoginManager
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.provider.GroupConversationProvider
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.InitOption
import io.rong.imlib.model.UserInfo

object RongMsgManager {
    /**
     * Starts as the release key from Config until initKey replaces it.
     */
    private var key = Config.APP_KEY_RELEASE
    fun initKey(key: String) {
        this.key = key
    }

    fun init(context: Context) {
        logE("key:$key", "rong key")
        IMCenter.init(
            App.getInstance(), key, InitOption.Builder()
                .enablePush(true)
                .build()
        )
        RongListener(context)
        RongConfigCenter.conversationListConfig().getProviderManager()
            .replaceProvider(GroupConversationProvider::class.java, CustomConversationProvider())
    }

    fun rongConnect(token: String, callback: RongIMClient.ConnectCallback?) {
        // In the skipped case no callback method fires at all, so callers must not wait on it.
        if (RongIM.getInstance()
                .currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING && RongIM.getInstance().currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
        ) {
            RongIM.connect(token, object : RongIMClient.ConnectCallback() {
                // t is the connected user id, and it also becomes the id of the UserInfo assigned
                // below.
                override fun onSuccess(t: String) {
                    logE("onSuccess IM连接成功", "RongMsgManager")
                    // The caller is notified before the current user info is assigned.
                    callback?.onSuccess(t)
                    //连接融云成功
                    RongIM.getInstance().currentUserInfo =
                        UserInfo(t, LoginManager.getNickName(), Uri.parse(LoginManager.getImageUrl()))
                }

                override fun onError(e: RongIMClient.ConnectionErrorCode) {
                    logE("onSuccess IM连接失败", "RongMsgManager")
                    callback?.onError(e)
                }

                override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus) {
                    logE("onDatabaseOpened IM连接", "RongMsgManager")
                    callback?.onDatabaseOpened(code)
                }
            })
        } else {
            logE("IM已连接或连接中", "RongMsgManager")
        }
    }
}
