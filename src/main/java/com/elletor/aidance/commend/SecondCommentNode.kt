package com.elletor.aidance.commend

/**
 * A reply, with the user it answers.
 */
class SecondCommentNode : CommentNode() {
    var beReplyId = ""
    var beReplyNickName = ""
    var beReplyAvatar = ""
}
