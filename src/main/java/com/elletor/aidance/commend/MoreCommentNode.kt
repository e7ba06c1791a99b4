/*
 * Leaf node with no children, holding a first comment node, an isShow flag and a reply count.
 */
package com.elletor.aidance.commend

class MoreCommentNode: BaseNode() {
    override val childNode: MutableList<BaseNode>? get() = null
    var firstNode : BaseNode = FirstCommentNode()
    var isShow  = 0
    var  replyCount = 0
}
