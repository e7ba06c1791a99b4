/*
 * Hosts a three-tab home screen. On creation it starts the IM connection with the stored token,
 * puts one instance of each page fragment into fragList, and hands that list to a ViewPager2 that
 * is linked to a DslTabLayout. The tab views are built from tabTitleList and tabDrawList, which
 * follow the same order as fragList. On every resume it fetches the user's isKol and isMember
 * flags from the server and stores them back through LoginManager.setLogin.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActMainBinding
import com.elletor.aidance.rongcloud.RongMsgManager
import com.elletor.aidance.ui.fm.CommunityFrag
import com.elletor.aidance.ui.fm.MainFrag
import com.elletor.aidance.ui.fm.MineFrag
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.dp
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.setPaddingVertical
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import rxhttp.toAwait

//主页 包了main community mine 三个fragment
class MainAct : BaseActivity<BaseVM, ActMainBinding>() {

    private val tabTitleList: List<String> by lazy {// 标签的文本信息
        ArrayList<String>().apply {
            add(getString(R.string.main_act_tab_main))
            add(getString(R.string.main_act_tab_community))
            add(getString(R.string.main_act_tab_mine))
        }
    }

    private val tabDrawList by lazy {// 标签的 按钮/图标
        mutableListOf(
            R.drawable.selector_main_frag,
            R.drawable.selector_communtiy_frag,
            R.drawable.selector_mine_frag
        )
    }

    private lateinit var mainFrag: MainFrag
    private lateinit var communityFrag: CommunityFrag//社区
    private lateinit var mineFrag: MineFrag //我的
    internal val fragList: MutableList<Fragment> by lazy {// 存放 fragment 的list
        mutableListOf()
    }

    override fun isBlack(): Boolean = false
    override fun showTitleView(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // The IM starts here, where every login (new or stored) arrives.
        RongMsgManager.init(this)
        // If no user info is stored, an empty token string is passed instead of null.
        RongMsgManager.rongConnect(LoginManager.userInfo?.imtoken ?: "", null)
        // Fills fragList before the adapter is attached. The adapter reads fragList.size, and
        // nothing notifies it when items are added later.
        initFragments()
        //设置 viewPager2 关联 tabLayout
        ViewPager2Delegate.install(
            mBind.viewPager,
            mBind.dslTabLayout,
            false
        )

        mBind.viewPager.run {
            isUserInputEnabled = false // 禁止左右滑动
            // Higher than the three pages in fragList, so every page is created and kept once the
            // pager lays out.
            offscreenPageLimit = 4     // 预加载页数
            adapter = pageAda
        }

        mBind.dslTabLayout.run {
            // Forwards each index change to the pager and moves the activated flag between tab
            // views. On the first selection fromIndex is -1, so only the new tab is activated.
            // Going from 0 to 2 deactivates child 0 and activates child 2.
            observeIndexChange { fromIndex, toIndex, fromUser, animate ->
                mBind.dslTabLayout.get_viewPagerDelegate()?.onSetCurrentItem(
                    fromIndex,
                    toIndex,
                    fromUser,
                    animate
                )
                mBind.dslTabLayout.getChildAt(toIndex).isActivated = true
                if (fromIndex != -1 && fromIndex != toIndex) {
                    mBind.dslTabLayout.getChildAt(fromIndex).isActivated = false
                }
            }
        }

        // 添加标签
        for (s in 0 until tabTitleList.size) {
            mBind.dslTabLayout.apply {
                // The -1, -1 arguments are MATCH_PARENT for both width and height. tabDrawList is
                // read at the same index, so it must hold at least as many entries as
                // tabTitleList.
                addView(getTabView(tabTitleList[s], tabDrawList[s]), -1, -1)
            }
        }
    }

    private val pageAda by lazy { // vpp2 的 adapter
        object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragList.size
            /**
             * Returns the instance already stored in fragList instead of creating a new fragment.
             */
            override fun createFragment(position: Int): Fragment = fragList[position]
        }
    }


    fun getTabView(title: String, drawable: Int): TextView {
        return TextView(this).apply {
            text = title
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawable, 0, 0)
            gravity = Gravity.CENTER
            // The dp value is converted to pixels and then truncated to whole pixels by toInt.
            setPaddingVertical(15.dp.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        }
    }
    private fun initFragments() {
        mainFrag = MainFrag()
        communityFrag = CommunityFrag()
        mineFrag = MineFrag()
        fragList.add(mainFrag)
        fragList.add(communityFrag)
        fragList.add(mineFrag)
    }

    override fun onResume() {
        super.onResume()
        scopeLife {
            runCatching {
                // The same uid is passed as both arguments.
                RequestRepository.getUserInfo(LoginManager.uid,LoginManager.uid).toAwait<BaseBean<UserInfo>>().await()
            }.onSuccess {
                // Updates the stored user only when the response has code 0 and a non-null data
                // field. If LoginManager.userInfo is null, the safe calls skip both assignments
                // and setLogin receives null.
                if (it.code == 0 && it.data!=null) {
                    val info  = LoginManager.userInfo
                    info?.isKol = it.data!!.isKol
                    info?.isMember = it.data!!.isMember
                    LoginManager.setLogin(info)
                }
            }.onFailure {
                // On a failed request the stack trace is only printed, and the stored flags stay
                // as they were.
                it.printStackTrace()
            }
        }
    }
}
