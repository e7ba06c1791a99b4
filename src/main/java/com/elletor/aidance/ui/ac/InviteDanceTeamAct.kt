/*
 * Shows a back button and a two-tab pager of TeamInviteFrag pages for team invitations.
 * DslTabLayoutUtil pairs each adapter page with the title at the same list position.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActInviteDanceTeamBinding
import com.elletor.aidance.ui.adapter.CommonPagerAdapter
import com.elletor.aidance.ui.fm.TeamInviteFrag
import com.elletor.aidance.utils.DslTabLayoutUtil
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.onClick

/**
 * des:邀请入队
 *
 */
class InviteDanceTeamAct : BaseActivity<DanceTeamVM, ActInviteDanceTeamBinding>() {

    /**
     * The no-argument page is paired with the first tab title below, and the page built with false
     * with the second.
     */
    val pagerAdapter: CommonPagerAdapter by lazy {
        CommonPagerAdapter(this).apply {
            fragments.add(TeamInviteFrag()) //我的邀请
            fragments.add(TeamInviteFrag(false)) //他人邀请
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }
        // The title list must keep the same order and count as pagerAdapter.fragments, since
        // titles pair with pages by position.
        DslTabLayoutUtil.getTopViewDslTabLayout(this, mBind.tabLayout, mBind.viewPager, pagerAdapter,
            arrayListOf(
                getString(R.string.community_interaction_my_team_invite),
                getString(R.string.community_interaction_other_invite)
            )
        )
    }


    override fun isBlack() = false

    override fun showTitleView() = false
}
