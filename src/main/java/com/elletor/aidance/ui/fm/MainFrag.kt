/*
 * Hosts three tabbed child fragments in a ViewPager2 that DslTabLayoutUtil binds to the tab
 * layout, and wires the publish and search buttons. Publishing takes one of two paths. When
 * LoginManager.isKol() is false, it goes straight to selectVideo. Otherwise PublishVideoDia lets
 * the user choose between the teaching-video screen and selectVideo. selectVideo chains a
 * media-permission request, a video picker, a preview dialog and finally PublishDailyVideoAct.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragMainBinding
import com.elletor.aidance.ui.ac.PublishDailyVideoAct
import com.elletor.aidance.ui.ac.PublishTeachVideoAct
import com.elletor.aidance.ui.ac.SearchAct
import com.elletor.aidance.ui.dialog.PreviewVideoDialog
import com.elletor.aidance.ui.dialog.PublishVideoDia
import com.elletor.aidance.ui.dialog.SelectVideoDia
import com.elletor.aidance.utils.DslTabLayoutUtil
import com.elletor.aidance.utils.MediaPermissionUtil
import com.elletor.aidance.viewmodel.MainViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.onClick
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.intent.withArguments

class MainFrag : BaseFragment<MainViewModel, FragMainBinding>() {
    private lateinit var publishVideoDia: PublishVideoDia

    private val focusFrag:FocusFrag by lazy { FocusFrag() }
    private val recommendFrag:RecommendFrag by lazy { RecommendFrag() }
    private val cityFrag:CityFrag by lazy { CityFrag() }
    /**
     * initView fills this list and the adapter reads it, so the order of the add calls sets the
     * tab order and must match the title list.
     */
    val fragList:MutableList<Fragment> by lazy { mutableListOf<Fragment>() }

    /**
     * createFragment hands back the same lazily built instances from fragList instead of creating
     * new fragments per position.
     */
    private val pageAdap by lazy {
        object : FragmentStateAdapter(mActivity) {
            override fun getItemCount(): Int {
                return fragList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragList[position]
            }

        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        fragList.add(focusFrag)
        fragList.add(recommendFrag)
        fragList.add(cityFrag)
        DslTabLayoutUtil.getTopViewDslTabLayout(this.requireActivity(), mBind.tabLayout,mBind.viewPager,pageAdap,
            arrayListOf(
                getString(R.string.main_frag_focus),
                getString(R.string.main_frag_recommend),
                getString(R.string.main_frag_city)
            )
        )

        mBind.tvPublish.onClick {
            // The choice dialog is skipped here, so these users can only publish through
            // selectVideo.
            if (!LoginManager.isKol()){
                selectVideo()
                return@onClick
            }
            publishVideoDia = PublishVideoDia(mActivity) { int ->
                // 1: teaching video, 2: daily video
                when(int){
                    1 -> startA<PublishTeachVideoAct>()
                    2 -> selectVideo()
                }
            }
            publishVideoDia.show()
        }

        mBind.tvSearch.onClick {
            startA<SearchAct>()
        }
    }

    // Starts activity T with the given extras; falls back to an empty Intent when detached
    private inline fun <reified T> startA(vararg pairs: Pair<String, Any?>) {
        val ctx = context
        val intent = if (ctx != null) {
            Intent(ctx, T::class.java).also {
                if (pairs.isNotEmpty()) {
                    it.withArguments(*pairs)
                }
            }
        } else {
            Intent()
        }
        startActivity(intent)
    }

    fun selectVideo(){
        // The callback flag is true when access is granted; only then does the picker open.
        MediaPermissionUtil.requestMedia(mActivity,"发布日常视频"){
            if (it){
                val dia =SelectVideoDia(mActivity){ videoItem ->
                    val dialog = PreviewVideoDialog(
                        mActivity,
                        { item -> startA<PublishDailyVideoAct>("videoItem" to item) },
                        { selectVideo() }
                    )
                    dialog.show()
                    dialog.setVideo(videoItem)
                }
                dia.setBtnText("下一步")
                dia.show()
            }else{
                // When access is denied, only a toast is shown and no dialog opens.
                showToast("您需要授权才能使用\"发布日常视频\"服务哦~")
            }

        }
    }
}
