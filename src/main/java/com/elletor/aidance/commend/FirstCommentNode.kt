package com.elletor.aidance.commend

/**
 * A first-level comment; its replies are its children.
 */
class FirstCommentNode : BaseNode() {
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
    var commentCount = 0
    var allowComments = 0
    var totalPage = 0
}
