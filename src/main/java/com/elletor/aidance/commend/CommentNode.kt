package com.elletor.aidance.commend

/**
 * What a comment and a reply both hold.
 */
abstract class CommentNode : BaseNode() {
    var id = 0
    var content = ""
    var like = false
    var likeCount = 0
    var ownerId = ""
    var parentId = 0
    var replyCount = 0
    var time = ""
    var userAvatar = ""
    var userId = ""
    var userNickName = ""
}
