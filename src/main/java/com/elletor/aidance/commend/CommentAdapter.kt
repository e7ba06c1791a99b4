/*
 * Registers three row providers; the first provider whose type test matches a node handles it.
 */
package com.elletor.aidance.commend

class CommentAdapter : BaseCommentAdap(){
    init {
        addNodeProvider(FirstProvider())
        addNodeProvider(ResponseProvider())
        addNodeProvider(MoreProvider())
    }
}
