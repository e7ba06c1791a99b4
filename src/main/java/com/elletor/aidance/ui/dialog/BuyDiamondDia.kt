/*
 * Shows a bottom sheet where the user picks one coin package from a three-column grid and sees
 * their current balance. Opening it fires two independent requests: one fills the grid with
 * packages, the other writes the balance into the text view. Taps on the grid keep at most one
 * package selected. The buy button dismisses the dialog and passes the selected package id to
 * onGive.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.elletor.aidance.bean.BuyDiamondBean
import com.elletor.aidance.databinding.DiaBuyDiamondBinding
import com.elletor.aidance.ui.adapter.BuyDiamondAdap
import com.elletor.common.bean.BaseBean
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.ext.vertical
import rxhttp.toAwait
import com.elletor.aidance.bean.DanceCoinBean

/**
 * onGive gets the id of the chosen package; by default it does nothing.
 */
class BuyDiamondDia(context: Context, var onGive: (Int)->Unit = {}) : BaseDia<DiaBuyDiamondBinding>(context) {
    private val buyDiamondAdap by lazy { BuyDiamondAdap() }

    override fun initView() {
        mBind.rvDiamonds.vertical(3).adapter = buyDiamondAdap
        buyDiamondAdap.setOnItemClickListener { _, _, position ->
            val buyDiamondBean = buyDiamondAdap.data[position]
            // Finds the first selected index. The return only skips to the next element, so the ==
            // -1 check is what keeps the first match.
            var preSelectPos = -1
            buyDiamondAdap.data.forEachIndexed { index, data ->
                if (data.isSelect && preSelectPos == -1) {
                    preSelectPos = index
                    return@forEachIndexed
                }
            }
            // The old selection is cleared before the tapped item is flipped. Tapping the item
            // that is already selected clears it and then flips it back to true, so it stays
            // selected.
            if (preSelectPos != -1) {
                buyDiamondAdap.data[preSelectPos].apply {
                    isSelect = false
                    buyDiamondAdap.notifyItemChanged(preSelectPos)
                }
            }
            buyDiamondBean.isSelect = !buyDiamondBean.isSelect
            buyDiamondAdap.notifyItemChanged(position)
        }
        mBind.tvBuy.onClick {
            // This guard stops the first call at 51 from throwing when nothing is selected.
            if (!buyDiamondAdap.data.any { it.isSelect}) {
                ToastUtils.showDefaultToast("您还没有选择要买的商品哦")
                return@onClick
            }

            dismiss()
            onGive.invoke(buyDiamondAdap.data.first { it.isSelect }.id)
        }

        getCoinPackage()
        getDanceCoin()
    }

    private fun getCoinPackage(){
        scopeLife {
            RequestRepository
                .getCoinPackage()
                .toAwait<BaseBean<List<BuyDiamondBean>>>()
                .runCatching {
                    await()
                }.onSuccess {
                    // A non-zero code or null data leaves the grid unchanged. runCatching swallows
                    // failed requests with no message.
                    if (it.code == 0 && it.data != null) {
                        buyDiamondAdap.setList(it.data!!)
                    }
                }
        }
    }

    private fun getDanceCoin(){
        scopeLife {
            RequestRepository
                .getDanceCoin()
                .toAwait<BaseBean<DanceCoinBean>>()
                .runCatching {
                    await()
                }.onSuccess {
                    if (it.code == 0 && it.data != null) {
                        mBind.tvRemain.setText("余额${it.data!!.balance}")
                    }
                }
        }
    }
    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun width(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun height(): Int {
        // Takes 60% of the screen height, e.g. 2000 px becomes 1200 px.
        return (ScreenUtil.getScreenHeight() * 0.6).toInt()
    }
}
