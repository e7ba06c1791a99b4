/*
 * Shows a bottom, full-width dialog listing gifts received for targetId, with the signed-in user's
 * avatar. The first request runs when the view is set up, and pull-to-refresh and load-more run it
 * again with pageNum updated. A successful page-1 response replaces the adapter's list. The give
 * button only forwards to onGiveClick.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.elletor.aidance.bean.GiftRankBean
import com.elletor.aidance.databinding.DiaGiftRankBinding
import com.elletor.aidance.ui.adapter.GiftListAdap
import com.elletor.common.bean.BaseListBean
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.onClick
import com.elletor.common.ext.refresh
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ext.vertical
import com.template.image.loadImage
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class GiftRankDia(context: Context, var onGiveClick: () -> Unit = {}) :
    BaseDia<DiaGiftRankBinding>(context) {

    // Set this before initView runs, because initView sends the first request with whatever value
    // it holds then; the default is 0.
    var targetId = 0

    private val giftListAdap: GiftListAdap by lazy {
        GiftListAdap()
    }
    // Shared by the refresh and load-more handlers and read by the request; refresh resets it to 1
    // and load-more adds 1 before requesting.
    private var pageNum = 1

    override fun initView() {
        mBind.refresh.refresh {
            pageNum = 1
            getReceiveGifts()
        }.loadMore {
            pageNum++
            getReceiveGifts()
        }

        mBind.rvGifts.vertical().adapter = giftListAdap
        mBind.ivClose.onClick {
            dismiss()
        }
        mBind.tvGiveGifts.onClick {
            onGiveClick()
        }
        mBind.ivMyAvatar.loadImage(LoginManager.imageUrl)
        getReceiveGifts()
    }

    /**
     * 获取礼物列表
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun getReceiveGifts() {
        scopeLife {
            // The full generic type is passed to the parser so the response is read as
            // BaseListBean<GiftRankBean>.
            val await = RequestRepository.getReceiveGifts("videoId", targetId, pageNum)
                .toAwait(SmartParser.wrap<BaseListBean<GiftRankBean>>(typeOf<BaseListBean<GiftRankBean>>().javaType))
            // A failed request is swallowed here, and the list keeps whatever it showed before.
            runCatching {
                await.await()
            }.onSuccess {
                // pageNum is read when the response arrives, so a page-1 response that lands after
                // a load-more has raised pageNum is not shown.
                if (it.code == 0 && it.data != null && pageNum == 1) {
                    // Shows at most the first 3 entries; a later page leaves these top three as
                    // they are.
                    giftListAdap.setList(it.data!!.lists?.take(3))
                }
            }
        }
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun height(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun width(): Int = ViewGroup.LayoutParams.MATCH_PARENT

}
