package com.elletor.aidance.commend

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Flattens a tree of BaseNode into one adapter list. The expand and collapse calls keep each
 * expanded node's visible descendants in the rows right after it.
 */
abstract class BaseCommentAdap : BaseMultiItemAdapter<BaseNode>() {
    private val providers = mutableListOf<TreeNodeProvider>()

    init {
        // Providers are checked in the order they were added, and the first match decides the view
        // type. A node no provider matches gets -1.
        onItemViewType { position, list ->
            val data = list[position]
            val provider = providers.firstOrNull { it.isForViewType(data) }
            provider?.getItemType() ?: -1
        }
        setOnItemClickListener { adapter, view, position ->
            val data = items[position]
            val provider = providers.firstOrNull { it.isForViewType(data) }
            // Taps on rows that no provider matches are ignored.
            provider?.onProviderClick(adapter, view, data, position)
        }
    }

    /**
     * The provider's itemType is the key it is registered under, so each provider needs its own
     * value.
     */
    fun addNodeProvider(provider: TreeNodeProvider) {
        providers.add(provider)
        addItemType(provider.getItemType(), provider)
    }

    /*** expand an expandable node
     * @param position   the position in adapter data
     * @param isChangeChildExpand whether to change children expand
     * @param animate whether to show animation
     * @param notify  whether to notifyDataSetChanged
     * @return the number of items that have been added.
     */
    private fun expand(
        position: Int,
        isChangeChildExpand: Boolean = false,
        animate: Boolean = true,
        notify: Boolean = true
    ): Int {
        val item = items[position]
        // An already expanded node is left as it is and reports 0 rows added.
        if (!item.isExpanded) {
            item.isExpanded = true
            val subItems = item.childNode

            // A node with no children is still marked expanded and redrawn, but adds no rows.
            if (subItems.isNullOrEmpty()) {
                if (notify) notifyItemChanged(position)
                return 0
            }

            // Children must be marked expanded before counting, so that expandNodes includes their
            // rows in the count.
            if (isChangeChildExpand) {
                for (childNode in subItems) {
                    childNode.isExpanded = true
                }
            }
            // The count comes from expandNodes because the overridden addAll runs the same
            // expansion on subItems. The rows inserted then match the range reported to the list.
            val subItemCount = expandNodes(subItems).size

            // add this BaseNode's child node
            addAll(position + 1, subItems)
            if (notify) {
                if (animate) {
                    notifyItemChanged(position)
                } else {
                    notifyDataSetChanged()
                }
            }
            return subItemCount
        }
        return 0
    }

    private fun collapse(
        position: Int,
        isChangeChildCollapse: Boolean = false,
        animate: Boolean = true,
        notify: Boolean = true
    ): Int {
        val item = items[position]
        if (item.isExpanded) {
            item.isExpanded = false
            val subItems = item.childNode
            if (subItems.isNullOrEmpty()) {
                if (notify) notifyItemChanged(position)
                return 0
            }
            // The count is taken before the children are marked collapsed, so it still covers
            // their visible descendants.
            val subItemCount = expandNodes(subItems).size
            val startPosition = position + 1
            if (isChangeChildCollapse) {
                for (subItem in subItems) {
                    subItem.isExpanded = false
                }
            }
            // For example, parent at 4 with 3 counted rows removes rows 5..7.
            removeAtRange(IntRange(startPosition, (startPosition + subItemCount - 1)))
            if (notify) {
                if (animate) {
                    notifyItemChanged(position)
                } else {
                    notifyDataSetChanged()
                }
            }
            return subItemCount
        }
        return 0
    }

    /*** expand an expandable node
     * @param position   the position in adapter data
     * @param animate whether to show animation
     * @param notify  whether to notifyDataSetChanged
     * @return the number of items that have been added.
     */
    fun expand(position: Int, animate: Boolean = true, notify: Boolean = true): Int {
        return expand(position, false, animate, notify)
    }

    /**
     * collapse an expandable node
     * @param position   the position in adapter data
     * @param animate whether to show animation
     * @param notify  whether to notifyDataSetChanged
     * @return the number of items that have been removed.
     */
    fun collapse(position: Int, animate: Boolean = true, notify: Boolean = true): Int {
        return collapse(position, false, animate, notify)
    }

    /**
     * expand or collapse an expandable node
     * @param position   the position in adapter data
     * @param animate whether to show animation
     * @param notify  whether to notifyDataSetChanged
     * @return the number of items that have been added or removed.
     */
    fun expandOrCollapse(position: Int, animate: Boolean = true, notify: Boolean = true): Int {
        return if (items[position].isExpanded) collapse(
            position,
            animate,
            notify
        ) else expand(position, animate, notify)
    }

