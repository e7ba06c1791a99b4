/*
 * Lists a group chat's members, minus the current user, so that ownership can be handed to one of
 * them. initView sets up the list and each row's button, then loads the members through the view
 * model. Tapping a row's button opens a confirmation dialog, and confirming calls transferGroup
 * with that row's uid. Both requests show a loading state and hide it on success or failure. They
 * show the server message when code is not 0, and a successful transfer closes the screen.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.bean.ChatGroupListBean
import com.elletor.aidance.databinding.ActGroupMemberListBinding
import com.elletor.aidance.databinding.ItemSetAdminLeaderBinding
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.viewmodel.ChatGroupViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.onClick
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.bundle
import com.template.image.loadImage

/** 转让群主
 *
 */
class TransferGroupOwnerAct : BaseActivity<ChatGroupViewModel,ActGroupMemberListBinding>() {

    /**群id */
    private val chatId:String by bundle(defValue = "0")

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        mBind.tvTitle.text = getString(R.string.community_module_dance_team_manage_transfer_group)
        mBind.rvMemberList.vertical().adapter = adap
        mBind.refresh.setEnableRefresh(false)
        mBind.refresh.setEnableLoadMore(false)
        // The click position selects the row, so the dialog text and the uid sent on confirm both
        // come from the same list entry.
        adap.addClickViews(listOf(R.id.tv_set)){_, _, position ->
            CommonDia(this).apply {
                mBind.tvTitle.text =this@TransferGroupOwnerAct.getString(R.string.community_module_dance_team_manage_transfer_group)
                mBind.tvContent.text = "确认将群主转让给\"${adap.items[position].userName}\"吗？ 转让后您将失去群主头衔！"
                setOnConfirm {
                    transferGroup(adap.items[position].uid)
                }
            }.show()
        }
        getGroupMember()
    }

    /**群成员列表适配器*/
    private val adap by lazy {
        object :BaseBindAdapter<ChatGroupListBean,ItemSetAdminLeaderBinding>(){
            override fun onBindData(
                holder: BaseBindAdapter.BindingViewHolder<ItemSetAdminLeaderBinding>, position: Int, item: ChatGroupListBean
            ) {
                holder.binding.apply {
                    ivAvatar.loadImage(item.userImg)
                    tvName.text = item.userName
                    // Every row's action button carries the transfer label rather than a
                    // per-member role.
                    tvSet.text =getString(R.string.community_module_dance_team_manage_transfer_group)
                }
            }
        }
    }


    private fun getGroupMember(){
        showLoad()
        // A missing chatId extra falls back to "0", so the request goes out with group id 0; a
        // non-numeric value makes toLong throw.
        val getGroupInfoList = mViewModel.getGroupInfoList(chatId.toLong())
        getGroupInfoList.observeForever {
            it.onSuccess {groupBean->
                hideLoad()
                if (groupBean.code == 0) {
                    // A null data list leaves the adapter unchanged; filtering by LoginManager.uid
                    // keeps the current user from being offered as the new owner.
                    groupBean.data?.let { list ->
                        adap.setList(list.filter { it.uid != LoginManager.uid })
                    }
                } else {
                    showToast(groupBean.msg)
                }
            }
            it.onFailure { it.printStackTrace()
                hideLoad()}
        }
    }

    /**转让群主 */
    private fun transferGroup( targetUid:Int){
        showLoad()
        val transferGroup = mViewModel.transferGroup(chatId.toLong(), targetUid)
        transferGroup.observeForever {
            it.onSuccess {groupBean->
                hideLoad()
                if (groupBean.code == 0) {
                    showToast("转让成功")
                    // After a successful transfer this user is no longer owner, so the screen
                    // closes instead of reloading.
                    finish()
                } else {
                    showToast(groupBean.msg)
                }
            }
            it.onFailure { it.printStackTrace()
                hideLoad() }
        }
    }

    override fun isBlack(): Boolean  =true
    override fun showTitleView(): Boolean  = false
}
