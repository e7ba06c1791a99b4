/*
 * Shows either the user's own dance team with its moment feed or a list of recommended teams to
 * join, chosen from the view model's myDanceTeam result. getData runs on every resume and again
 * once location permission is granted. A status of 1 copies team id, role and status into the
 * activity-scoped TeamMomentVM, sets up the child MomentListFrag and fills the team header. Any
 * other status loads recommended teams near a cached location. getData also stores the result in
 * myTeam, which the publish and manage handlers read, so those handlers need a result to have
 * arrived first.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.elletor.aidance.R
import com.elletor.aidance.bean.DanceTeamResult
import com.elletor.aidance.bean.MyDanceTeam
import com.elletor.aidance.databinding.FragDanceTeamBinding
import com.elletor.aidance.ui.ac.CreateDanceTeamAct
import com.elletor.aidance.ui.ac.DanceTeamDetailAct
import com.elletor.aidance.ui.ac.PublishMomentAct
import com.elletor.aidance.ui.adapter.RecommendDanceTeamAdap
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.ui.dialog.PublishMomentEntrancePop
import com.elletor.aidance.utils.LocationUtil
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.aidance.viewmodel.TeamMomentVM
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage

/**
 * 舞队广圈
 */
class DanceTeamFrag : BaseFragment<DanceTeamVM, FragDanceTeamBinding>() {

    /**
     * Scoped to the host activity; getData writes the current team id, role and status here when
     * the user belongs to a team.
     */
    private val teamMomentVM: TeamMomentVM by activityViewModels()

    /**
     * Page number sent with the recommended-team request; nothing in this class changes it from 1.
     */
    private var pageNum = 1

    /**
     * Created once per fragment instance, so initMoment attaches the same child that getData later
     * configures with setAdapterRole and refreshes with getData.
     */
    private val momentFrag = MomentListFrag(false)

    private val recommendAdap by lazy {
        RecommendDanceTeamAdap()
    }

    /**
     * Set only by getData; reading it before a successful result arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myTeam: MyDanceTeam

    override fun initView(savedInstanceState: Bundle?) {
        initMoment()
        initRecommendAdap()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first load goes through the location permission request, and getData runs from
        // onGranted.
        requestPermissions()
    }

    private fun initMoment() {
        // Put into R.id.layout_moment of this fragment's view when the view is created, in place of
        // one restored with it. The same momentFrag instance is kept for later getData calls.
        childFragmentManager.beginTransaction().replace(R.id.layout_moment, momentFrag).commit()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        //创建舞队
        mBind.tvCreateTeam.onClick {
            showLoad()
            // The decision order is isMember first, then status 1 (joined), then status 3
            // (application pending), and anything else opens CreateDanceTeamAct. For example,
            // isMember false with status 2 opens the creation screen. A non-zero code or null data
            // only hides the loading view.
            mViewModel.myDanceTeam.observeForever {
                it.onSuccess {
                    if (it.code == 0) {
                        it.data?.let {
                            if (it.isMember) {
                                showToast("您已拥有舞队，不能创建新的舞队")
                            } else if (it.status == 1) {
                                showToast("您已加入舞队，不能创建新的舞队")
                            } else if (it.status == 3) {
                                showToast("您已申请加入舞队，请等待管理员通过")
                            } else {
                                // Falls back to an empty Intent when the fragment has no context.
                                startActivity(
                                    context?.let { ctx ->
                                        Intent(
                                            ctx,
                                            CreateDanceTeamAct::class.java
                                        )
                                    } ?: Intent()
                                )
                            }
                        }
                    }
                    hideLoad()
                }.onFailure { hideLoad(); showToast("网络错误，请重试") }
            }
        }

        //发布动态
        mBind.ivPublish.onClick {
            // Roles 2 and 3 choose the kind of post from the pop. Any other role goes straight to
            // PublishMomentAct with isPublishMoment set to 1. member!! throws if member is null.
            if (myTeam.role == 2 || myTeam.role == 3) {
                // 角色为 2 或 3 时弹出发布入口选择
                publishMomentEntrancePop.showByView(it)
            } else {
                startActivity(
                    context?.let { ctx ->
                        Intent(
                            ctx,
                            PublishMomentAct::class.java
                        ).apply {
                            withArguments(
                                "isPublishMoment" to 1,
                                "teamId" to myTeam.member!!.danceTeamId
                            )
                        }
                    } ?: Intent()
                )
            }
        }

        //管理舞队
        mBind.tvManageTeam.onClick {
            // Opens the detail screen of the user's own team, taking the id from myTeam.member.
            startActivity(
                context?.let { ctx ->
                    Intent(
                        ctx,
                        DanceTeamDetailAct::class.java
                    ).apply { withArguments("teamId" to myTeam.member!!.danceTeamId) }
                } ?: Intent()
            )
        }
    }

    /**
     * 发布动态入口弹窗
     */
    private val publishMomentEntrancePop by lazy {
        // Built on first use with the host activity; its onClick also reads myTeam, so it is only
        // safe to show after getData has set it.
        PublishMomentEntrancePop(mActivity).apply {
            onClick = {
                startActivity(
                    context?.let { ctx ->
                        Intent(
                            ctx,
                            PublishMomentAct::class.java
                        ).apply {
                            // it is the value the pop hands to onClick, passed on unchanged as
                            // isPublishMoment.
                            withArguments(
                                "isPublishMoment" to it,
                                "teamId" to myTeam.member!!.danceTeamId
                            )
                        }
                    } ?: Intent()
                )
            }
        }
    }