    /**
     * expand an expandable node with its all children
     * @param position   the position in adapter data
     * @param animate whether to show animation
     * @param notify  whether to notifyDataSetChanged
     * @return the number of items that have been added.
     */
    fun expandAndChild(position: Int, animate: Boolean = true, notify: Boolean = true): Int {
        return expand(position, true, animate, notify)
    }

    /**
     * collapse an expandable node with its all children
     * @param position   the position in adapter data
     * @param animate whether to show animation
     * @param notify  whether to notifyDataSetChanged
     * @return the number of items that have been removed.
     */
    fun collapseAndChild(position: Int, animate: Boolean = true, notify: Boolean = true): Int {
        return collapse(position, true, animate, notify)
    }

    fun expandAndCollapseOther(
        position: Int,
        isExpandedChild: Boolean = false,
        isCollapseChild: Boolean = true,
        animate: Boolean = true,
        notify: Boolean = true
    ) {
        val expandNumber = expand(position, isExpandedChild, animate, notify)
        // Siblings are collapsed only when this call actually added rows. Nothing changes for an
        // already expanded node or one without children.
        if (expandNumber == 0) {
            return
        }
        val parentNode = findParentNode(position)
        val levelNodes = getCurrentLevelNodes(parentNode)
        for (i in levelNodes.asReversed()) {
            if (i != position) {
                collapse(i, isCollapseChild, animate, notify)
            }
        }
    }

    /**
     * Returns the rows of the nodes directly under parentPos, or of the top level when it is -1.
     * An expanded sibling's descendant rows are skipped.
     */
    private fun getCurrentLevelNodes(parentPos: Int): MutableList<Int> {
        val nodes: MutableList<Int> = ArrayList()
        var start = 0
        if (parentPos != -1) {
            start = parentPos + 1
        }
        val end = if (parentPos == -1) {
            items.size - 1
        } else {
            val parentNode = items[parentPos]
            start + expandNodes(parentNode.childNode).size - 1
        }
        var i = start
        while (i <= end) {
            nodes.add(i)
            val node = items[i]
            if (node.isExpanded) {
                // Skip the node itself plus all rows shown beneath it.
                i += expandNodes(listOf(node)).size
            } else {
                ++i
            }
        }
        return nodes
    }

    fun findParentNode(position: Int): Int {
        // 判断如果position为第一级，则直接返回-1
        if (position == 0) {
            return -1
        }
        val t = items[position]
        // Scans upward for the nearest row whose children contain this node; -1 means no parent
        // was found.
        for (i in position - 1 downTo 0) {
            val n = items[i]
            val childNodes = n.childNode
            if (childNodes?.contains(t) == true) {
                return i
            }
        }
        return -1
    }


    /**
     * append a new child to the  BaseNode, and notifyItemInsert in list
     *
     * @param parentNode the parent must  exists in the List already
     * @param childNode  the child to add
     */
    fun nodeAddData(parentNode: BaseNode, childNode: BaseNode) {
        // The model is updated even when the parent is collapsed or not in the list; rows change
        // only when the parent is shown and expanded.
        parentNode.addChild(childNode)
        val pos = items.indexOf(parentNode)
        if (pos != -1 && parentNode.isExpanded) {
            // Appends after the parent's visible direct children. For example, parent at 3 with
            // children on rows 4 and 5 inserts at 6.
            add(pos + getVisibleChildrenBeforeIndex(parentNode, parentNode.children.size - 1) + 1, childNode)
        }
    }

    /**
     * append a new child to the parent BaseNode, and notifyItemInsert in list
     *
     * @param parentNode the parent must  exists in the List already
     * @param childIndex the child index of the parent to be added
     * @param childNode  the child to add
     */
    fun nodeAddData(parentNode: BaseNode, childIndex: Int, childNode: BaseNode) {
        parentNode.children.add(childIndex, childNode)
        val pos = items.indexOf(parentNode)
        if (pos != -1 && parentNode.isExpanded) {
            // Skips every earlier sibling plus its rows from expandNodes. For example, childIndex
            // 2, child 0 without replies, child 1 expanded with 3 children gives 1 + 5 = 6, so the
            // node goes in at pos + 7.
            add(pos + getVisibleChildrenBeforeIndex(parentNode, childIndex) + 1, childNode)
        }
    }


    /**
     * remove a child in the BaseNode, and notifyItemRemove in list
     *
     * @param parentNode the parent  must  exists in the List already
     * @param childIndex the index of the parent to be removed
     */
    fun nodeRemoveData(
        parentNode: BaseNode, childIndex: Int
    ) {
        // An out-of-range index is ignored and changes neither the model nor the list.
        if (childIndex < 0 || childIndex >= parentNode.children
                .size
        ) {
            return
        }
        // Removing first is fine for the offset, which only reads siblings before childIndex.
        val removedChild = parentNode.children[childIndex]
        parentNode.removeChild(removedChild)
        val pos = items.indexOf(parentNode)
        if (pos != -1 && parentNode.isExpanded) {
            val start = pos + getVisibleChildrenBeforeIndex(parentNode, childIndex) + 1
            removeAtRange(IntRange(start, start + expandNodes(listOf(removedChild)).size - 1))
        }
    }

