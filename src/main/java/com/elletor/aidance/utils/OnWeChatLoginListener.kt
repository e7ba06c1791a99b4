/*
 * Receives a WeChat login's user info, or an integer error code.
 */
package com.elletor.aidance.utils

import com.elletor.aidance.wxapi.WeChatUserInfo

interface OnWeChatLoginListener{
    fun success(weChatUserInfo: WeChatUserInfo)
    fun error(errorCode: Int)
}
