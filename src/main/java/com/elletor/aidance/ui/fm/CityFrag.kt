/*
 * Shows nearby videos in a two-column grid, gated on location permission. lazyLoadData asks for
 * permission, and onResume rechecks it each time so the view can switch between the list and the
 * no-permission panel. getData resolves the location once inside a lifecycle scope, then requests
 * one page and either replaces or appends the adapter's items. Like taps toggle the like on the
 * server and patch the cached item in place. Image taps open the player with the page and index of
 * the tapped item.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.location.Location
import android.os.Bundle
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragCityBinding
import com.elletor.aidance.ui.ac.VideoPlayerAc
import com.elletor.aidance.ui.adapter.FocusCityAdapter
import com.elletor.aidance.utils.LocationRequestUtil
import com.elletor.aidance.utils.LocationUtil
import com.elletor.aidance.viewmodel.MainViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.onClick
import com.elletor.common.ext.refresh
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.setupGridEmptyView
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments

/**
 * 同城视频列表，需要定位权限
 */
class CityFrag : BaseFragment<MainViewModel, FragCityBinding>(){
    var location: Location? = null
    /**
     * Refresh resets this to 1 and load-more increments it before fetching. A failed later page
     * rolls it back, so it names the page last loaded successfully.
     */
    private var pageNum = 1
    private val pageSize = 20
    private val cityAdapter: FocusCityAdapter by lazy {
        FocusCityAdapter(3)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvCity.vertical(2).adapter = cityAdapter
        cityAdapter.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        cityAdapter.isStateViewEnable = true
        mBind.rvCity.setupGridEmptyView(cityAdapter)
        cityAdapter.addClickViews(listOf(R.id.iv_like, R.id.tv_like_count, R.id.iv_image)) { adapter, view, i ->
            when (view.id) {
                R.id.iv_like, R.id.tv_like_count -> {
                    // An isLiked above zero counts as liked, so type 2 removes the like and type 1
                    // adds it.
                    val type = if (cityAdapter.data[i].isLiked > 0) 2 else 1
                    mViewModel.optVideo(type, cityAdapter.data[i].id).observeForever {
                        if (it.isSuccess && it.getOrNull()?.code == 0) {
                            if (type == 1) {
                                // The cached item is adjusted locally on success, so the count
                                // changes without reloading the page.
                                cityAdapter.data[i].isLiked++
                                cityAdapter.data[i].likeNum++
                            } else {
                                cityAdapter.data[i].isLiked = 0
                                cityAdapter.data[i].likeNum--
                            }
                            // Only row i is redrawn, with the updated item passed as the payload.
                            cityAdapter.notifyItemChanged(i, cityAdapter.data[i])
                        }
                        it.exceptionOrNull()?.let {
                            showToast("连接超时，请稍后再试")
                        }
                    }
                }
                R.id.iv_image -> {
                    // With pageSize 20, tapping index 45 gives pageNum 45 / 20 + 1 = 3 and
                    // currentIndex 45. The player thus gets the page that holds the tapped item.
                    val params = arrayOf<Pair<String, Any?>>("pageNum" to i / pageSize + 1, "currentIndex" to i, "pageType" to 3)
                    val intent = context?.let {
                        Intent(it, VideoPlayerAc::class.java).apply {
                            withArguments(*params)
                        }
                    } ?: Intent()
                    startActivity(intent)
                }
            }
        }
        mBind.tvEnablePermission.onClick {
            requestPermissions()
        }
        mBind.refresh.refresh {
            pageNum = 1
            getData()
        }.loadMore {
            pageNum ++
            getData()
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        requestPermissions()
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume picks up a permission granted from system settings. An already
        // filled list is not reloaded.
        if (XXPermissions.isGranted(
                mActivity,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            )
        ) {
            mBind.refresh.show()
            mBind.llNoPermission.show(false)
            if (cityAdapter.data.isEmpty()) {
                getData()
            }
        } else {
            mBind.llNoPermission.show(true)
        }
    }

    private fun requestPermissions() {
        LocationRequestUtil.requestLocation(mActivity, "同城视频") { granted ->
            if (granted) {
                mBind.refresh.show()
                mBind.llNoPermission.show(false)
                getData()
            } else {
                mBind.llNoPermission.show()
                mBind.refresh.show(false)
                // On denial, this handler replaces the one set in initView, so the button opens
                // the permission settings page instead of asking again.
                mBind.tvEnablePermission.onClick {
                    XXPermissions.startPermissionActivity(mActivity)
                }
            }
        }
    }

    // Resolves the location once, then loads the current page of nearby videos
    private fun getData() {
        scopeLife {
            // The first location obtained is cached in the field, and every later refresh and page
            // reuses it.
            if (location == null) {
                location = LocationUtil.getLocation(this)
            }
            cityAdapter.location = location
            mViewModel.getVideoList(3, pageNum, pageSize, location).observeForever {
                if (it.isSuccess && it.getOrNull()?.code == 0) {
                    val data = it.getOrNull() ?: return@observeForever
                    // On page 2, 2 × 20 = 40 items have been requested. Load-more stays enabled
                    // only if totals is above 40, and a missing totals of 0 disables it.
                    val totalCount = pageNum * pageSize
                    val totals = data.data?.totals ?: 0
                    mBind.refresh.apply {
                        setEnableLoadMore(totals > totalCount)
                        finishLoadMore()
                        finishRefresh()
                    }
                    if (data.data != null) {
                        // Page 1 replaces the list, so a refresh drops old items. Later pages
                        // append to it.
                        if (pageNum == 1) {
                            cityAdapter.setList(data.data?.lists)
                        } else {
                            cityAdapter.addAll(data.data!!.lists)
                        }
                    }
                } else {
                    // Stepping back lets the next load-more retry the same page. Page 1 never
                    // drops below 1.
                    if (pageNum > 1) pageNum--
                    mBind.refresh.finishLoadMore()
                    mBind.refresh.finishRefresh()
                }
                // Any failed Result shows the same timeout message, whatever the exception.
                it.exceptionOrNull()?.let {
                    showToast("连接超时，请稍后再试")
                }
            }
        }
    }

}
