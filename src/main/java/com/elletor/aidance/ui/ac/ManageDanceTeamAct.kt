/*
 * Shows the current user's dance team: header, the user's team nickname, a member preview grid and
 * a leave or disband action. Each onResume calls getData, which loads the team through
 * DanceTeamVM, stores it in teamInfo, then requests the first member page and fills the views.
 * teamInfo is lateinit and shared by the click handlers, so most of them check that it is
 * initialized before opening a sub-screen keyed by the team ID. The role number in the loaded data
 * decides which grid entries and actions appear.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.elletor.aidance.R
import com.elletor.aidance.bean.MemberBean
import com.elletor.aidance.bean.MyDanceTeam
import com.elletor.aidance.databinding.ActManageDanceTeamBinding
import com.elletor.aidance.ui.adapter.DanceTeamMemberAdap
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.removeActivity
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage
import kotlin.reflect.KClass

/**
 * 舞队管理
 */
class ManageDanceTeamAct : BaseActivity<DanceTeamVM, ActManageDanceTeamBinding>() {

    /**
     * Built anew in setInfoData each time team data arrives, with its confirm action and text
     * chosen by the member's role.
     */
    private lateinit var quitTeamWarnDialog: CommonDia

    /**
     * Lazy so the same adapter is attached in initView and filled later in getDanceMemberList.
     */
    private val memberAdap by lazy {
        DanceTeamMemberAdap()
    }

