/*
 * Shows a team's members in one list, split into role groups that each start with a header row
 * giving the group's title and size. setMemberList turns a flat MemberBean list into Header and
 * Member rows and submits them. onItemViewType reads each row's itemType to pick which of the two
 * registered providers builds and binds it. Clicks and long presses reach the caller through two
 * stored lambdas, and only for member rows. The position passed to them counts header rows too.
 */
package com.elletor.aidance.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.elletor.aidance.R
import com.elletor.aidance.bean.MemberBean
import com.elletor.common.ext.show
import com.template.image.loadImage

/**
 * 战队成员列表适配器
 * 支持按角色分组显示（普通成员、管理员、队长）
 */
class TeamMemberAdapter :
    BaseMultiItemAdapter<TeamMemberAdapter.ListItem>() {

    companion object {
        // 列表项类型
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_MEMBER = 2
    }

    // 数据模型
    sealed class ListItem(val itemType: Int) {
        /**
         * role keeps the raw role code the group came from; the header binder shows only title and
         * count.
         */
        data class Header(val title: String, val count: Int, val role: Int) :
            ListItem(VIEW_TYPE_HEADER)

        data class Member(val memberBean: MemberBean) :
            ListItem(VIEW_TYPE_MEMBER)
    }

    // 点击监听
    private var memberClickListener: ((MemberBean, Int) -> Unit)? = null
    /**
     * Returning true consumes the long press; when no lambda is set, long presses on members
     * report false.
     */
    private var memberLongClickListener: ((MemberBean, Int) -> Boolean)? = null

    init {
        // 注册Header类型的Provider
        addItemType(VIEW_TYPE_HEADER, object : OnMultiItemAdapterListener<ListItem, QuickViewHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_member_group_header, parent, false)
                return QuickViewHolder(view)
            }

            override fun onBind(holder: QuickViewHolder, position: Int, item: ListItem?) {
                // A null or non-Header item is skipped, so a reused holder keeps the text from its
                // previous binding.
                if (item is ListItem.Header) {
                    holder.setText(R.id.tv_group_title, item.title)
                    // The count is wrapped in parentheses, for example 5 members gives "(5)".
                    holder.setText(R.id.tv_group_count, "(${item.count})")
                }
            }
        })

        // 注册Member类型的Provider
        addItemType(VIEW_TYPE_MEMBER, object : OnMultiItemAdapterListener<ListItem, QuickViewHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_mine_visitor, parent, false)
                return QuickViewHolder(view)
            }

            override fun onBind(holder: QuickViewHolder, position: Int, item: ListItem?) {
                if (item is ListItem.Member) {
                    val member = item.memberBean
                    // 隐藏时间显示
                    holder.getView<View>(R.id.tv_time).show(false)
                    // 加载头像
                    holder.getView<ImageView>(R.id.iv_avatar).loadImage(member.imageurl)
                    // 设置昵称，管理员昵称后追加变体选择符
                    val displayNickname = when (member.role) {
                        // The team nickname wins over the account nickname when it is non-null;
                        // roles 3 and other codes show it unchanged, and role 2 gets the selector
                        // character appended.
                        3 -> "${member.teamNickname ?: member.nickname}"
                        2 -> "${member.teamNickname ?: member.nickname}\uFE0F"
                        else -> member.teamNickname ?: member.nickname
                    }
                    holder.setText(R.id.tv_nickname, displayNickname)
                }
            }
        })

        // 设置itemType判断
        onItemViewType { position, list ->
            list[position].itemType
        }

        // 设置点击事件
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position)
            // Header rows fall through here, so only member rows reach memberClickListener.
            if (item is ListItem.Member) {
                memberClickListener?.invoke(item.memberBean, position)
            }
        }

        // 设置长按事件
        setOnItemLongClickListener { adapter, view, position ->
            val item = getItem(position)
            if (item is ListItem.Member) {
                // With no listener set, the elvis operator yields false and the long press is left
                // unconsumed.
                memberLongClickListener?.invoke(item.memberBean, position) ?: false
            } else {
                false
            }
        }
    }

    /**
     * 根据成员列表设置数据
     * 自动按角色分组并添加Header
     * 顺序：队长 -> 管理员 -> 普通成员
     */
    fun setMemberList(members: List<MemberBean>) {
        val listItems = mutableListOf<ListItem>()
        
        // 按角色分组
        val groupedMembers = members.groupBy { it.role }
        
        // 按固定顺序添加：队长(3) -> 管理员(2) -> 普通成员(1)
        listOf(3, 2, 1).forEach { role ->
            val groupMembers = groupedMembers[role]
            // Only roles 3, 2 and 1 are looked up, so members with other role codes are left out,
            // and empty groups get no header. Within a group, groupBy keeps input order. Example:
            // two role-1 members and one role-3 member give Header(队长,1), the role-3 member,
            // Header(普通成员,2), then both role-1 members.
            if (!groupMembers.isNullOrEmpty()) {
                // 添加Header
                val title = getRoleTitle(role)
                listItems.add(ListItem.Header(title, groupMembers.size, role))
                // 添加成员列表
                groupMembers.forEach { member ->
                    listItems.add(ListItem.Member(member))
                }
            }
        }
        
        // Each call replaces the whole list; an empty input submits an empty list.
        submitList(listItems)
    }

    /**
     * 根据position获取成员数据
     */
    fun getMemberAt(position: Int): MemberBean? {
        val item = getItem(position)
        // Header rows yield null, so callers must handle a missing member.
        return if (item is ListItem.Member) item.memberBean else null
    }

    /**
     * 设置成员点击监听
     */
    fun setOnMemberClickListener(listener: (MemberBean, Int) -> Unit) {
        memberClickListener = listener
    }

    /**
     * 设置成员长按监听
     */
    fun setOnMemberLongClickListener(listener: (MemberBean, Int) -> Boolean) {
        memberLongClickListener = listener
    }

    /**
     * 根据角色获取标题
     */
    private fun getRoleTitle(role: Int): String {
        return when (role) {
            3 -> "队长"
            2 -> "管理员"
            // setMemberList asks only for 3, 2 and 1, so it never reaches the else branch.
            1 -> "普通成员"
            else -> "其他"
        }
    }
}
