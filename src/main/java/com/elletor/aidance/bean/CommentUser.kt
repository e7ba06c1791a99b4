/*
 * Holds a comment with its author, parent comment id and time as text.
 */
package com.elletor.aidance.bean

data class CommentUser(
    var comment: String = "",
    var commentId: Int = 0,
    var createdTime: String = "",
    var nickname: String = "",
    var parentId: Int = 0,
    var userId: Int = 0
)
