/*
 * Shows a team's members, except those with role 3, in a paged list where each row's button sets
 * or cancels admin status. Refresh and load-more both call getDanceMemberList, which replaces or
 * appends rows and reloads adminNumber from the server. setAdmin updates the tapped row and
 * adminNumber locally on success instead of reloading. adminNumber drives both the title and the
 * cap check, so it must stay in step with those local changes.
 */
package com.elletor.aidance.ui.ac

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import com.elletor.aidance.R
import com.elletor.aidance.bean.MemberBean
import com.elletor.aidance.databinding.ActSetGroupAdminBinding
import com.elletor.aidance.databinding.ItemSetAdminLeaderBinding
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.onClick
import com.elletor.common.ext.refresh
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.lazyField
import com.template.image.loadImage

/**
 * 设置管理员页面
 */
class SetAdminAct : BaseActivity<DanceTeamVM, ActSetGroupAdminBinding>() {

    /**
     * Page requested next; 1 means the first page, whose rows replace the list instead of being
     * appended.
     */
    private var pageNum = 1
    /**
     * Admin count from the last list response, adjusted by each successful set or cancel and read
     * by setAdmin's cap check.
     */
    private var adminNumber = 0

    // Read from the intent extra named after the property, falling back to 0
    private val teamId : Int by lazyField { property ->
        val name = property.name
        // The boxed Integer class is not Parcelable, so this check is false and the value is read
        // through getSerializableExtra.
        val value = if (Parcelable::class.java.isAssignableFrom(Int::class.javaObjectType)) {
            intent?.getParcelableExtra<Parcelable>(name) as? Int
        } else {
            intent?.getSerializableExtra(name) as? Int
        }
        value ?: 0
    }

    private val adap by lazy {
        object : BaseBindAdapter<MemberBean, ItemSetAdminLeaderBinding>() {
            override fun onBindData(
                holder: BindingViewHolder<ItemSetAdminLeaderBinding>,
                position: Int,
                item: MemberBean
            ) {
                holder.binding.ivAvatar.loadImage(item.imageurl)
                holder.binding.tvName.text = item.teamNickname ?: item.nickname
                holder.binding.tvSet.text = getString(R.string.community_module_dance_team_manage_set_manager)
                // Role 2 rows get the cancel label with grey styling, and all other rows keep the
                // set label with the primary color, so a reused view never keeps the other style.
                if (item.role == 2) {
                    holder.binding.tvSet.text = "取消管理员"
                    holder.binding.tvSet.delegate.setBackgroundColor(Color.parseColor("#EAEAEA"))
                    holder.binding.tvSet.setTextColor(getColor(R.color.text_color_3))
                } else {
                    holder.binding.tvSet.delegate.setBackgroundColor(getColor(R.color.common_color_1))
                    holder.binding.tvSet.setTextColor(getColor(R.color.white))
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initData()
        mBind.rvMember.vertical().adapter = adap
        mBind.refresh.refresh {
            pageNum = 1
            getDanceMemberList()
        }.loadMore {
            pageNum += 1
            getDanceMemberList()
        }

        getDanceMemberList()
    }

    private fun initData() {
        mBind.ivBack.onClick {
            finish()
        }

        // The tapped row's current role decides the direction: role 2 cancels, any other role
        // sets.
        adap.addClickViews(listOf(R.id.tv_set)){_, _, i ->
            if (adap.items[i].role == 2)
                setAdmin(false, i)
            else setAdmin(true, i)
        }

        adap.setStateViewLayout(this, R.layout.layout_empty_list)
        adap.isStateViewEnable = true
    }

    private fun getDanceMemberList() {
        showLoad()
        // Each call registers a new observer on the returned LiveData.
        mViewModel.getDanceMemberList(teamId, pageNum).observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    it.data?.let { data ->
                        val list = data.lists?.filter { member -> member.role != 3 }
                        // Later pages append, so 10 rows plus a page of 10 gives 20, and a page
                        // whose list is null adds nothing.
                        if (pageNum == 1) adap.setList(list) else adap.setList(adap.items + list.orEmpty())
                        // The server count overwrites any local adjustments made by setAdmin.
                        adminNumber = data.adminNumber
                        mBind.tvTitle.text = "设置管理员($adminNumber/3)"
                    }
                } else {
                    showToast(it.msg)
                }
            }

            it.onFailure {
                hideLoad()
            }
        }
    }

    private fun setAdmin(isSet: Boolean, position: Int) {
        // The cap of 3 matches the "/3" title and is checked against the count from the last list
        // load and the changes made here since. Cancelling is never blocked.
        if (isSet && adminNumber >= 3) {
            showToast("最多只能设置3个管理员")
            return
        }
        showLoad()
        // The position captured at tap time is reused in the callback to update that same row.
        mViewModel.setOrCancelAdmin(isSet, adap.items[position].userId, teamId).observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    if (isSet) {
                        adap.items[position].role = 2
                    } else {
                        adap.items[position].role = 1
                    }
                    // For example, 2 admins plus a successful set gives 3, the title shows (3/3),
                    // and the next set is refused before any request is sent.
                    adminNumber += if (isSet) 1 else -1
                    mBind.tvTitle.text = "设置管理员($adminNumber/3)"
                    // Only the changed row rebinds, so its label and colors follow the new role.
                    adap.notifyItemChanged(position, adap.items[position])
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

    /**
     * The layout has its own back button and title view.
     */
    override fun showTitleView(): Boolean {
        return false
    }

    override fun isBlack(): Boolean {
        return true
    }
}
