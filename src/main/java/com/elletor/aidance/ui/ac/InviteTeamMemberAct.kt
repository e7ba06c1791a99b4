/*
 * Lists the user's friends in a paged, checkable list and sends the checked friends as one invite,
 * either to a group or to a dance team depending on an intent flag. initView wires the buttons,
 * list, refresh and load-more; those set pageNum and call getFriendList, which fills the adapter.
 * Row taps flip each FriendBean's isSelect, and doInvite later reads that flag from the adapter
 * items. pageNum and the adapter's items are the state these methods share.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.bean.FriendBean
import com.elletor.aidance.databinding.ActGroupMemberListBinding
import com.elletor.aidance.databinding.ItemMineVisitorBinding
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.onClick
import com.elletor.common.ext.refresh
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.lazyField
import com.template.image.loadImage

class InviteTeamMemberAct : BaseActivity<DanceTeamVM, ActGroupMemberListBinding>() {
    /**
     * Page number sent to getFriendList. Refresh resets it to 1, which replaces the list, and
     * load-more increments it, which appends.
     */
    private var pageNum = 1

    // Intent extra named after the property, false when absent
    private val isGroup: Boolean by lazyField { activity, property ->
        activity?.intent?.getSerializableExtra(property.name) as? Boolean ?: false
    }

    // Intent extra named after the property, "0" when absent
    private val groupId: String by lazyField { activity, property ->
        activity?.intent?.getSerializableExtra(property.name) as? String ?: "0"
    }

    override fun isBlack(): Boolean {
        return true
    }


    /**
     * Each row hides the time, shows a checkbox and binds it to item.isSelect. The bean's flag,
     * not the checkbox view, is the selection that doInvite reads.
     */
    private val adap by lazy {
        object : BaseBindAdapter<FriendBean, ItemMineVisitorBinding>() {
            override fun onBindData(
                holder: BindingViewHolder<ItemMineVisitorBinding>,
                position: Int,
                item: FriendBean
            ) {
                holder.binding.tvTime.show(false)
                holder.binding.cbSelect.show()
                holder.binding.cbSelect.isChecked = item.isSelect
                holder.binding.ivAvatar.loadImage(item.imageurl)
                holder.binding.tvNickname.text = item.nickname
            }
        }

    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }
        mBind.tvConfirm.show()
        mBind.tvConfirm.onClick {
            doInvite()
        }
        mBind.tvTitle.text =
            getString(R.string.community_module_dance_team_manage_add)
        mBind.rvMemberList.vertical().adapter = adap
        adap.setStateViewLayout(this, R.layout.layout_empty_list)
        adap.isStateViewEnable = true
        // Both callbacks change pageNum before fetching, so getFriendList can use pageNum alone to
        // decide whether to replace or append.
        mBind.refresh.refresh {
            pageNum = 1
            getFriendList()
        }.loadMore {
            pageNum++
            getFriendList()
        }

        // A tap on the row or on the checkbox flips isSelect on the item itself, then rebinds that
        // single row so its checkbox matches the model.
        adap.addClickViews(
            listOf(R.id.ll_item, R.id.cb_select)
        ) { _, _, position ->
            adap.items[position].let { item ->
                item.isSelect = !item.isSelect
                adap.notifyItemChanged(position, adap.items[position])
            }
        }

        // The first load uses page 1, so its result replaces any existing items.
        getFriendList()
    }

    /**
     * Each call shows loading and registers a new forever observer. On success with code 0 and
     * non-null data, page 1 replaces the items and later pages are appended: 20 shown plus a
     * page-2 result of 20 gives 40. A nonzero code shows the server's msg. A failure only logs and
     * hides loading.
     */
    private fun getFriendList() {
        showLoad()
        mViewModel.getFriendList(pageNum).observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    it.data?.let {
                        if (pageNum == 1) {
                            adap.setList(it.lists)
                        } else {
                            adap.setList(adap.items + it.lists.orEmpty())
                        }
                    }
                } else {
                    showToast(it.msg)
                }
            }
            it.onFailure {
                it.printStackTrace()
                hideLoad()
            }
        }
    }

    private fun doInvite() {
        // Returns before showLoad when nothing is checked, so no loading indicator is left
        // showing.
        if (!adap.items.any { it.isSelect }) {
            showToast("请先选中好友")
            return
        }
        showLoad()
        // Joins the selected uids in list order, for example uids 12 and 34 become "12,34".
        val invites = adap.items.filter { it.isSelect }.joinToString(",") {
            it.uid.toString()
        }
        // With isGroup set, groupId becomes a Long. The "0" default gives 0, and a non-numeric
        // extra makes toLong throw NumberFormatException.
        if (isGroup) {
            mViewModel.inviteGroup(invites, groupId.toLong())
                .observeForever {
                    // Any response closes the screen after its toast, whether code is 0 or not.
                    // Only a failure keeps it open so the user can retry.
                    it.onSuccess {
                        hideLoad()
                        if (it.code == 0) {
                            showToast("已发送邀请")
                        } else {
                            showToast(it.msg)
                        }
                        finish()
                    }
                    it.onFailure {
                        showToast("连接超时，请稍后重试")
                        it.printStackTrace()
                        hideLoad()
                    }
                }
        } else {
            mViewModel.inviteDanceTeam(invites)
                .observeForever {
                    it.onSuccess {
                        hideLoad()
                        if (it.code == 0) {
                            showToast("已发送邀请")
                        } else {
                            showToast(it.msg)
                        }
                        finish()
                    }
                    it.onFailure {
                        showToast("连接超时，请稍后重试")
                        it.printStackTrace()
                        hideLoad()
                    }
                }
        }

    }
}
