/*
 * Holds one group's details: ids, name, image, owner details, counts, note, status, timestamps and
 * a mutable list of admins as ChatGroupListBean entries; every field has a default, so a
 * no-argument instance can be built.
 */
package com.elletor.aidance.bean

/**
 * As a data class, equals, hashCode and copy cover all nineteen fields, and since they are var,
 * changing one alters the hash code of an instance already held in a hashed collection.
 */
data class GroupDetail(
    var adminList: MutableList<ChatGroupListBean> = ArrayList(),
    var contentCount: Int = 0,
    var createTime: String = "",
    var groupType: Int = 0,
    var groupTypeDesc: String = "",
    var id: Long = 0,
    var imGroupId: Long = 0,
    var img: String = "",
    var memberCount: Int = 0,
    var name: String = "",
    var note: String = "",
    var noteTime: String = "",
    var owner: Int = 0,
    var ownerCity: String = "",
    var ownerNickname: String = "",
    var ownerProvince: String = "",
    var region: String = "",
    var status: Int = 0,
    var updateTime: String = ""
)
