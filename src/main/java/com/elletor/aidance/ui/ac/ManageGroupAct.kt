/*
 * Activity screen for viewing and managing one group chat. On every resume it loads the group
 * detail from the view model and then the member list, fills the header, member grid, notice and
 * role-dependent controls, and builds the quit or disband dialog. The do-not-disturb and pin
 * switches read and write state through the Rong IM SDK, and they flip back on failure under the
 * isRevertingSwitch guard. Clicks open other screens keyed by chatId. groupDetail and
 * quitGroupWarnDialog exist only after the first successful detail load, so handlers that use them
 * check isInitialized first.
 */
package com.elletor.aidance.ui.ac

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.elletor.aidance.R
import com.elletor.aidance.bean.ChatGroupListBean
import com.elletor.aidance.bean.GroupDetail
import com.elletor.aidance.databinding.ActManageGroupBinding
import com.elletor.aidance.ui.adapter.GroupChatMemberAdap
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.viewmodel.ChatGroupViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.removeActivity
import com.elletor.common.ext.logD
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.bundle
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Conversation.ConversationNotificationStatus

@SuppressLint("SetTextI18n")
class ManageGroupAct : BaseActivity<ChatGroupViewModel, ActManageGroupBinding>() {

    /**
     * Group id kept as a string. It is passed to the IM SDK as the conversation target id and
     * parsed with toLong for server requests, so it must hold digits.
     */
    private val chatId by bundle(defValue = "0")
    private val adapter by lazy { GroupChatMemberAdap() }
    /**
     * Set while code resets a switch after a failed SDK call, so the switch listeners return early
     * instead of sending the reverted value back to the SDK.
     */
    private var isRevertingSwitch = false

    /**
     * Assigned only in getGroupDetail when the response carries data; read later for role checks,
     * avatar and group type.
     */
    private lateinit var groupDetail: GroupDetail


    /**
     * Built in setGroupInfo, so taps on the disband row before the detail has loaded do nothing.
     */
    @SuppressLint("SetTextI18n")
    private lateinit var quitGroupWarnDialog: CommonDia

