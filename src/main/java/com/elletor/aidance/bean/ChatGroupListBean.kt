/*
 * Mutable chat group entry holding ids, string timestamps, a nested GroupDetail, an unread count
 * and a selection flag.
 */
package com.elletor.aidance.bean

/**
 * Every parameter has a default, so the JVM class also gets a no-argument constructor, and each
 * instance builds its own GroupDetail.
 */
data class ChatGroupListBean(
    var createTime: String = "",
    var groupAdmin: Int = 0,
    var groupDetail: GroupDetail = GroupDetail(),
    var groupId: Int = 0,
    var groupNickname: String = "",
    var id: Int = 0,
    var status: Int = 0,
    var uid: Int = 0,
    var updateTime: String = "",
    var userImg: String = "",
    var userName: String = "",
    var unRead: Int = 0,
    var isSelect : Boolean = false
)