    private fun initRecommendAdap() {
        mBind.rvRecommend.vertical().setAdapter(recommendAdap)
        // The empty layout replaces the list when recommendAdap has no items.
        recommendAdap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        recommendAdap.isStateViewEnable = true
        mBind.rvRecommend.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ).apply {
                // The !! throws if the divider drawable cannot be loaded.
                setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_item_divide)!!)
            })
        //点击事件
        recommendAdap.addClickViews(listOf(R.id.tv_tolook, R.id.tv_cancel_apply, R.id.tv_apply_join)) { _, v, index ->
            when (v.id) {
                R.id.tv_tolook -> {
                    val team = recommendAdap.items[index] as DanceTeamResult
                    startActivity(
                        context?.let { ctx ->
                            Intent(
                                ctx,
                                DanceTeamDetailAct::class.java
                            ).apply { withArguments("teamId" to team.danceTeam.id) }
                        } ?: Intent()
                    )
                }
                R.id.tv_cancel_apply -> {
                    //取消申请
                    cancelApply()
                }
                R.id.tv_apply_join -> {
                    applyJoinTeam(recommendAdap.items[index] as DanceTeamResult)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume lets the layout switch after returning from the create,
        // detail or publish screens.
        getData()
    }

    private fun getData() {
        // 检查我是否拥有舞队
        showLoad(null, false)
        // The observer is tied to the view's lifecycle, so it stops delivering once the view is
        // destroyed.
        mViewModel.myDanceTeam.observe(viewLifecycleOwner) {
            it.onSuccess {
                if (it.code == 0) {
                    it.data?.let {
                        myTeam = it
                        // 状态不为 1 时显示推荐舞队列表
                        if (it.status != 1) {
                            mBind.layoutMyTeam.show(false)
                            mBind.layoutMoment.show(false)
                            mBind.ivPublish.show(false)
                            mBind.llRecommend.show(true)
                            // 获取列表数据
                            getRecommendTeamList()
                        } else {
                            // 状态为 1 时显示我的舞队及动态
                            teamMomentVM.teamId = it.member!!.danceTeamId
                            // The role goes into the shared view model and into momentFrag's
                            // adapter before momentFrag.getData runs.
                            teamMomentVM.role = it.role
                            teamMomentVM.status.value = it.status

                            momentFrag.setAdapterRole(it.role)

                            momentFrag.getData()
                            mBind.ivPublish.show(true)
                            mBind.layoutMyTeam.show(true)
                            mBind.layoutMoment.show(true)
                            mBind.llRecommend.show(false)

                            // danceTeam!! throws if a status-1 result has no danceTeam.
                            mBind.myTeamAvatar.loadImage(
                                it.danceTeam!!.logoResource,
                                R.drawable.icon_default_avatar
                            )
                            mBind.tvMyTeamName.text = it.danceTeam!!.teamName
                        }
                    }
                } else {
                    showToast(it.msg)
                }
                // Loading is hidden 800 ms later. Posting on ivPublish runs the hide on the main
                // thread through that view.
                mBind.ivPublish.postDelayed({
                    hideLoad()
                }, 800)
            }.onFailure {
                it.printStackTrace()

                hideLoad()
            }
        }
    }


    /**
     * Cached after the first lookup; if LocationUtil returns null, the next getRecommendTeamList
     * tries again.
     */
    var location: Location? = null

    private fun requestPermissions() {
        XXPermissions.with(this)
            .permission(
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            ).request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    getData()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    // Hides the moment area when the denied list holds two or more permissions,
                    // for example both location permissions.
                    if (permissions.size >= 2) {
                        mBind.layoutMoment.show(false)
                    }
                    XXPermissions.isDoNotAskAgainPermissions(
                        mActivity,
                        Permission.ACCESS_FINE_LOCATION
                    )
                    XXPermissions.isDoNotAskAgainPermissions(
                        mActivity,
                        Permission.ACCESS_COARSE_LOCATION
                    )
                }
            })
    }

    private fun getRecommendTeamList() {
        // 获取位置
        scopeLife {
            showLoad()
            if (location == null) {
                // Fetched only when no location is cached yet, so later refreshes reuse the first
                // position found.
                location = LocationUtil.getLocation(this)
            }
            // 经纬度异常就为0
            recommendAdap.location = (
                location
            )
            // With no location, 0.0 is sent for both longitude and latitude.
            mViewModel.getDanceTeamList(
                pageNum,
                location?.longitude ?: 0.0,
                location?.latitude ?: 0.0
            ).observeForever {
                it.onSuccess {
                    hideLoad()
                    if (it.code == 0) {
                        it.data?.let {
                            // Replaces the adapter's items with the returned lists rather than
                            // appending them.
                            recommendAdap.setList(
                                it.lists
                            )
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
    }

    /**
     * On success, getData re-runs so the UI reflects the new application.
     */
    private fun applyJoinTeam(item: DanceTeamResult) {
        showLoad()
        // Failure only hides the loading view and shows no message.
        mViewModel.applyJoinTeam(item.danceTeam.id).observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    showOperateTips("已发出申请，等待对方同意")
                    getData()
                } else {
                    showToast(it.msg)
                }
            }.onFailure {
                hideLoad()
            }
        }
    }

    /**
     * Mirrors applyJoinTeam: a success shows a tip and refreshes through getData, and a non-zero
     * code shows the server message.
     */
    private fun cancelApply() {
        showLoad()
        mViewModel.cancelApply().observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    showOperateTips("已取消申请")
                    getData()
                } else {
                    showToast(it.msg)
                }
            }.onFailure {
                hideLoad()
            }
        }
    }

    private fun showOperateTips(content: String) {
        // Inside apply, mBind resolves to the dialog's own binding, not to the fragment's. Hiding
        // close and cancel leaves only the dialog's remaining controls.
        CommonDia(mActivity).apply {
            mBind.tvTitle.text = "提示"
            mBind.tvContent.text = content
            mBind.ivClose.show(false)
            mBind.tvCancel.show(false)
            show()
        }
    }
}