    override fun showTitleView() = false
    override fun isBlack() = true

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvMember.vertical(5).adapter = adapter
        initWidget()
    }

    /**
     * Reloads on every resume so that changes made in the screens launched from here, such as
     * name, notice, members or avatar, appear when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        getGroupDetail()
    }

    // Opens activity T with the given extras
    private inline fun <reified T : Activity> launchAct(vararg params: Pair<String, Any?>) {
        val context: Context = this
        val intent = Intent(context, T::class.java)
        // Extras are attached only when pairs are given.
        if (params.isNotEmpty()) {
            intent.withArguments(*params)
        }
        if (context !is Activity) {
            intent.newTask()
        }
        context.startActivity(intent)
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.llDisbandGroup.onClick {//解散或退出
            // The dialog is ready only after detail load; its confirm action quits or disbands
            // depending on role.
            if (::quitGroupWarnDialog.isInitialized) quitGroupWarnDialog.show()
        }

        mBind.ivGroupQrcode.onClick {
            // Falls back to an empty avatar and group type 1 when the detail has not loaded yet.
            launchAct<UserQrCodeAct>(
                "qrCodeType" to "GroupID",
                "qrCodeContent" to chatId,
                "avatarUrl" to if (::groupDetail.isInitialized) groupDetail.img else "",
                "nickName" to mBind.tvGroupName.text,
                "groupType" to if (::groupDetail.isInitialized) groupDetail.groupType else 1
            )
        }
        mBind.ivBack.onClick { finish() }
        mBind.llSetManager.onClick {
            launchAct<SetViceCaptainAct>("chatId" to chatId)
        }
        mBind.llMyName.onClick {
            launchAct<ModifyNameInTeamAct>(
                "teamId" to chatId,
                "currentName" to mBind.tvMyName.text,
                "isGroup" to 1
            )
        }
        mBind.rlMember.onClick {
            launchAct<GroupMemberListAct>("chatId" to chatId)
        }
        // Ids -1 and -2 are the invite and remove tiles that getGroupInfoList appends for owners
        // and admins; any real member opens the full member list.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.items[position].id == -1) {
                launchAct<InviteTeamMemberAct>("isGroup" to true, "groupId" to chatId)
            } else if (adapter.items[position].id == -2) {
                // The remove tile is only added after groupDetail is set, so reading owner here
                // without an isInitialized check relies on that order.
                launchAct<RemoveMemberAct>(
                    "teamId" to chatId,
                    "isRemoveGroupMember" to 1,
                    "role" to groupDetail.owner,
                    "titleStr" to getString(R.string.community_module_dance_team_manage_remove)
                )
            } else {
                launchAct<GroupMemberListAct>("chatId" to chatId)
            }
        }
        mBind.llTransferLeader.onClick {
            launchAct<TransferGroupOwnerAct>("chatId" to chatId)
        }
        mBind.rlNotice.onClick {
            // Only the owner or an admin may edit the notice; taps from other members are ignored.
            if (::groupDetail.isInitialized && (groupDetail.owner == LoginManager.uid || groupDetail.adminList.any { it.uid == LoginManager.uid })) {
                launchAct<ModifyNoticeAct>(
                    "teamId" to chatId,
                    "currentNotice" to groupDetail.note,
                    "isGroup" to 1
                )
            }
        }
        mBind.layoutGroup.onClick {
            // The same owner-or-admin rule gates editing the group name and avatar.
            if (::groupDetail.isInitialized && (groupDetail.owner == LoginManager.uid || groupDetail.adminList.any { it.uid == LoginManager.uid })) {
                launchAct<GroupInfoAct>(
                    "chatId" to chatId,
                    "groupName" to mBind.tvGroupName.text,
                    "avatarUrl" to groupDetail.img
                )
            }
        }
    }

    private fun initWidget() {
        // Reads the current notification state to set the switch. Errors are ignored, which leaves
        // the switch at its layout default.
        RongIM.getInstance().getConversationNotificationStatus(
            Conversation.ConversationType.GROUP, chatId, object : RongIMClient.ResultCallback<ConversationNotificationStatus>() {
                override fun onSuccess(it: ConversationNotificationStatus) {
                    logD("ManageGroupAct set Disturb onSuccess")
                    mBind.sbDistrub.isChecked = it == ConversationNotificationStatus.DO_NOT_DISTURB
                }

                override fun onError(e: RongIMClient.ErrorCode?) {}
            })

        // Checked means DO_NOT_DISTURB and unchecked means NOTIFY.
        mBind.sbDistrub.setOnCheckedChangeListener { _, isChecked ->
            if (isRevertingSwitch) return@setOnCheckedChangeListener
            IMCenter.getInstance().setConversationNotificationStatus(
                Conversation.ConversationType.GROUP, chatId,
                if (isChecked) ConversationNotificationStatus.DO_NOT_DISTURB else ConversationNotificationStatus.NOTIFY
                , object : RongIMClient.ResultCallback<ConversationNotificationStatus>() {
                    override fun onSuccess(p0: ConversationNotificationStatus?) {
                        logD("ManageGroupAct onSuccess")
                    }

                    override fun onError(p0: RongIMClient.ErrorCode?) {
                        // Reverts the switch with the guard raised, so this programmatic change
                        // does not start another SDK call.
                        isRevertingSwitch = true
                        mBind.sbDistrub.isChecked = !isChecked
                        isRevertingSwitch = false
                    }
                })
        }
        // Reads whether the conversation is pinned to initialize the pin switch; errors leave it
        // unchanged.
        RongCoreClient.getInstance().getConversationTopStatus(
            chatId, Conversation.ConversationType.GROUP, object : IRongCoreCallback.ResultCallback<Boolean?>() {
                override fun onSuccess(p0: Boolean?) {
                    mBind.sbSetTop.isChecked = p0!!
                }

                override fun onError(p0: IRongCoreEnum.CoreErrorCode?) {

                }
            })
        mBind.sbSetTop.setOnCheckedChangeListener { _, isChecked ->
            if (isRevertingSwitch) return@setOnCheckedChangeListener
            RongIM.getInstance().setConversationToTop(
                Conversation.ConversationType.GROUP, chatId, isChecked, true, object : RongIMClient.ResultCallback<Boolean>() {
                    override fun onSuccess(aBoolean: Boolean) {
                        // The SDK reporting false is treated like an error, and the switch goes
                        // back to its previous state.
                        if (!aBoolean) {
                            isRevertingSwitch = true
                            mBind.sbSetTop.isChecked = !isChecked
                            isRevertingSwitch = false
                        }
                    }

                    override fun onError(p0: RongIMClient.ErrorCode?) {
                        isRevertingSwitch = true
                        mBind.sbSetTop.isChecked = !isChecked
                        isRevertingSwitch = false
                    }
                })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getGroupDetail() {
        // Non-cancelable loader; it is hidden on both the success and failure paths.
        showLoad(isCancelable = false)
        mViewModel.getGroupDetail(chatId.toLong()).observe(this) {
            it.onSuccess { bean ->
                hideLoad()
                // Code 0 means success; any other code shows the server message.
                if (bean.code == 0) {
                    bean.data?.let { data ->
                        groupDetail = data
                    }
                    // Members are requested only after groupDetail is assigned, because the member
                    // list layout depends on the user's role.
                    getGroupInfoList()
                    setGroupInfo(groupDetail)
                } else {
                    showToast(bean.msg)
                }
            }.onFailure {
                it.printStackTrace()
                this@ManageGroupAct.hideLoad()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getGroupInfoList() {
        showLoad()
        mViewModel.getGroupInfoList(chatId.toLong()).observe(this) {
            it.onSuccess { bean ->
                hideLoad()
                if (bean.code == 0) {
                    bean.data?.let { members ->
                        val newData = arrayListOf<ChatGroupListBean>()
                        // Owners and admins see 8 members plus the invite and remove tiles, 10
                        // cells in total; others see up to 10 members. With 15 members an admin
                        // sees 8 faces and 2 tiles, and a plain member sees 10 faces.
                        if (groupDetail.owner == LoginManager.uid || groupDetail.adminList.any { it.uid == LoginManager.uid }) {
                            newData.addAll(members.take(8))
                            newData.add(ChatGroupListBean(id = -1)) //邀请
                            newData.add(ChatGroupListBean(id = -2)) //移除
                        } else {
                            newData.addAll(members.take(10))
                        }
                        // Scans the full list, not the truncated one, to find the current user's
                        // row. An empty group nickname falls back to the login nickname.
                        members.forEach { member ->
                            if (member.uid == LoginManager.uid) {
                                mBind.tvMyName.text = if (TextUtils.isEmpty(member.groupNickname)) LoginManager.nickName else member.groupNickname
                            }
                        }
                        // Shows the full member count against a fixed 500, for example "15/500".
                        mBind.tvMemberCount.text = members.size.toString() + "/500"
                        adapter.setList(newData)
                    }
                } else {
                    showToast(bean.msg)
                }
            }.onFailure {
                it.printStackTrace()
                this@ManageGroupAct.hideLoad()
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setGroupInfo(groupDetail: GroupDetail) {
        mBind.tvGroupName.text = groupDetail.name
        mBind.tvGroupId.text = "ID：" + groupDetail.imGroupId
        if (TextUtils.isEmpty(groupDetail.note)) {
            // Placeholder text, meaning "no announcement yet", when the notice is empty.
            mBind.tvNoice.text = "暂无公告"
        } else {
            mBind.tvNoice.text = groupDetail.note
        }
        // The management section is shown to the owner only, while admins can still edit the
        // notice and group info.
        mBind.llManageTeam.show(groupDetail.owner == LoginManager.uid)
        val isOwner = groupDetail.owner == LoginManager.uid
        // The owner gets "disband group chat" and everyone else gets "leave group chat"; the
        // dialog title and question follow the same choice.
        val operateText = if (isOwner) "解散群聊" else "退出群聊"
        mBind.tvOperate.text = operateText
        mBind.ivOfficial.show(groupDetail.groupType == 4)
        val contentText = (if (isOwner) "是否要解散该群聊？" else "是否要退出该群聊？")
        // The dialog is recreated on each load so that its confirm action uses the latest detail
        // and role.
        quitGroupWarnDialog = CommonDia(this)
        quitGroupWarnDialog.mBind.tvTitle.text = operateText
        quitGroupWarnDialog.mBind.tvContent.text = contentText
        quitGroupWarnDialog.setOnConfirm {
            // Quits by imGroupId, which is also the id used for the local conversation cleanup.
            quitChatGroup(groupDetail.imGroupId)
        }
        mBind.ivAvatar.loadImage(groupDetail.img, R.drawable.icon_default_avatar)
        // Pushes the current avatar into Rong's group info cache so IM views show the new
        // portrait.
        RongUserInfoManager.getInstance().getGroupInfo(chatId).apply {
            portraitUri = Uri.parse(groupDetail.img)
            RongUserInfoManager.getInstance().refreshGroupInfoCache(this)
        }
    }

    /**
     * Runs the server quit, then removes the local group conversation, then clears its messages,
     * and only then closes the open conversation screen and this one. A failure in either SDK step
     * leaves this screen open. The observer is registered with observeForever, so it is not tied
     * to this activity's lifecycle.
     */
    private fun quitChatGroup(gid: Long) {
        showLoad()
        mViewModel.quitChatGroup(gid).observeForever {
            it.onSuccess { bean ->
                hideLoad()
                if (bean.code == 0) {
                    IMCenter.getInstance().removeConversation(
                        Conversation.ConversationType.GROUP, gid.toString(), object : RongIMClient.ResultCallback<Boolean>() {
                            override fun onSuccess(p0: Boolean?) {
                                RongIM.getInstance().clearMessages(
                                    Conversation.ConversationType.GROUP, gid.toString(), object : RongIMClient.ResultCallback<Boolean>() {
                                        override fun onSuccess(p0: Boolean?) {
                                            showToast("解散成功")
                                            // Closes any open ConversationAct so the user does not
                                            // land back in the group chat after leaving.
                                            removeActivity(ConversationAct::class.java)
                                            finish()
                                        }

                                        override fun onError(p0: RongIMClient.ErrorCode?) {
                                        }
                                    })
                            }

                            override fun onError(p0: RongIMClient.ErrorCode?) {
                                logD(p0?.msg, "removeConversation")
                            }

                        })
                } else {
                    showToast(bean.msg)
                }
            }.onFailure {
                it.printStackTrace()
                this@ManageGroupAct.hideLoad()
            }
        }
    }

}
