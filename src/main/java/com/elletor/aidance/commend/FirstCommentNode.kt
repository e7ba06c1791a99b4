package com.elletor.aidance.commend

/**
 * A first-level comment; its replies are its children.
 */
class FirstCommentNode : CommentNode() {
    var commentCount = 0
    var allowComments = 0
    var totalPage = 0
}
