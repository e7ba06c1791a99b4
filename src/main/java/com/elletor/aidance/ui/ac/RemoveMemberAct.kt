/*
 * Shows a paged list of either dance-team members or group-chat members, lets the user tick some
 * of them, and removes the ticked ones after a confirmation dialog. The isRemoveGroupMember extra
 * picks the mode once: it decides which adapter is attached, which loader runs on start, refresh
 * and load-more, and which remove call the dialog triggers. Selection lives only in each item's
 * isSelect flag. Row clicks toggle it, doRemoveCheck reads it to decide whether to open the
 * dialog, and the remove methods read it to build the id list and then drop those rows locally
 * when the server returns code 0.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.os.Parcelable
import com.elletor.aidance.R
import com.elletor.aidance.bean.ChatGroupListBean
import com.elletor.aidance.bean.MemberBean
import com.elletor.aidance.databinding.ActGroupMemberListBinding
import com.elletor.aidance.databinding.ItemMineVisitorBinding
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.onClick
import com.elletor.common.ext.refresh
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.lazyField
import com.template.image.loadImage
import rxhttp.toAwait

class RemoveMemberAct : BaseActivity<DanceTeamVM, ActGroupMemberListBinding>() {

    /**
     * Page 1 means the team list is replaced, and higher pages are appended to it; the group
     * loader never reads this value.
     */
    private var pageNum = 1
    /**
     * Kept as a string, defaulting to "0", and converted with toInt for team calls and toLong for
     * group calls, so a non-numeric extra throws at conversion.
     */
    private val teamId by bundle("0")

    /**
     * In team mode it is compared with 2 and 3 to filter members; in group mode it is compared
     * with LoginManager.uid and with member uids.
     */
    private val role by bundle(0)
    /**
     * Lazy, but initAdapter registers click handlers on both adapters, so it is created even in
     * group mode.
     */
    private val teamAdap by lazy {
        object : BaseBindAdapter<MemberBean, ItemMineVisitorBinding>() {
            override fun onBindData(
                holder: BindingViewHolder<ItemMineVisitorBinding>,
                position: Int,
                item: MemberBean
            ) {
                holder.binding.let {
                    it.tvTime.show(false)
                    it.cbSelect.show()
                    it.cbSelect.isChecked = item.isSelect
                    it.ivAvatar.loadImage(item.imageurl)
                    // The team nickname is shown when present, otherwise the account nickname.
                    it.tvNickname.text = item.teamNickname ?: item.nickname
                }
            }
        }
    }
    /**
     * Created eagerly with the activity, unlike teamAdap.
     */
    private val gropuAdap =
        object : BaseBindAdapter<ChatGroupListBean, ItemMineVisitorBinding>() {
            override fun onBindData(
                holder: BindingViewHolder<ItemMineVisitorBinding>,
                position: Int,
                item: ChatGroupListBean
            ) {
                holder.binding.let {
                    it.tvTime.show(false)
                    it.ivAvatar.loadImage(item.userImg)
                    it.cbSelect.show(true)
                    it.cbSelect.isChecked = item.isSelect
                    it.tvNickname.text = item.userName
                }
            }
        }

    //0.舞团成员列表 1群聊成员列表
    private val isRemoveGroupMember by bundle(0)


    override fun isBlack(): Boolean {
        return true
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.tvTitle.text = getString(R.string.community_module_dance_team_manage_remove)
        initAdapter()
        setClick()
        if (isRemoveGroupMember == 1) getGroupMemberList() else getDanceMemberList()
    }

    private fun setClick() {
        mBind.ivBack.onClick { finish() }
        mBind.tvConfirm.show()
        mBind.tvConfirm.onClick {
            //移除成员
            doRemoveCheck()
        }
        mBind.refresh.refresh {
            pageNum = 1
            if (isRemoveGroupMember == 1) getGroupMemberList() else getDanceMemberList()
        }.loadMore {
            // In group mode the page still increments, but getGroupMemberList fetches the full
            // list again and replaces it.
            pageNum++
            if (isRemoveGroupMember == 1) getGroupMemberList() else getDanceMemberList()
        }
    }

    private fun initAdapter() {
        if (isRemoveGroupMember == 1) {
            mBind.rvMemberList.vertical().setAdapter(gropuAdap)
            gropuAdap.setStateViewLayout(this, R.layout.layout_empty_list)
            gropuAdap.isStateViewEnable = true
        } else {
            mBind.rvMemberList.vertical().setAdapter(teamAdap)
            teamAdap.setStateViewLayout(this, R.layout.layout_empty_list)
            teamAdap.isStateViewEnable = true
        }

        // Both adapters get handlers whatever the mode, but only the attached one receives taps;
        // the flag is flipped in place and the item is passed as a change payload.
        teamAdap.addClickViews(
            listOf(
                R.id.ll_item,
                R.id.cb_select
            )
        ) { adapter, view, pos ->
            teamAdap.items[pos].isSelect = !teamAdap.items[pos].isSelect
            teamAdap.notifyItemChanged(pos, teamAdap.items[pos])
        }
        gropuAdap.addClickViews(
            listOf(
                R.id.ll_item,
                R.id.cb_select
            )
        ) { adapter, view, pos ->
            gropuAdap.items[pos].isSelect = !gropuAdap.items[pos].isSelect
            gropuAdap.notifyItemChanged(pos, gropuAdap.items[pos])
        }
    }

    //获取舞队成员列表
    private fun getDanceMemberList() {
        showLoad()
        mViewModel.getDanceMemberList(teamId.toInt(), pageNum).observeForever {
            it.onSuccess { bean ->
                hideLoad()
                if (bean.code == 0) {
                    bean.data?.let {
                        // Role 2 keeps only members whose role is 1 or 2, and role 3 keeps
                        // everyone except role 3; for any other role the adapter is left
                        // unchanged. For example, with role 3 and member roles [1,2,3,3], two rows
                        // are shown.
                        if (role == 2) {
                            val list = it.`lists`?.filter {
                                it.role == 1 || it.role == 2
                            }
                            // On page 1 the filtered list, which may be null, replaces the data;
                            // later pages append it, with null treated as empty.
                            if (pageNum == 1) teamAdap.setList(list) else teamAdap.setList(teamAdap.items + list.orEmpty())
                        }

                        if (role == 3) {
                            val list = it.`lists`?.filter {
                                it.role != 3
                            }
                            if (pageNum == 1) teamAdap.setList(list) else teamAdap.setList(teamAdap.items + list.orEmpty())
                        }
                    }

                } else showToast(bean.msg)
            }
            it.onFailure {
                it.printStackTrace()
                hideLoad()
            }
        }

    }

    //获取群成员列表
    private fun getGroupMemberList() {
        scopeLife {
            showLoad()
            RequestRepository.getGroupUserList(teamId.toLong())
                .toAwait<BaseBean<List<ChatGroupListBean>>>()
                .runCatching {
                    await()
                }.onSuccess {
                    hideLoad()
                    if (it.code == 0) {
                        // When role equals the current uid, only the user's own entry is hidden.
                        // Otherwise every admin is hidden except the one whose uid equals role:
                        // with role 7 and admins 7 and 9, admin 7 stays and admin 9 is hidden.
                        if (role == LoginManager.uid) {//过滤本人
                            it.data?.filter { it.uid != LoginManager.uid }?.let {
                                gropuAdap.setList(it)
                            }
                        } else {
                            it.data?.filter {
                                (!(it.groupAdmin == 1 && it.uid != role))
                            }?.let {
                                gropuAdap.setList(it)
                            }
                        }
                    } else showToast(it.msg)
                }.onFailure {
                    it.printStackTrace()
                    hideLoad()
                    showToast("网络错误，请重试")
                }
        }
    }

    //移除成员校验
    private fun doRemoveCheck() {
        // && binds tighter than ||, so each half checks only the adapter for the current mode, and
        // the dialog opens only when at least one row is ticked there.
        if (isRemoveGroupMember == 1 && gropuAdap.items.none { it.isSelect } ||
            isRemoveGroupMember != 1 && teamAdap.items.none { it.isSelect }
        ) {
            showToast("请先选中成员")
        } else {
            CommonDia(this).apply {
                mBind.tvTitle.text = getString(R.string.community_module_dance_team_manage_remove)
                mBind.tvContent.text = "确定要移除选中的成员吗？"
                setOnConfirm {
                    // The confirm action dispatches on the same mode flag, so it always removes
                    // from the list that was checked.
                    if (isRemoveGroupMember == 1) removeGroupMember() else removeDanceTeamMember()
                }
            }.show()

        }
    }

    //移除舞队成员
    private fun removeDanceTeamMember() {
        // Selected user ids are sent as one comma-separated string, for example "12,15".
        val userIds = teamAdap.items.filter { it.isSelect }.joinToString(",") { it.userId.toString() }
        showLoad()
        mViewModel.removeTeamMember(teamId.toInt(), userIds).observeForever {
            it.onSuccess { bean ->
                hideLoad()
                if (bean.code == 0) {
                    //删除选中的数据
                    for (i in teamAdap.data.size - 1 downTo 0) {
                        if (teamAdap.data[i].isSelect) teamAdap.removeAt(i)
                    }
                }

            }
            it.onFailure {
                hideLoad()

            }
        }
    }


    //移除群成员
    private fun removeGroupMember() {
        // Group removal identifies members by uid rather than userId.
        val userIds = gropuAdap.items.filter { it.isSelect }.joinToString(",") { it.uid.toString() }
        scopeLife {
            showLoad()
            RequestRepository.removeGroupMember(teamId.toLong(), userIds)
                .toAwait<BaseBean<Any>>()
                .runCatching {
                    await()
                }.onSuccess {
                    hideLoad()
                    if (it.code == 0) {
                        //删除选中的数据
                        for (i in gropuAdap.data.size - 1 downTo 0) {
                            if (gropuAdap.data[i].isSelect) gropuAdap.removeAt(i)
                        }
                    } else {
                        showToast(it.msg)
                    }
                }.onFailure {
                    it.printStackTrace()
                    hideLoad()
                }
        }
    }

    //按属性名读取 intent 参数，取不到时使用默认值
    private inline fun <reified T> bundle(defValue: T) = lazyField {
        val key = it.name
        (if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
            // The as? cast returns null on a type mismatch, so for example an Int sent under
            // teamId falls back to "0" instead of throwing.
            this?.intent?.getParcelableExtra<Parcelable>(key) as? T
        } else {
            this?.intent?.getSerializableExtra(key) as? T
        }) ?: defValue
    }


}
