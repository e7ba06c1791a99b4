package com.elletor.aidance.wxapi

/**
 * WeChat /sns/userinfo answer.
 */
data class WeChatUserInfo(
    val openid: String = "",
    val unionid: String = "",
    val nickname: String = "",
    val headimgurl: String = ""
)
