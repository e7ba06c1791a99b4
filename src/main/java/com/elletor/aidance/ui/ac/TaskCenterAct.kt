/*
 * Screen for a task center that shows the user's sign-in streak, dance-coin balance and a task
 * list, and plays rewarded video ads for one kind of task. On open it reads sign-in info; if today
 * is not signed yet it signs in automatically, and it then refreshes the balance. The task list is
 * loaded separately into a RecyclerView adapter. Each network call returns LiveData observed with
 * this activity as owner, so results arrive only while it is alive. The ad object lives in a
 * lateinit field, is replaced on each ad request and is released in onDestroy.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActTaskCenterBinding
import com.elletor.aidance.ui.adapter.TaskItemAdapter
import com.elletor.aidance.ui.dialog.BecomeVipDia
import com.elletor.aidance.ui.dialog.GetDanceCoinDia
import com.elletor.aidance.viewmodel.MineViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ext.vertical
import com.sigmob.windad.WindAdError
import com.sigmob.windad.rewardVideo.WindRewardAdRequest
import com.sigmob.windad.rewardVideo.WindRewardInfo
import com.sigmob.windad.rewardVideo.WindRewardVideoAd
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener

class TaskCenterAct : BaseActivity<MineViewModel, ActTaskCenterBinding>() {

    /**
     * Built lazily on first use. It is shared by setupViews (attached to the list), the click
     * handler (reads items by position) and getTaskList (replaces items).
     */
    private val taskAdapter by lazy { TaskItemAdapter() }
    /**
     * Assigned only once loadAd runs, so every use is guarded with isInitialized.
     */
    private lateinit var windRewardedVideoAd: WindRewardVideoAd
    override fun initView(savedInstanceState: Bundle?) {
        setupViews()
        // The sign-in chain runs alongside the task list request started in setupViews; neither
        // waits for the other.
        getSignInfo()
    }

    private fun setupViews() {
        mBind.apply {
            rvTasks.vertical().setAdapter(taskAdapter)
        }
        getTaskList()
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun isBlack(): Boolean {
        return false
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivBack.onClick {
            finish()
        }
        mBind.tvDanceCoin.onClick {

        }
        // Status 2 claims the reward, passing taskId as a string. Any other status branches on
        // targetType: types 1 to 6 only show a hint, 7 plays an ad, and any other value does
        // nothing.
        taskAdapter.addClickViews(listOf(R.id.tv_task_status)) { adapter, view, position ->
            if (taskAdapter.items[position].status == 2) {
                claimTaskReward(taskAdapter.items[position].taskId.toString())
            } else {
                when (taskAdapter.items[position].targetType) {
                    1 -> showToast("首页观看视频可领取奖励")
                    2 -> showToast("点赞一个视频可以领取奖励")
                    3 -> showToast("分享一个视频可领取奖励")
                    4 -> showToast("发布一个视频可领取奖励")
                    5 -> showToast("完成AI跟练可领取奖励")
                    6 -> showToast("连续登录可领取奖励")
                    7 -> loadAd()
                }
            }
        }
        mBind.tvOpenVip.onClick {
            BecomeVipDia(this).show()
        }
    }

    /**
     * 获取签到信息
     */
    private fun getSignInfo() {
        // Acts only when code is 0 and data is non-null. If today is unsigned, userSignIn takes
        // over and refreshes the balance itself. Otherwise the calendar and balance are updated
        // here. Failures are ignored.
        mViewModel.getSignInfo().observe(this) {
            it.onSuccess {
                if (it.code == 0 && it.data != null) {
                    if (!it.data!!.todaySignedIn) {
                        userSignIn()
                    } else {
                        updateCheckInDays(it.data!!.continuousDays, it.data!!.totalDays)
                        getDanceCoin()
                    }

                }
            }
        }
    }

    /**
     * 签到
     */
    private fun userSignIn() {
        // The balance is refreshed on every outcome: success with data, success with a non-zero
        // code, or failure. The reward dialog and calendar update need code 0 and data.
        mViewModel.userSignIn().observe(this) {
            it.onSuccess {
                if (it.code == 0 && it.data != null) {
                    GetDanceCoinDia(this).show()
                    updateCheckInDays(it.data!!.continuousDays, it.data!!.totalDays)
                }
                getDanceCoin()
            }
            it.onFailure {
                getDanceCoin()
            }
        }
    }

    /**
     * 获取舞币
     */
    private fun getDanceCoin() {
        mViewModel.getDanceCoin().observe(this) {
            it.onSuccess {
                if (it.code == 0 && it.data != null) {
                    // The balance text changes only on code 0 with data; otherwise the previous
                    // value stays.
                    mBind.tvDiamondCount.text = it.data!!.balance.toString()
                }
            }
        }
    }

    /**
     * 更新签到天数和日历
     */
    private fun updateCheckInDays(continuousDays: Int, totalDays: Int) {
        // 更新连续签到天数
        mBind.tvConsecutiveDays.text =
            getString(R.string.task_center_consecutive_days, continuousDays)

        // 更新日历 UI
        val groups = listOf(
            mBind.group1,
            mBind.group2,
            mBind.group3,
            mBind.group4,
            mBind.group5,
            mBind.group6,
            mBind.group7
        )

        val icons = listOf(
            mBind.ivSign1,
            mBind.ivSign2,
            mBind.ivSign3,
            mBind.ivSign4,
            mBind.ivSign5,
            mBind.ivSign6,
            mBind.ivSign7
        )

        // 设置每天的签到状态
        for (i in 0 until minOf(continuousDays, groups.size)) {
            groups[i].show(false) // 隐藏背景
            icons[i].show(true) // 显示勾选标记
        }

    }
    /**
     * Called from setupViews, after a successful claim, and after an ad finishes playing. Each
     * success with code 0 replaces the whole list through setList.
     */
    fun getTaskList() {
        val result = mViewModel.getTaskList()
        result.observe(this) {
            it.onSuccess {
                if (it.code == 0) {
                    taskAdapter.setList(it.data)
                } else {
                    // A non-zero code leaves the current list in place and shows the server
                    // message.
                    showToast(it.msg)
                }
            }
            it.onFailure {
                it.printStackTrace()
            }
        }
    }

    // 处理任务奖励领取
    private fun claimTaskReward(taskId: String) {
        // On success both the list and the balance are reloaded, so the claimed task's status and
        // the coin count update together.
        mViewModel.claimTaskReward(taskId).observe(this) {
            it.onSuccess {
                if (it.code == 0) {
                    getTaskList()
                    getDanceCoin()
                } else {
                    showToast(it.msg)
                }
            }
        }
    }

    private fun loadAd(){
        // The request takes no extra options.
        val options: Map<String, Any> = emptyMap()

//激励视频广告位 请修改成自己申请的广告位
        val request = WindRewardAdRequest("YOUR_PLACEMENT_ID", LoginManager.uid.toString(), options)
        // Each tap on a type 7 task builds a new ad request, destroys and replaces the stored instance.
        if (this::windRewardedVideoAd.isInitialized) {
            windRewardedVideoAd.destroy()
        }
        windRewardedVideoAd = WindRewardVideoAd(request)
        windRewardedVideoAd.setWindRewardVideoAdListener(object : WindRewardVideoAdListener {
            // The ad plays as soon as loading succeeds, so a single tap both loads and shows it.
            override fun onRewardAdLoadSuccess(placementId: String) {
                logE("---onRewardAdLoadSuccess-- placementId--" + placementId)

                val options = HashMap<String, String?>()
                windRewardedVideoAd.show(options)
            }

            override fun onRewardAdPreLoadSuccess(placementId: String) {
                logE("---onRewardAdPreLoadSuccess-- placementId--" + placementId)
            }

            override fun onRewardAdPreLoadFail(placementId: String) {
                logE("---onRewardAdPreLoadFail-- placementId--" + placementId)
            }

            override fun onRewardAdPlayStart(placementId: String) {
                logE("---onRewardAdPlayStart-- placementId--" + placementId)
            }

            override fun onRewardAdPlayEnd(placementId: String) {
                logE("---onRewardAdPlayEnd-- placementId--" + placementId)
                // Ad progress is reported when playback ends, not in onRewardAdRewarded. The owner
                // is written as this@TaskCenterAct because a bare this here would be the listener.
                mViewModel.updateAdProgress().observe(this@TaskCenterAct) {
                    it.onSuccess {
                        if (it.code == 0) {
                            // Reloading the list lets a finished ad task show its new status.
                            getTaskList()
                        } else {
                            showToast(it.msg)
                        }
                    }
                }
            }

            override fun onRewardAdClicked(placementId: String) {
                logE("---onRewardAdClicked-- placementId--" + placementId)
            }

            override fun onRewardAdClosed(placementId: String) {
                logE("---onRewardAdClosed-- placementId--" + placementId)
            }

            override fun onRewardAdRewarded(rewardInfo: WindRewardInfo, placementId: String) {
                logE("---onRewardAdRewarded-- placementId--" + placementId)
            }

            override fun onRewardAdLoadError(error: WindAdError, placementId: String) {
                logE("---onRewardAdLoadError-- placementId--" + placementId)

            }

            override fun onRewardAdPlayError(error: WindAdError, placementId: String) {
                logE("---onRewardAdPlayError-- placementId--" + placementId)
            }
        })
        // Loading is asynchronous; results arrive only through the listener set above.
        windRewardedVideoAd.loadAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the last ad instance, if one was created, when the screen is destroyed.
        if (this::windRewardedVideoAd.isInitialized) {
            windRewardedVideoAd.destroy()
        }
    }

}
