package com.elletor.aidance.wxapi

/**
 * WeChat /sns/oauth2/access_token answer.
 */
data class WeChatAccTokenBean(val access_token: String = "", val openid: String = "")
