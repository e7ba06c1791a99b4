/*
 * Holds the relative request paths as compile-time constants, which are inlined wherever they are
 * used. Every path sits under life/ and has no leading slash.
 */
package com.elletor.common.http

/**
 * Paths of the requests that RequestRepository names through constants, relative to HttpHost.host.
 */
object NetConstants {
    const val BROWSER_GAME_SEARCH = "life/browser/game/search"
    const val BAIDU_QUERY_URL = "life/search/suggest"
    const val HOT_SEARCH_TEXT = "life/search/hot"
    const val DANCE_ORDER = "life/order/create"
    /**
     * Recharging has a separate path for Google purchases.
     */
    const val DANCE_ORDER_RECHARGE = "life/order/recharge"
    const val DANCE_ORDER_RECHARGE_GOOGLE = "life/order/recharge/google"
    const val DANCE_UPDATE_APP = "life/app/update"
    /**
     * Sending a code and verifying a login use different paths; email login and binding have their
     * own paths.
     */
    const val GET_CODE = "life/note/send"
    const val LOGIN_VERIFY = "life/note/verify/login"
    const val EMAIL_LOGIN_VERIFY = "life/email/verify/login"
    const val BIND_EMAIL_GET_CODE = "life/email/send"
    const val BIND_EMAIL_VERIFY_CODE = "life/bind/email"
    const val BIND_PHONE_VERIFY_CODE = "life/bind/mobile"
    const val UPDATE_USER_INFO = "life/update/detail"
    const val ACCOUNT_CANCEL = "life/user/cancel"
    const val UPLOAD_VIDEO = "life/video/task/upload"
    const val GET_TASK_RESULT = "life/video/task/result"
}
