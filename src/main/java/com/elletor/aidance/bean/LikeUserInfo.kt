package com.elletor.aidance.bean

/**
 *喜欢用户
 */
data class LikeUserInfo(
    //喜欢用户名称
    var nickname: String = "",
    //喜欢用户
    var userId: String = ""
)