    /**
     * Set only in getData after a successful response with non-null data; reading it earlier
     * throws, hence the isInitialized checks in the click handlers.
     */
    private lateinit var teamInfo: MyDanceTeam

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvMember.vertical(5).adapter = memberAdap
    }

    /** Starts the given activity, passing the pairs as intent extras. */
    private fun KClass<out Activity>.start(vararg params: Pair<String, Any?>) {
        // The receiver is the target activity class, and the context is always this activity.
        val context: Context = this@ManageDanceTeamAct
        val intent = Intent(context, this.java)
        if (params.isNotEmpty()) {
            // withArguments puts the pairs into the intent's extras; a value can be null, for
            // example when member is absent.
            intent.withArguments(*params)
        }
        if (context !is Activity) {
            intent.newTask()
        }
        context.startActivity(intent)
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivBack.onClick {
            finish()
        }
        mBind.llSetManager.onClick {
            if (::teamInfo.isInitialized) SetAdminAct::class.start("teamId" to teamInfo.member?.danceTeamId)
        }
        mBind.llTransferLeader.onClick {
            if (::teamInfo.isInitialized) TransferTeamLeaderAct::class.start("teamId" to teamInfo.member?.danceTeamId)
        }
        mBind.rlMember.onClick {
            if (::teamInfo.isInitialized) DanceTeamMemberListAct::class.start("teamId" to teamInfo.member?.danceTeamId)
        }

        mBind.llMyName.onClick {
            if (::teamInfo.isInitialized) ModifyNameInTeamAct::class.start(
                "teamId" to teamInfo.member?.danceTeamId.toString(),
                "currentName" to mBind.tvMyName.text,
                "isGroup" to 2
            )
        }
        mBind.rlNotice.onClick {
            // Only roles 2 and 3 can open the notice editor; for any other role the tap does
            // nothing.
            if (::teamInfo.isInitialized && (teamInfo.role == 3 || teamInfo.role == 2)) {
                ModifyNoticeAct::class.start(
                    "teamId" to teamInfo.member?.danceTeamId.toString(),
                    "currentNotice" to mBind.tvNoice.text,
                    "isGroup" to 2
                )
            }
        }

        // No isInitialized check is done here because the adapter only gets items after teamInfo
        // is set. The ids -1 and -2 are the placeholder entries added in getDanceMemberList, not
        // real members.
        memberAdap.setOnItemClickListener { adapter, view, position ->
            if (memberAdap.items[position].id == -2) {
                RemoveMemberAct::class.start(
                    "teamId" to teamInfo.member?.danceTeamId.toString(),
                    "isRemoveGroupMember" to 2,
                    "role" to teamInfo.role,
                    "titleStr" to getString(R.string.community_module_dance_team_manage_add)
                )
            } else if (memberAdap.items[position].id == -1) {
                InviteTeamMemberAct::class.start("isGroup" to false, "groupId" to 0)
            } else {
                DanceTeamMemberListAct::class.start("teamId" to teamInfo.member?.danceTeamId)
            }
        }

        mBind.layoutGroup.onClick {
            if (::teamInfo.isInitialized && (teamInfo.role == 3 || teamInfo.role == 2)) {
                TeamInfoAct::class.start("teamId" to teamInfo.member!!.danceTeamId)
            }
        }
    }

    /**
     * Reloading on every resume shows changes made in the screens opened from here, such as a new
     * nickname or notice.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        showLoad()
        // A new observer is registered on each call and is tied to this activity's lifecycle.
        mViewModel.getMyDanceTeam().observe(this) { result ->
            result.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    it.data?.let { info ->
                        teamInfo = info
                        // The member list needs the team ID, so it is requested only after the
                        // team has loaded; member is asserted non-null here.
                        getDanceMemberList(info.member!!.danceTeamId)
                        setInfoData(info)
                    }
                } else {
                    showToast(it.msg)
                }
            }
            result.onFailure {
                it.printStackTrace()
                hideLoad()
            }
        }
    }

    private fun getDanceMemberList(teamId: Int) {
        showLoad()
        mViewModel.getDanceMemberList(teamId, 1).observe(this) {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    it.data?.let { data ->
                        mBind.tvMemberCount.text = "${data.totals}/500"
                        val list = ArrayList<MemberBean>()
                        // Role 1 sees up to 10 real members. Any other role sees up to 8 plus the
                        // invite (-1) and remove (-2) placeholders. With 15 members the grid holds
                        // 10 entries either way.
                        if (teamInfo.role == 1) {
                            list.addAll(data.lists.take(10))
                        } else {
                            list.addAll(data.lists.take(8))
                            list.add(MemberBean(id = -1))
                            list.add(MemberBean(id = -2))
                        }
                        memberAdap.setList(list)
                    }
                }
            }
            it.onFailure {
                it.printStackTrace()
                hideLoad()
            }
        }
    }

    private fun setInfoData(info: MyDanceTeam) {
        info.danceTeam?.let {
            mBind.ivAvatar.loadImage(it.logoResource, R.drawable.icon_default_avatar)
            mBind.tvTeamName.text = it.teamName
            mBind.tvNoice.text = it.description
        }
        info.member?.let {
            // The management section is shown only for role 3.
            mBind.llManageTeam.show(it.role == 3)
            quitTeamWarnDialog = CommonDia(this)
            val title = getString(R.string.public_attention)
            val msg: String
            // Role 3 gets the disband action and its warning text; every other role gets the exit
            // action instead.
            if (it.role == 3) {
                quitTeamWarnDialog.setOnConfirm {
                    // teamInfo is read when the user confirms, so the ID comes from the most
                    // recently loaded team.
                    disbandTeam(teamInfo.member!!.danceTeamId)
                }
                mBind.tvOperate.text =
                    getString(R.string.community_module_dance_team_manage_disband_team)
                msg = "您是否确定解散舞蹈队伍，该行为不可撤销"
            } else {
                quitTeamWarnDialog.setOnConfirm {
                    exitTeam()
                }
                mBind.tvOperate.text =
                    getString(R.string.community_module_dance_team_manage_exit_team)
                msg = "是否要退出该舞队?"
            }
            quitTeamWarnDialog.mBind.tvTitle.text = title
            quitTeamWarnDialog.mBind.tvContent.text = msg
            // Bound after the dialog is set up, so a tap opens the dialog configured just above.
            mBind.llOperate.onClick {
                quitTeamWarnDialog.show()
            }

            mBind.ivTeamQrcode.onClick {
                UserQrCodeAct::class.start(
                    "qrCodeType" to "DanceTeamID",
                    "qrCodeContent" to teamInfo.member!!.danceTeamId.toString(),
                    "avatarUrl" to teamInfo.danceTeam?.logoResource,
                    "nickName" to teamInfo.danceTeam?.teamName
                )
            }
            mBind.tvMsgContent.text = "舞队ID：" + it.danceTeamId
            // TextUtils.isEmpty is true for both null and "", so either case falls back to the
            // login nickname.
            mBind.tvMyName.text = if (TextUtils.isEmpty(it.teamNickname))
                LoginManager.nickName
            else
                it.teamNickname
        }

    }

    private fun disbandTeam(teamId: Int) {
        showLoad()
        // observeForever is not bound to this activity's lifecycle state, so the result is handled
        // whatever state the screen is in when it arrives.
        mViewModel.dismissDanceTeam(teamId).observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    showToast("队伍已解散")
                    // On success both DanceTeamDetailAct and this screen are closed.
                    removeActivity(DanceTeamDetailAct::class.java)
                    finish()
                } else
                    showToast(it.msg)
            }
            it.onFailure {
                it.printStackTrace()
                hideLoad()
            }
        }
    }

    private fun exitTeam() {
        showLoad()
        // No team ID is passed here, unlike disbandTeam; on success the same screens are closed as
        // after a disband.
        mViewModel.quitDanceTeam().observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    showToast("已退出舞队")
                    removeActivity(DanceTeamDetailAct::class.java)
                    finish()
                } else
                    showToast(it.msg)
            }
            it.onFailure {
                it.printStackTrace()
                hideLoad()
            }
        }
    }

    override fun isBlack(): Boolean {
        return true
    }

    override fun showTitleView(): Boolean {
        return false
    }
}
