/*
 * Shows one dance team's detail page and lets the user apply to join it or withdraw an
 * application. Each onResume fetches the team detail, and its applyStatus decides which buttons
 * show. Status 1 first loads the user's own team, which replaces the view model's teamId, role and
 * status. Any other status builds the tabs at once. The tab pager is set up only once per activity
 * instance. The apply and cancel buttons send their request and then switch the buttons and the
 * view model status locally.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elletor.aidance.bean.DanceTeamDetail
import com.elletor.aidance.bean.MyDanceTeam
import com.elletor.aidance.ui.adapter.CommonPagerAdapter
import com.elletor.aidance.ui.fm.MomentListFrag
import com.elletor.aidance.ui.fm.TeamNotificationFrag
import com.elletor.aidance.utils.DslTabLayoutUtil
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.intent.lazyField
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.elletor.aidance.databinding.ActDanceTeamDetailBinding
import com.elletor.aidance.viewmodel.TeamMomentVM
import com.template.image.loadImage
import rxhttp.toAwait

class DanceTeamDetailAct : BaseActivity<TeamMomentVM, ActDanceTeamDetailBinding>() {
    override fun isBlack(): Boolean = false
    override fun showTitleView(): Boolean = false

    //从 intent 的同名参数读取，缺省为 0
    val teamId: Int by lazyField {
        // The safe cast also yields 0 when the extra exists but is not an Int.
        this?.intent?.getSerializableExtra(it.name) as? Int ?: 0
    }

    private var myTeam: MyDanceTeam? = null
    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        // The view model starts with the intent's id; getMyDanceTeam may overwrite it later with
        // the member's own team id.
        mViewModel.teamId = teamId
        // The More button is visible only when the detail reports applyStatus 1, so only then can
        // this open ManageDanceTeamAct.
        mBind.ivMore.onClick {
            val context: Context = this@DanceTeamDetailAct
            val pairs = emptyArray<Pair<String, Any?>>()
            val intent = Intent(context, ManageDanceTeamAct::class.java)
            if (pairs.isNotEmpty()) intent.withArguments(*pairs)
            if (context !is Activity) intent.newTask()
            context.startActivity(intent)
        }
        mBind.tvApplyJoin.onClick {
            scopeLife {
                showLoad()
                RequestRepository.applyJoinTeam(teamId).toAwait<BaseBean<Any>>()
                    .runCatching { await() }.onSuccess {
                        hideLoad()
                        if (it.code == 0) {
                            // Setting 3 matches what getTeamDetail shows for applyStatus 3, so the
                            // screen stays consistent without waiting for the next onResume
                            // refetch.
                            mViewModel.status.value = 3
                            mBind.tvCancelApply.show()
                            mBind.tvApplyJoin.show(false)
                        } else showToast(it.msg)
                    }.onFailure { hideLoad();it.printStackTrace();showToast("网络错误，请重试") }
            }
        }
        mBind.tvCancelApply.onClick {
            scopeLife {
                showLoad()
                RequestRepository.cancelApply().toAwait<BaseBean<Any>>()
                    .runCatching { await() }.onSuccess {
                        hideLoad()
                        if (it.code == 0) {
                            // Status 5 is neither 1 nor 3, which is the case getTeamDetail maps to
                            // showing the apply button.
                            mViewModel.status.value = 5
                            mBind.tvCancelApply.show(false)
                            mBind.tvApplyJoin.show(true)
                        } else showToast(it.msg)
                    }.onFailure { hideLoad();it.printStackTrace();showToast("网络错误，请重试") }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The detail is refetched on every resume, for example after returning from
        // ManageDanceTeamAct, so the buttons follow server state.
        getTeamDetail()
    }

    //获取舞队详情
    private fun getTeamDetail() {
        scopeLife {
            showLoad()
            RequestRepository.getTeamDetail(teamId).toAwait<BaseBean<DanceTeamDetail>>()
                .runCatching { await() }.onSuccess {
                    hideLoad()
                    if (it.code == 0) {
                        // A null data body changes nothing on screen, and the loader has already
                        // been hidden.
                        it.data?.apply {
                            mViewModel.status.value = applyStatus
                            mBind.ivMore.show(applyStatus == 1)
                            mBind.tvCancelApply.show(applyStatus == 3)
                            // For example, applyStatus 3 shows only cancel, 1 shows only More, and
                            // 0 or 5 shows only apply.
                            mBind.tvApplyJoin.show(applyStatus != 1 && applyStatus != 3 )
                            mBind.tvTeamName.text = danceTeam.teamName
                            mBind.ivTeamAvatar.loadImage(danceTeam.logoResource)
                            // With 1 the tabs wait for the my-team request, so they appear only
                            // after it succeeds; otherwise they are built immediately.
                            if (applyStatus == 1)
                                getMyDanceTeam()
                            else
                                initViewPager()

                        }

                    }
                }.onFailure {
                    hideLoad()
                    it.printStackTrace()
                    it.message?.let { msg -> showToast(msg) }
                }
        }
    }

    //获取我的舞队
    private fun getMyDanceTeam() {
        scopeLife {
            // No loader is shown here because this request is chained after getTeamDetail, which
            // has already hidden its own loader.
            RequestRepository.getMyDanceTeam().toAwait<BaseBean<MyDanceTeam>>()
                .runCatching { await() }.onSuccess {
                    if (it.code == 0) {
                        it.data?.apply {
                            myTeam = it.data
                            // Replaces the intent's team id with the member's own team id, and
                            // member must be non-null here or !! throws. Errors from this request
                            // show a toast; the tabs are built on the next successful resume.
                            mViewModel.teamId = member!!.danceTeamId
                            mViewModel.role = role
                            mViewModel.status.value = status
                            // These overwrite the name and logo set from the detail response with
                            // the member's own team data.
                            mBind.tvTeamName.text = danceTeam?.teamName
                            mBind.ivTeamAvatar.loadImage(it.data?.danceTeam?.logoResource)
                            initViewPager()
                        }


                    } else showToast(it.msg)
                }.onFailure {
                    it.printStackTrace()
                    it.message?.let { msg -> showToast(msg) }
                }
        }
    }

    private var isInit = false
    private fun initViewPager() {
        // onResume can reach this many times, so without the guard the tab layout would be set up
        // again over the same pager.
        if (!isInit) {
            DslTabLayoutUtil.getTopViewDslTabLayout(
                this,
                mBind.tabLayout,
                mBind.viewPager,
                pageAdap,
                arrayListOf(
                    getString(com.elletor.aidance.R.string.community_module_dance_team_best),
                    getString(com.elletor.aidance.R.string.community_module_dance_team_latest),
                    getString(com.elletor.aidance.R.string.community_module_dance_team_notice)
                )
            )
            isInit = true
        }
    }

    /**
     * The adapter is created lazily on the first initViewPager call, and its fragment order must
     * match the three tab titles: best, latest, notice.
     */
    val pageAdap by lazy {
        CommonPagerAdapter(this@DanceTeamDetailAct).apply {
            fragments.add(MomentListFrag(true))
            fragments.add(MomentListFrag(false))
            fragments.add(TeamNotificationFrag())
        }
    }
}
