package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragInteractBinding
import com.elletor.aidance.ui.ac.InteractMsgAct
import com.elletor.aidance.ui.ac.InviteDanceTeamAct
import com.elletor.aidance.ui.ac.NewFansAct
import com.elletor.aidance.ui.ac.SystemNoticeListAct
import com.elletor.aidance.viewmodel.CommunityViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.onClick
import com.elletor.common.ext.refresh
import com.elletor.common.ext.show

/**
 * des:互动 (社区第二页): 点赞/收藏/评论消息、新粉丝、舞队邀请、系统通知、会话列表
 */
class InteractFrag : BaseFragment<CommunityViewModel, FragInteractBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // tabIndex is InteractMsgAct's page: like, favor, comment.
        mBind.llLike.onClick { startActivity(Intent(mActivity, InteractMsgAct::class.java).putExtra("tabIndex", 0)) }
        mBind.llFavor.onClick { startActivity(Intent(mActivity, InteractMsgAct::class.java).putExtra("tabIndex", 1)) }
        mBind.llComment.onClick { startActivity(Intent(mActivity, InteractMsgAct::class.java).putExtra("tabIndex", 2)) }
        mBind.rlNewFans.onClick { startActivity(Intent(mActivity, NewFansAct::class.java)) }
        mBind.rlInviteTeam.onClick { startActivity(Intent(mActivity, InviteDanceTeamAct::class.java)) }
        mBind.llSystemNotice.onClick { startActivity(Intent(mActivity, SystemNoticeListAct::class.java)) }
        mBind.refresh.refresh { getUnreadCount() }
        // 会话列表 (ChatFrag) 占系统通知区域
        mBind.rvSystemNotice.show(false)
        childFragmentManager.beginTransaction().add(R.id.ll_system_notice, ChatFrag()).commit()
    }

    override fun onResume() {
        super.onResume()
        getUnreadCount()
    }

    //未读数: 9 新粉丝, 7 舞队邀请, 8 入队申请
    private fun getUnreadCount() {
        mViewModel.getUnreadCount().observe(viewLifecycleOwner) { result ->
            mBind.refresh.finishRefresh()
            result.onSuccess {
                val byType = it.data?.unreadByType ?: return@onSuccess
                showCount(mBind.tvNewFansCount, byType["9"] ?: 0)
                showCount(mBind.tvInviteCount, (byType["7"] ?: 0) + (byType["8"] ?: 0))
            }
        }
    }

    private fun showCount(view: TextView, count: Int) {
        view.show(count > 0)
        view.text = if (count > 99) "99+" else count.toString()
    }
}
