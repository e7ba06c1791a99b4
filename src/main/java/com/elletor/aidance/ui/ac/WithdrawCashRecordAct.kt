/*
 * Lists withdrawal records in a vertical RecyclerView backed by WithdrawCashRecordAdap, with a
 * custom divider between rows; the back button closes the screen.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActWithdrawCashRecordBinding
import com.elletor.aidance.ui.adapter.WithdrawCashRecordAdap
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ext.vertical

/**
 * 提现记录
 */
class WithdrawCashRecordAct : BaseActivity<BaseVM, ActWithdrawCashRecordBinding>() {
    private val adapter by lazy { WithdrawCashRecordAdap() }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        // vertical() returns the RecyclerView, which lets the adapter be set in the same
        // expression.
        mBind.rvWithdraw.vertical().adapter = adapter
        mBind.rvWithdraw.addItemDecoration(
            DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL
            ).apply {
                // The divider uses bg_item_divide instead of the platform default; the !! makes a
                // missing drawable throw here rather than silently draw nothing.
                setDrawable(ContextCompat.getDrawable(this@WithdrawCashRecordAct, R.drawable.bg_item_divide)!!)
            }
        )
    }

    override fun isBlack() = true

    override fun showTitleView() = false
}
