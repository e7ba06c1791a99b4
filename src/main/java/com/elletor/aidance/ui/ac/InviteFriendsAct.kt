/*
 * Lists friends in a vertical RecyclerView where tapping a row toggles its selection. Confirm goes
 * on only if at least one row is selected, and otherwise shows a toast.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.elletor.aidance.bean.GiftBean
import com.elletor.aidance.databinding.ActInviteFriendsBinding
import com.elletor.aidance.ui.adapter.SelectFriendsAdap
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ext.vertical

/**
 * des:被邀请人页面
 *

 */
class InviteFriendsAct : BaseActivity<BaseVM, ActInviteFriendsBinding>() {

    private val adap: SelectFriendsAdap by lazy {
        SelectFriendsAdap()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }
        mBind.rvFriends.vertical().adapter = adap

        // The list starts with no entries.
        adap.setList(arrayListOf<GiftBean>())

        // Each tap flips the bean's isSelect flag in place. The bean is then sent as the change
        // payload so only that row refreshes.
        adap.setOnItemClickListener { _, _, position ->
            val bean = adap.data[position]
            bean.isSelect = !bean.isSelect
            adap.notifyItemChanged(position, bean)
        }
        mBind.tvConfirm.onClick {
            // With an empty list or no row selected, any() is false and the toast shows.
            if (adap.data.any { it.isSelect }) {
                createGroup()
            } else showToast("请先选择好友")

        }
    }

    private fun createGroup() {

    }

    override fun isBlack() = false

    override fun showTitleView() = false
}
