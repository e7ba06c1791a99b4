/*
 * A bottom-anchored dialog, 77% of the screen tall, that shows two RankGiftFrag pages in a
 * ViewPager paired with a tab layout titled 周榜 and 总榜. Both pages are built with targetUid, and
 * the give button forwards taps to the caller-supplied onGiveClick.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AppCompatActivity
import com.elletor.aidance.databinding.DiaOthersGiftBinding
import com.elletor.aidance.ui.adapter.CommonPagerAdapter
import com.elletor.aidance.ui.fm.RankGiftFrag
import com.elletor.aidance.utils.DslTabLayoutUtil
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.common.login.LoginManager
import com.template.image.loadImage

/**
 * 送记录列表页
 */
class OthersGiftDia(context: Context) : BaseDia<DiaOthersGiftBinding>(context) {

    /**
     * This is read only when pagerAdapter is first accessed in initView, so it must be set before
     * that point; later changes do not reach the fragments that were already built.
     */
    var targetUid = 0

    val pagerAdapter: CommonPagerAdapter by lazy {
        // The cast throws a ClassCastException if the dialog was created with a context that is
        // not an AppCompatActivity.
        CommonPagerAdapter(context as AppCompatActivity).apply {
            // Fragment order must match the tab titles: index 0 (true) pairs with 周榜 and index 1
            // (false) pairs with 总榜.
            fragments.add(RankGiftFrag(true,targetUid))
            fragments.add(RankGiftFrag(false,targetUid))
        }
    }
    /**
     * Defaults to a no-op, so tapping the give button does nothing until a caller assigns this.
     */
    var onGiveClick: () -> Unit = {}

    override fun initView() {
        DslTabLayoutUtil.getTopViewDslTabLayout(
            context,
            mBind.tabLayout,
            mBind.viewPager,
            pagerAdapter,
            arrayListOf("周榜","总榜")
        )
        // The avatar comes from LoginManager.getImageUrl rather than from targetUid.
        mBind.ivAvatar.loadImage(LoginManager.getImageUrl())
        mBind.ivClose.onClick { dismiss() }
        mBind.tvGiveGifts.onClick { onGiveClick() }
    }

    override fun width(): Int = MATCH_PARENT
    override fun height(): Int = (ScreenUtil.getScreenHeight() * .77).toInt()
    override fun gravity(): Int = Gravity.BOTTOM
}
