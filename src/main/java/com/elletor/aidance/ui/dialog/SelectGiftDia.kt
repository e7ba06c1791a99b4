/*
 * Shows a bottom-sheet grid of gifts, keeps at most one selected, and sends the chosen gift to
 * another user. initView wires the list, the give button and the buy entry, then starts two
 * coroutine requests: one fills the list, the other stores the diamond balance the give button
 * checks. The chosen gift goes to the onGive callback if one is set, otherwise to giveGift, which
 * posts it with key and targetId and then dismisses the dialog.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.elletor.aidance.R
import com.elletor.aidance.bean.DanceCoinBean
import com.elletor.aidance.bean.GiftBean
import com.elletor.aidance.databinding.DiaSelectGiftBinding
import com.elletor.aidance.databinding.ItemGiftSelectBinding
import com.elletor.common.bean.BaseBean
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.ext.vertical
import com.template.image.loadImage
import rxhttp.toAwait

class SelectGiftDia(context: Context, var targetAvatar: String) :
    BaseDia<DiaSelectGiftBinding>(context) {
    /**
     * A selected gift gets a colored border and the others a transparent one, so a change to
     * isSelect only shows after notifyItemChanged.
     */
    private val giftSelectAdap = object : BaseBindAdapter<GiftBean, ItemGiftSelectBinding>() {
        override fun onBindData(
            holder: BindingViewHolder<ItemGiftSelectBinding>,
            position: Int,
            item: GiftBean
        ) {
            holder.binding.run {
                if (item.isSelect) {
                    rlGift.delegate.setStrokeColor(context.getColor(R.color.common_color_1))
                } else {
                    rlGift.delegate.setStrokeColor(context.getColor(R.color.color_transparent))
                }
                ivGift.loadImage(item.iconUrl)
                tvGiftName.text = item.giftName
                // The price is cut to a whole number by toInt before the diamond unit is added.
                tvPrice.text = "${item.price.toInt()}钻石"
            }
        }
    }
    var targetId = 0//d对方的id
    /**
     * Stays 0 until getDanceCoin succeeds, so until then any gift priced above 0 is refused.
     */
    private var currentCoin = 0//当前拥有的钻石
    var key: String = ""
    /**
     * When set, it receives the selected gift id and giveGift is not called.
     */
    var onGive: ((Int) -> Unit)? = null
    var onBuyClick: () -> Unit = {}
    override fun initView() {
        mBind.rvGifts.vertical(4).adapter = giftSelectAdap
        mBind.ivUserAvatar.loadImage(targetAvatar)

        // Clears the previous selection first so at most one gift stays selected; clicking the
        // already selected gift clears it and then flips it back, so it stays selected.
        giftSelectAdap.setOnItemClickListener { _, _, pos ->
            val bean = giftSelectAdap.data[pos]
            giftSelectAdap.data.indexOfFirst { it.isSelect }.run {
                if (this != -1) {
                    giftSelectAdap.data[this].isSelect = false
                    giftSelectAdap.notifyItemChanged(this)
                }
            }
            bean.isSelect = !bean.isSelect
            giftSelectAdap.notifyItemChanged(pos)
        }

        mBind.tvGive.onClick {
            if (giftSelectAdap.data.none { it.isSelect }) {
                ToastUtils.showDefaultToast("您还没有选择礼物哦")
                return@onClick
            }
            // Only the first selected gift is checked and given, and the handler returns right
            // after it.
            giftSelectAdap.data.forEach {
                if (!it.isSelect) return@forEach
                if (currentCoin < it.price) {
                    ToastUtils.showDefaultToast("剩余舞钻不足")
                    return@onClick
                }
                // onGive?.invoke gives null only when onGive is null, and that null sends the
                // elvis branch to giveGift.
                onGive?.invoke(giftSelectAdap.data.first { it1 -> it1.isSelect }.id) ?: let {
                    giveGift(
                        giftSelectAdap.data.first { it1 -> it1.isSelect }.id,
                        giftSelectAdap.data.first { it1 -> it1.isSelect }.receiveAmount
                    )
                }
                return@onClick
            }
        }
        mBind.llBuyDiamond.onClick {
            val dia = BuyDiamondDia(context)
            dia.onGive = { buyDiamond() }
            dia.show()
        }
        loadGiftLists()
        getDanceCoin()
    }

    private fun loadGiftLists() {
        // A thrown request is caught by runCatching and dropped, which leaves the list empty.
        scopeLife {
            val result = RequestRepository.getGiftList().toAwait<BaseBean<List<GiftBean>>>()
                .runCatching { await() }
            result.onSuccess {
                if (it.code == 0 && it.data != null)
                    giftSelectAdap.setList(it.data!!)
            }
        }
    }

    private fun getDanceCoin() {
        scopeLife {
            val result = RequestRepository.getDanceCoin().toAwait<BaseBean<DanceCoinBean>>()
                .runCatching { await() }
            result.onSuccess {
                if (it.code == 0 && it.data != null) {
                    mBind.tvRemainDiamond.text = it.data!!.balance.toString()
                    currentCoin = it.data!!.balance
                }
            }
        }
    }

    private fun giveGift(giftId: Int, receiveAmount: Int) {
        scopeLife {
            val result = RequestRepository.giveGift(giftId, key, targetId)
                .toAwait<BaseBean<Any>>()
                .runCatching { await() }
            // Any reply, with or without code 0, ends in dismiss; a thrown failure shows the same
            // failure toast and also dismisses.
            result.onSuccess {
                if (it.code == 0) {
                    ToastUtils.showDefaultToast("已赠送${receiveAmount}个舞钻")
                } else {
                    ToastUtils.showDefaultToast("赠送失败,请稍后重试")
                }
                dismiss()
            }
            result.onFailure {
                ToastUtils.showDefaultToast("赠送失败,请稍后重试")
                dismiss()
            }
        }
    }


    override fun height(): Int {
        // For example, a screen 2000 px tall gives a dialog 700 px tall.
        return (ScreenUtil.getScreenHeight() * 0.35).toInt()
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun width(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    fun buyDiamond() {

    }
}
