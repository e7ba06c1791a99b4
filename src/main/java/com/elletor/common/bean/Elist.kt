/*
 * A mutable, serializable record whose evaluateList holds further Elist instances, so records can
 * nest into a tree.
 */
package com.elletor.common.bean

import java.io.Serializable

/**
 * Every property has a default, so a no-argument constructor exists too.
 */
data class Elist(
        var content: String = "",
        var createTime: String = "",
        var createTimeInt: Int = 0,
        var did: Int = 0,
        var evaluateList: List<Elist> = listOf(),
        var id: Int = 0,
        var imageurl: String = "",
        var inid: Int = 0,
        var nickname: String = "",
        var pid: Int = 0,
        var pimageurl: String = "",
        var pnickname: String = "",
        var puid: Long = 0L,
        var uid: Long = 0L,
        var updateTime: String = "") : Serializable {

    // String fields are shown quoted
    override fun toString(): String {
        // evaluateList prints through List.toString, which calls this method on each child, so the
        // output covers the whole subtree.
        return "Elist(content='$content', createTime='$createTime', createTimeInt=$createTimeInt, did=$did, " +
                "evaluateList=$evaluateList, id=$id, imageurl='$imageurl', inid=$inid, nickname='$nickname', " +
                "pid=$pid, pimageurl='$pimageurl', pnickname='$pnickname', puid=$puid, uid=$uid, " +
                "updateTime='$updateTime')"
    }

    companion object {
        /**
         * An explicit serialVersionUID stops Java serialization from deriving one from the class
         * shape.
         */
        private const val serialVersionUID = -745474L
    }
}
