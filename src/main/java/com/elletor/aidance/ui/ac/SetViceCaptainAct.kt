/*
 * Lets the user grant or revoke the admin role for other members of a group chat, with at most
 * three admins. On start the activity loads the members through the view model, counts the current
 * admins into adminNumber, shows that count in the title and lists every member except the
 * logged-in user. Tapping a row's button calls setAdmin. On a zero result code, the item's
 * groupAdmin flag and adminNumber change locally and only that row is rebound, so the list is not
 * reloaded.
 */
package com.elletor.aidance.ui.ac

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import com.elletor.aidance.R
import com.elletor.aidance.bean.ChatGroupListBean
import com.elletor.aidance.databinding.ActSetGroupAdminBinding
import com.elletor.aidance.databinding.ItemSetAdminLeaderBinding
import com.elletor.aidance.viewmodel.ChatGroupViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.onClick
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.lazyField
import com.template.image.loadImage

/**
 * 设置舞队副队长
 */
class SetViceCaptainAct : BaseActivity<ChatGroupViewModel, ActSetGroupAdminBinding>() {

    private val adap by lazy {
        // Each row's button follows groupAdmin: 1 shows the grey cancel-admin style, and any other
        // value shows the set-admin style in the theme color.
        object : BaseBindAdapter<ChatGroupListBean, ItemSetAdminLeaderBinding>() {
            @SuppressLint("SetTextI18n")
            override fun onBindData(
                holder: BindingViewHolder<ItemSetAdminLeaderBinding>,
                position: Int,
                item: ChatGroupListBean
            ) {
                holder.binding.ivAvatar.loadImage(item.userImg)
                holder.binding.tvName.text = item.userName
                if (item.groupAdmin == 1) {
                    holder.binding.tvSet.text = "取消管理员"
                    holder.binding.tvSet.delegate.setBackgroundColor(Color.parseColor("#EAEAEA"))
                    holder.binding.tvSet.setTextColor(getColor(R.color.text_color_3))
                } else {
                    holder.binding.tvSet.text =
                        getString(R.string.community_module_dance_team_manage_set_manager)
                    holder.binding.tvSet.delegate.setBackgroundColor(getColor(R.color.common_color_1))
                    holder.binding.tvSet.setTextColor(getColor(R.color.white))
                }
            }
        }
    }

    // Intent extra keyed by the property name, "0" when absent
    private val chatId: String by lazyField {
        val name = it.name
        // String does not implement Parcelable, so this check is false and the value is always
        // read as a Serializable extra.
        val value = if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            this?.intent?.getParcelableExtra<Parcelable>(name) as? String
        } else {
            this?.intent?.getSerializableExtra(name) as? String
        }
        value ?: "0"
    }

    /**
     * Counts members whose groupAdmin is 1 and moves by one after each successful grant or revoke.
     */
    private var adminNumber = 0

    override fun isBlack(): Boolean {
        return true
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        setClick()
        mBind.rvMember.vertical().adapter = adap
        getGroupMember()
    }

    private fun setClick() {
        // Refresh and load-more are both off, so the list loads once from initView.
        mBind.refresh.setEnableRefresh(false)
        mBind.refresh.setEnableLoadMore(false)
        mBind.ivBack.onClick {
            finish()
        }
        // The row's current flag picks the request: an admin (1) gets option 2 to revoke, and
        // anyone else gets option 1 to grant.
        adap.addClickViews(listOf(R.id.tv_set)) { _, _, i ->
            if (adap.items[i].groupAdmin == 1) {
                setAdmin(2, i)
            } else {
                setAdmin(1, i)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getGroupMember() {
        showLoad()
        val data = mViewModel.getGroupInfoList(chatId.toLong())
        data.observeForever {

            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    val list = it.data
                    if (list != null) {
                        // The count runs before the current user is filtered out, so it includes
                        // them. For example, two listed admins plus the current user as admin
                        // shows 3/3.
                        adminNumber = list.count { it.groupAdmin == 1 }
                        mBind.tvTitle.text = "设置管理员(${adminNumber}/3)"
                        adap.setList(list.filter { it.uid != LoginManager.uid })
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

    @SuppressLint("SetTextI18n")
    private fun setAdmin(opt: Int, position: Int) {
        // Only grants are capped. At 3 a grant stops here before any request, while a revoke
        // always goes ahead.
        if (opt == 1 && adminNumber >= 3) {
            showToast("最多只能设置3个管理员")
            return
        }
        showLoad()
        val data = mViewModel.setGroupAdmin(chatId.toLong(), opt, adap.items[position].uid)
        data.observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    if (opt == 1) {
                        adap.items[position].groupAdmin = 1
                        adminNumber++
                    } else {
                        // A revoke sets the flag to 0, so the next tap on this row offers a grant
                        // again.
                        adap.items[position].groupAdmin = 0
                        adminNumber--
                    }
                    mBind.tvTitle.text = "设置管理员(${adminNumber}/3)"
                    // Only this row is rebound to show its new button state.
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

}
