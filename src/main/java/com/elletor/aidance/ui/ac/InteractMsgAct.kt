/*
 * Shows a screen with a back button and a top tab bar over a pager of three InteractMsgFrag pages.
 * DslTabLayoutUtil joins the tabs, pager, adapter and titles in initView. The pager then opens on
 * the page whose index is read lazily from the launching intent the first time initView uses it.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.os.Parcelable
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActInteractMsgBinding
import com.elletor.aidance.ui.adapter.CommonPagerAdapter
import com.elletor.aidance.ui.fm.InteractMsgFrag
import com.elletor.aidance.utils.DslTabLayoutUtil
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.utils.intent.lazyField

/**
 * des:互动消息
 *
 */
class InteractMsgAct : BaseActivity<BaseVM, ActInteractMsgBinding>() {

    /**
     * Fragment order fixes page order. The pages built with 1, 2 and 4 sit under the like, favor
     * and comment titles at indexes 0, 1 and 2.
     */
    val pageAdap: CommonPagerAdapter by lazy {
        CommonPagerAdapter(this).apply {
            fragments.add(InteractMsgFrag(1))
            fragments.add(InteractMsgFrag(2))
            fragments.add(InteractMsgFrag(4))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }

        DslTabLayoutUtil.getTopViewDslTabLayout(this, mBind.tabLayout, mBind.viewPager, pageAdap,
            arrayListOf(
                getString(R.string.community_module_interact_msg_like),
                getString(R.string.community_module_interact_msg_favor),
                getString(R.string.community_module_interact_msg_comment)
            )
        )

        // The adapter is already attached by the call above, so the index can be applied. Passing
        // false jumps straight there without the scroll animation.
        mBind.viewPager.setCurrentItem(tabIndex,false)
    }

    // Read from the intent extra named after the property, defaulting to 0
    private val tabIndex:Int by lazyField { activity, property ->
        val name = property.name
        // Int's boxed class, java.lang.Integer, is not Parcelable, so the check is false and the
        // value is read as a serializable extra.
        val value = if (Parcelable::class.java.isAssignableFrom(Int::class.javaObjectType)) {
            activity?.intent?.getParcelableExtra<Parcelable>(name) as? Int
        } else {
            activity?.intent?.getSerializableExtra(name) as? Int
        }
        value ?: 0
    }

    override fun isBlack() = false

    override fun showTitleView() = false
}