    /**
     * change a child in the parent BaseNode, and notifyItemChange in list
     *
     * @param parentNode the parent must  exists in the List already
     * @param childIndex the child index of the parent to be added
     * @param newChild   the new child to add
     */
    fun nodeSetData(
        parentNode: BaseNode, childIndex: Int, newChild: BaseNode
    ) {
        if (childIndex < 0 || childIndex >= parentNode.children
                .size
        ) {
            return
        }
        val oldChild = parentNode.children[childIndex]
        parentNode.children[childIndex] = newChild
        val pos = items.indexOf(parentNode)
        // The rows are replaced at the same offset used by the insert and remove calls.
        if (pos != -1 && parentNode.isExpanded) {
            val start = pos + getVisibleChildrenBeforeIndex(parentNode, childIndex) + 1
            removeAtRange(IntRange(start, start + expandNodes(listOf(oldChild)).size - 1))
            add(start, newChild)
        }
    }

    /**
     * Counts the consecutive rows right after the parent that are its direct children. It stops at
     * the first row that is not one.
     */
    private fun getVisibleChildCount(parentNode: BaseNode, parentPosition: Int): Int {
        if (!parentNode.isExpanded) return 0
        var itemCount = parentPosition.plus(1)
        var position = parentPosition.plus(1)
        while (itemCount < items.size && parentNode.children.contains(items[itemCount])) {
            itemCount++
        }
        return itemCount - position
    }

    private fun getVisibleChildrenBeforeIndex(parentNode: BaseNode, childIndex: Int): Int {
        return expandNodes(parentNode.children.subList(0, childIndex)).size
    }

    /**
     * Direct children plus, recursively, the children of expanded ones. For example, 2 children
     * with one expanded over 3 gives 5.
     */
    private fun getTotalChildCount(node: BaseNode): Int {
        var count = node.children.size
        node.children.forEach {
            if (it.isExpanded) {
                count += getTotalChildCount(it)
            }
        }
        return count
    }

    fun nodeReplaceChildData(parentNode: BaseNode, newDataList: List<BaseNode>) {
        // The model is replaced before any rows are touched.
        val oldRowCount = expandNodes(parentNode.childNode).size
        parentNode.clearChildren()
        parentNode.addChildren(newDataList)
        val pos = items.indexOf(parentNode)
        if (pos != -1 && parentNode.isExpanded) {
            val startIndex = pos + 1
            val lastIndex = oldRowCount
            removeAtRange(IntRange(startIndex, (pos + lastIndex)))
            addAll(startIndex, newDataList)
        }
    }

    /**
     * Turns nodes into list rows. An expanded node adds its direct children and then a
     * MoreCommentNode. A collapsed node with children adds only a MoreCommentNode, and a childless
     * node adds itself alone. For example, A (expanded, 2 children), B (collapsed, 1 child) and C
     * give A, a1, a2, more(A), B, more(B), C.
     */
    fun expandNodes(nodes: List<BaseNode>?): List<BaseNode> {
        val result: MutableList<BaseNode> = java.util.ArrayList()
        // A null list yields no rows.
        if (nodes == null) {
            return result
        }
        nodes.forEach {
            result.add(it)
            if (it.isExpanded) {
                result.addAll(it.children)
                val moreNode = MoreCommentNode().apply {
                    firstNode = it
                }
                result.add(moreNode)
            } else if (it.children.isNotEmpty()) {
                result.add(
                    MoreCommentNode().apply {
                        firstNode = it
                    }
                )
            }
        }
        return result
    }

    /**
     * Every insertion path below goes through expandNodes, so callers pass tree nodes, never
     * already flattened rows.
     */
    override fun submitList(list: List<BaseNode>?) {
        super.submitList(expandNodes(list))
    }

    override fun add(data: BaseNode) {
        super.addAll(expandNodes(listOf(data)))
    }

    override fun addAll(collection: Collection<BaseNode>) {
        super.addAll(expandNodes(collection.toList()))
    }

    override fun add(position: Int, data: BaseNode) {
        super.addAll(position, expandNodes(listOf(data)))
    }

    override fun addAll(position: Int, collection: Collection<BaseNode>) {
        super.addAll(position, expandNodes(collection.toList()))
    }

    /**
     * Registers the same listener for each view id.
     */
    fun addChildClickIds(vararg idList: Int, listener: BaseQuickAdapter.OnItemChildClickListener<BaseNode>) {
        idList.forEach {
            addOnItemChildClickListener(it) { adapter, view, position ->
                listener.onItemClick(adapter,view,position)
            }
        }
    }
}
