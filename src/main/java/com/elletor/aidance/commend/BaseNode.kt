/*
 * Keeps a node's child list and expanded flag; the child helpers all edit that one list in place.
 */
package com.elletor.aidance.commend

abstract class BaseNode {
    val children:MutableList<BaseNode> = mutableListOf()

    // 是否展开
    var isExpanded = false
    /**
     * Returns children unless a subclass overrides it.
     */
    open val childNode: MutableList<BaseNode>?
        get() = children

    fun addChild(node: BaseNode) {
        children.add(node)
    }
    fun addChildren(nodes: List<BaseNode>) {
        children.addAll(nodes)
    }
    fun removeChild(node: BaseNode) {
        children.remove(node)
    }
    fun clearChildren() {
        children.clear()
    }
}
