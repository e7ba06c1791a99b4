/*
 * Shows a team's members in a paged list with pull-to-refresh. Refresh resets the page counter and
 * the collected list, and load-more advances the page; both then call getGroupInfoList. That
 * method appends each successful page to allMembers and passes the whole list to the adapter.
 * pageNum and allMembers are shared state, changed by both gestures and by the response handler.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.bean.MemberBean
import com.elletor.aidance.databinding.ActGroupMemberListBinding
import com.elletor.aidance.ui.adapter.TeamMemberAdapter
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.lazyField

class DanceTeamMemberListAct : BaseActivity<DanceTeamVM, ActGroupMemberListBinding>() {

    /**
     * 1-based page number sent with each request.
     */
    private var pageNum = 1
    private val allMembers = mutableListOf<MemberBean>()

    private val groupedAdapter by lazy {
        TeamMemberAdapter()
    }

    // Team id taken from the launching intent extra named after the property, 0 if absent
    private val teamId: Int by lazyField { property ->
        (this?.intent?.getSerializableExtra(property.name) as? Int) ?: 0
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun isBlack(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        mBind.tvTitle.text = getString(R.string.community_module_dance_team_manage_member)

        mBind.rvMemberList.vertical().adapter = groupedAdapter

        mBind.refresh.refresh {
            pageNum = 1
            allMembers.clear()
            getGroupInfoList()
        }.loadMore {
            pageNum++
            getGroupInfoList()
        }

        getGroupInfoList()
    }

    private fun getGroupInfoList() {
        // Each call observes the result for the team id and the page number current at that
        // moment.
        mViewModel.getDanceMemberList(teamId, pageNum).observeForever {
            it.onSuccess {
                if (it.code == 0) {
                    val data = it.data ?: return@onSuccess
                    // A first-page response replaces the earlier items, so a refresh shows only
                    // fresh data.
                    if (pageNum == 1) {
                        allMembers.clear()
                    }
                    allMembers.addAll(data.lists)
                    groupedAdapter.setMemberList(allMembers)
                    // Both indicators are stopped because either gesture may have started this
                    // fetch.
                    mBind.refresh.finishRefresh()
                    mBind.refresh.finishLoadMore()
                    // For example, a 20-item page with 40 loaded of 45 total keeps load-more on,
                    // while a 12-item page turns it off.
                    mBind.refresh.setEnableLoadMore(data.lists.size >= 20 && allMembers.size < data.totals)
                } else {
                    showToast(it.msg)
                    mBind.refresh.finishRefresh()
                    mBind.refresh.finishLoadMore()
                }
            }
            it.onFailure {
                showToast("网络错误，请重试")
                mBind.refresh.finishRefresh()
                mBind.refresh.finishLoadMore()
            }
        }
    }
}
