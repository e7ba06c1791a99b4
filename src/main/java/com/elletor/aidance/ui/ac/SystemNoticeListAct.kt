/*
 * Notice list screen: the back icon finishes it, and the recycler view gets a vertical layout and
 * a lazily created SystemMsgListAdap. The list is filled with two empty strings, so it holds two
 * entries, and nothing else is loaded here.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.elletor.aidance.databinding.ActSystemNoticeListBinding
import com.elletor.aidance.ui.adapter.SystemMsgListAdap
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ext.vertical

class SystemNoticeListAct : BaseActivity<BaseVM, ActSystemNoticeListBinding>() {

    private val adapter: SystemMsgListAdap by lazy { SystemMsgListAdap() }

    override fun isBlack(): Boolean = true

    override fun showTitleView(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }

        mBind.rvTest.vertical().adapter = adapter
        adapter.setList(mutableListOf("", ""))
    }
}
