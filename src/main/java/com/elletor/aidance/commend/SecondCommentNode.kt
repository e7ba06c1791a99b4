package com.elletor.aidance.commend

/**
 * A reply, with the user it answers.
 */
class SecondCommentNode : BaseNode() {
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
    var beReplyId = ""
    var beReplyNickName = ""
    var beReplyAvatar = ""
}
