/*
 * Lists a dance team's members page by page and lets the user hand the leader role to one of them.
 * initView wires pull-to-refresh and load-more to the shared pageNum counter; getDanceMemberList
 * then fetches that page through the view model and replaces or extends the adapter's items.
 * Tapping a row's button opens a confirmation dialog, and confirming calls transferLeader, which
 * closes the screen once the server replies with code 0. The intent-supplied teamId is sent with
 * both requests.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.os.Parcelable
import com.elletor.aidance.R
import com.elletor.aidance.bean.MemberBean
import com.elletor.aidance.databinding.ActGroupMemberListBinding
import com.elletor.aidance.databinding.ItemSetAdminLeaderBinding
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.onClick
import com.elletor.common.ext.refresh
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.lazyField
import com.template.image.loadImage
import com.elletor.common.ext.BaseBindAdapter

/**
 * 转让队长
 */
class TransferTeamLeaderAct : BaseActivity<DanceTeamVM, ActGroupMemberListBinding>() {

    /**
     * 1-based page index shared by refresh, load-more and the response handler, which uses it to
     * choose between replacing and appending.
     */
    private var pageNum: Int = 1

    // Read from the launching intent under the property name, falling back to 0
    private val teamId: Int by lazyField { property ->
        val key = property.name
        // Int's boxed class is not a Parcelable, so this test is false and the value is read as a
        // Serializable extra.
        val value = if (Parcelable::class.java.isAssignableFrom(Int::class.javaObjectType)) {
            this?.intent?.getParcelableExtra<Parcelable>(key) as? Int
        } else {
            this?.intent?.getSerializableExtra(key) as? Int
        }
        value ?: 0
    }

    private val adap by lazy {
        object : BaseBindAdapter<MemberBean, ItemSetAdminLeaderBinding>(){
            override fun onBindData(
                holder: BindingViewHolder<ItemSetAdminLeaderBinding>,
                position: Int,
                item: MemberBean
            ) {
                holder.binding.ivAvatar.loadImage(item.imageurl)
                // Prefers the team nickname and falls back to the account nickname when it is
                // null.
                holder.binding.tvName.text = item.teamNickname?:item.nickname
                holder.binding.tvSet.text = getString(R.string.community_module_dance_team_manage_transfer_leader)

            }

        }
    }

    override fun showTitleView() = false

    override fun isBlack() = true

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        mBind.tvTitle.text = getString(R.string.community_module_dance_team_manage_transfer_leader)
        mBind.rvMemberList.vertical().adapter = adap
        // Refresh resets to page 1, so the response replaces the list instead of appending to it.
        mBind.refresh.refresh {
            pageNum = 1
            getDanceMemberList()
        }.loadMore {
            pageNum++
            getDanceMemberList()
        }
        adap.addClickViews(listOf(R.id.tv_set)) { _, _, position ->
            CommonDia(this).apply {
                val name = adap.items.get(position).teamNickname?:adap.items.get(position).nickname
                mBind.tvTitle.text = getString(R.string.community_module_dance_team_manage_transfer_leader)
                mBind.tvContent.text = "确认将队长转让给\"${name}\"吗？ 转让后您将失去队长头衔！"
                setOnConfirm {
                    // Uses the tapped row's userId as the new leader.
                    transferLeader(adap.items[position].userId)
                }

            }.show()
        }
        adap.setStateViewLayout(this,R.layout.layout_empty_list)
        adap.isStateViewEnable = true
        getDanceMemberList()
    }

    private fun getDanceMemberList() {
        mViewModel.getDanceMemberList(teamId,pageNum).observeForever {
            it.onSuccess {
                if (it.code != 0) return@onSuccess showToast(it.msg)
                it.data?.let {
                    // Members whose role is 3 are dropped before display.
                    val members = it.lists?.filter { it.role!= 3 }
                    // For example, page 2 appends its filtered members after the items already
                    // shown.
                    adap.setList(if (pageNum == 1) members else adap.items + members.orEmpty())
                }
            }.onFailure {
                // Undoes the increment from load-more, so the next load-more asks for the same
                // page again.
                if (pageNum > 1) pageNum--
                showToast(it.message ?: "加载失败")
            }
        }
    }

    internal fun transferLeader(newCaptainUserId:Int){


        showLoad()
        mViewModel.transferLeader(newCaptainUserId,teamId).observeForever {
            it.onSuccess {
                hideLoad()
                // A non-zero code leaves the screen open and shows the server message.
                if (it.code != 0) return@onSuccess showToast(it.msg)
                showToast("转让成功")
                finish()
            }.onFailure { it.printStackTrace();hideLoad() }
        }
    }

}
