/*
 * Lets the user pick a withdrawal amount from six outlined buttons, and opens the withdrawal
 * record screen. Each amount button stores its value in selectMoney and then calls onMoneySelect
 * to move the highlighted border to itself. The withdraw button reads that field and shows a toast
 * while nothing has been chosen.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActWithdrawCashBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.utils.intent.newTask
import com.elletor.common.widgets.roundview.RoundTextView

/**
 * 提现
 */
class WithdrawCashAct : BaseActivity<BaseVM, ActWithdrawCashBinding>() {
    /**
     * Chosen amount: -1 means nothing has been picked yet, 0 stands for the all button, and 1, 5,
     * 10, 50 or 100 match the fixed buttons.
     */
    private var selectMoney = -1
    override fun initView(savedInstanceState: Bundle?) {
        initClick()
    }

    private fun initClick() {
        mBind.ivBack.onClick { finish() }
        mBind.tvWithdrawRecord.onClick {
            val context: Context = this@WithdrawCashAct
            context.startActivity(Intent(context, WithdrawCashRecordAct::class.java).apply {
                if (context !is Activity) {
                    newTask()
                }
            })
        }
        mBind.tv1.onClick {
            selectMoney = 1
            onMoneySelect(mBind.tv1)
        }
        mBind.tv5.onClick {
            selectMoney = 5
            onMoneySelect(mBind.tv5)
        }
        mBind.tv10.onClick {
            selectMoney = 10
            onMoneySelect(mBind.tv10)
        }
        mBind.tv50.onClick {
            selectMoney = 50
            onMoneySelect(mBind.tv50)
        }
        mBind.tv100.onClick {
            selectMoney = 100
            onMoneySelect(mBind.tv100)
        }
        mBind.tvAll.onClick {
            selectMoney = 0
            onMoneySelect(mBind.tvAll)
        }
        mBind.tvWithdrawCrash.onClick {
            if (selectMoney == -1) {
                showToast("请先选择提现金额")
            }
        }
    }

    /**
     * Resets all six borders to text_color_4 before colouring the tapped one with text_color_1, so
     * exactly one button stays highlighted. For example, tapping tv50 after tv10 puts tv10 back to
     * the plain border and marks tv50.
     */
    private fun onMoneySelect(tv: RoundTextView) {
        mBind.tv1.delegate.strokeColor = getColor(R.color.text_color_4)
        mBind.tv5.delegate.strokeColor = getColor(R.color.text_color_4)
        mBind.tv10.delegate.strokeColor = getColor(R.color.text_color_4)
        mBind.tv50.delegate.strokeColor = getColor(R.color.text_color_4)
        mBind.tv100.delegate.strokeColor = getColor(R.color.text_color_4)
        mBind.tvAll.delegate.strokeColor = getColor(R.color.text_color_4)
        tv.delegate.strokeColor = getColor(R.color.text_color_1)
    }

    override fun isBlack() = true

    override fun showTitleView() = false
}
