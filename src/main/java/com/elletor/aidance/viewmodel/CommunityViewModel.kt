/*
 * Builds the community screen's tab strip, tied to a ViewPager2, and wraps the network calls for
 * videos, follows and notifications. getTopViewDslTabLayout makes one TextView per title and adds
 * it to the binding's DslTabLayout. It then links tab and pager selection both ways, sets the
 * adapter and returns the binding's root. Each request method builds a call through
 * RequestRepository, converts it with toAwait to the expected bean type, and awaits it inside
 * runCatching within emit, so a failed request becomes a failure Result rather than a thrown
 * exception.
 */
package com.elletor.aidance.viewmodel

import android.content.Context
import android.location.Location
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ScreenUtils
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.NotificationBean
import com.elletor.aidance.bean.UnreadNotificationBean
import com.elletor.aidance.bean.VideoList
import com.elletor.aidance.databinding.FragCommunityBinding
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.ext.getDp
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

class CommunityViewModel : BaseVM() {
    /**
     * Tabs are matched to pages by their position in titles, and the selected index goes both to
     * tabSelect and to the pager, so titles must follow the adapter's page order. Call it once per
     * binding, because each call adds the title views to the tab layout again.
     */
    fun getTopViewDslTabLayout(
        context: Context,
        mBind: FragCommunityBinding,
        adapter: RecyclerView.Adapter<*>,
        titles: List<String>,
        tabSelect:((index : Int)->Unit)= {}

    ):View{

        val titlesViews = mutableListOf<TextView>()
        var maxWidth = 0f;
        for(title in titles){
            val textView = getCustomTextView(context, title)
            val textWidth = textView.getPaint().measureText(title)
            if (textWidth >= maxWidth) {
                maxWidth = textWidth;
            }
            titlesViews.add(textView)
        }
        val ws = ScreenUtils.getScreenWidth()

        val marinTotal = (17*2).getDp() // 左右margin
        val mridling = 12.getDp()
        // With four or more titles, equal widths are turned off and each tab keeps its own text
        // width plus 8dp on each side. With three or fewer, tabs are added wrap-content wide and
        // full height, and the layout spreads them to equal widths.
        if(titles.size>3){
            mBind.tabLayout.setItemIsEquWidth(false)
            mBind.tabLayout.setItemAutoEquWidth(false)
            for (v in titlesViews){
                mBind.tabLayout.addView(v)
                try {
                    // If the params are not DslTabLayout.LayoutParams, the cast throws, the error
                    // is only printed, and that tab keeps its default margins.
                    val layoutParams = v.layoutParams as DslTabLayout.LayoutParams
                    layoutParams.leftMargin = 8.getDp().toInt()
                    layoutParams.rightMargin = 8.getDp().toInt()
                    v.setLayoutParams( layoutParams);
                }catch (e:Throwable){
                    e.printStackTrace()
                }
            }
        }else{
            mBind.tabLayout.setItemIsEquWidth(true)
            mBind.tabLayout.setItemAutoEquWidth(true)

            for (v in titlesViews){
                mBind.tabLayout.addView(v,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        ViewPager2Delegate.install(mBind.viewPager, mBind.tabLayout)

        mBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        val tbl = mBind.tabLayout
        // Runs on every change of the selected tab: tabSelect gets the new index first, and then
        // the pager moves to the same index.
        tbl.observeIndexChange { from, to, fromItem, toItem ->
            tabSelect(to)
            mBind.viewPager.setCurrentItem(to)

        }

        mBind.viewPager.setAdapter(adapter);
        // Keeps every page offscreen, using the adapter's item count at this moment, so pages
        // added later are not counted.
        mBind.viewPager.offscreenPageLimit = adapter.itemCount

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver(){
            override fun onChanged() {
                super.onChanged()
            }
        })


        return mBind.root;
    }



    /**
     * Tabs are plain centered 14sp text with no style of their own.
     */
    private fun getCustomTextView(context: Context, title: String) :TextView{
        val textView = TextView(context);
        textView.gravity =  Gravity.CENTER;
        textView.text = title;
        textView.textSize=14f;
        return textView;
    }

    /**
     * pageSize defaults to 20 items per page.
     */
    fun getVideoList(
        type: Int,
        pageNum: Int,
        pageSize:Int=20,
        location: Location?=null
    ) = emit {
        // Without a location, the request is sent with latitude and longitude both 0.0.
        val lat = location?.latitude?:0.0
        val lon = location?.longitude?:0.0
        val await = RequestRepository.getVideoList(type,pageNum,pageSize,lat,lon)
            .toAwait<BaseBean<VideoList>>()
        runCatching {
            await.await()
        }
    }


    /**
     * 视频操作
     */
    fun optVideo(
        optType: Int,
        videoId: Int,
    ) = emit {
        val await = RequestRepository.optVideo(optType,videoId)
            .toAwait<BaseBean<Any>>()
        runCatching {
            await.await()
        }
    }

    fun getVideoDetail(videoId: Int)  = emit {
        val await = RequestRepository.videoDetail(videoId)
            .toAwait<BaseBean<MainVideoBean>>()
        runCatching {
            await.await()

        }
    }

    /**
     * The single id passed in is named videoId but is sent as followUser's only argument.
     */
    fun followUser(videoId: Int)  = emit {
        val await = RequestRepository.followUser(videoId)
            .toAwait<BaseBean<Any>>()
        runCatching {
            await.await()

        }
    }

    /**
     * Unlike the other calls, this one parses a BaseListBean of NotificationBean, which is one
     * page of notifications for the given type and pageNum.
     */
    fun getNotificationByType(notificationType: Int,pageNum: Int)  = emit {
        val await = RequestRepository.getNotificationByType(notificationType,pageNum)
            .toAwait<BaseListBean<NotificationBean>>()
        runCatching {
            await.await()

        }
    }

    /**
     * Takes no parameters and parses the response as an UnreadNotificationBean.
     */
    fun getUnreadCount()  = emit {
        val await = RequestRepository.getUnreadCount()
            .toAwait<BaseBean<UnreadNotificationBean>>()
        runCatching {
            await.await()

        }
    }
}
